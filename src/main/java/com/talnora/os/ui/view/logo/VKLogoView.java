/*
 * Builds a login-choice panel: four identically styled third-party buttons stacked in the
 * inherited container, with a logo image inserted above them. Button and logo sizes come from the
 * inherited height, the orientation flag and the size-table index, with separate landscape
 * adjustments. After layout, any button named in the Controls hide list is set to GONE, and the
 * getters hand the built buttons to callers.
 */
package com.talnora.os.ui.view.logo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;

public class VKLogoView extends BaseFrameLayout {

/*-------------------------属性-------------------------*/
	
	private BaseButtonView facebookButton;
	
	private BaseButtonView macButton;
	
	private BaseButtonView forMoreButton;
	
	private BaseButtonView vkButton;

	
/*-------------------------方法-------------------------*/
	
	public VKLogoView(Context context) {
		super(context);
		// Runs only after super(context) returns, so it reads the inherited size, orientation and
		// container fields as the parent left them.
		init();
	}


	private void init() {
		// init buttons
		initButtonViews();
		
		// Portrait takes a fraction of the height from the size table; landscape uses a fixed
		// ninth instead, e.g. mHeight 900 gives 100 px per button.
		int buttonHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if(!isPortrait) {
			buttonHeight = mHeight / 9;
		}
		

		// In portrait this one params object, with a full marginSize top margin, is reused for all
		// four buttons.
		params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, buttonHeight);
		params.topMargin = marginSize;
		if(!isPortrait) {
			params.topMargin = (int) (marginSize * 0.5);
		}
		mContainerLayout.addView(facebookButton,params);
		
		// Landscape gives Facebook only half the margin, so a fresh params with the full margin is
		// made for the three buttons that follow.
		if(!isPortrait) {
			params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, buttonHeight);
			params.topMargin = marginSize;
		}
		mContainerLayout.addView(vkButton, params);
		
		mContainerLayout.addView(macButton, params);

		
		mContainerLayout.addView(forMoreButton, params);

		

		// logo
		ImageView logoIV = new ImageView(mContext);
		logoIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
		logoIV.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				createDrawable("efun_logo")));

		// LOGO_WIDTH acts as a width-to-height ratio. In landscape the height is halved and the
		// width, already derived from the unhalved height, is scaled by 1.5, e.g. 200×400 becomes
		// 100×600.
		int containerLogoHeight = (int) (mHeight * Constant.ViewSize.LOGO_HEIGHT[index]);
		int containerLogoWidth = (int) (containerLogoHeight * Constant.ViewSize.LOGO_WIDTH[index]);
		if(!isPortrait) {
			containerLogoHeight = (int) (containerLogoHeight * 0.5);
			containerLogoWidth = (int) (containerLogoWidth * 1.5);
		}

		params = new LinearLayout.LayoutParams(containerLogoWidth,
				containerLogoHeight);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		if(isPortrait) {
			params.topMargin = marginSize * 2;
		}else {
			params.topMargin = (int) (marginSize * 1.5);
		}
		// Inserting at position 0 puts the logo above the buttons even though it is added last.
		mContainerLayout.addView(logoIV, 0, params);
		
		// 隐藏配置中指定的第三方登录按钮
		if(Controls.instance().getThirdLoginBtnGone()!=null &&  Controls.instance().getThirdLoginBtnGone().length != 0){
			String[] idStr = Controls.instance().getThirdLoginBtnGone();
			// Only the FB and MAC platform ids are acted on; other entries are ignored, so the VK
			// and "for more" buttons always stay visible.
			for(int m = 0; m<idStr.length;m++){
				if(idStr[m].equals(Constant.Platform.FB)){
					facebookButton.setVisibility(View.GONE);
				}else if(idStr[m].equals(Constant.Platform.MAC)){
					macButton.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void setContainerMarginParam() {
		// The parent's version runs first, and then these lines overwrite the top and bottom
		// margins on params, e.g. a portrait mHeight of 1600 gives 200 px each.
		super.setContainerMarginParam();
		
		if(isPortrait){
			params.topMargin = mHeight / 8;
			params.bottomMargin = mHeight / 8;
		}else{
			params.topMargin = mHeight / 12;
			params.bottomMargin = mHeight / 12;
		}
	}


	/**
	 * All four buttons get the same type and selector background and differ only in content name.
	 * invalidateView is called after each background is set.
	 */
	private void initButtonViews() {
		// facebook
		facebookButton = new BaseButtonView(mContext);
		facebookButton.setBtnType(BaseButtonView.BUTTON_TYPE_ALL);
		facebookButton.setContentName("button_facebook");
		
		// vk
		vkButton = new BaseButtonView(mContext);
		vkButton.setBtnType(BaseButtonView.BUTTON_TYPE_ALL);
		vkButton.setContentName("button_vk");
		
		// mac 
		macButton = new BaseButtonView(mContext);
		macButton.setBtnType(BaseButtonView.BUTTON_TYPE_ALL);
		macButton.setContentName("button_mac");

		// for more
		forMoreButton = new BaseButtonView(mContext);
		forMoreButton.setBtnType(BaseButtonView.BUTTON_TYPE_ALL);
		forMoreButton.setContentName("button_for_more_account");

		// add
		facebookButton.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_THIRD_BTN_SELECTER));
		facebookButton.invalidateView();

		vkButton.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_THIRD_BTN_SELECTER));
		vkButton.invalidateView();

		macButton.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_THIRD_BTN_SELECTER));
		macButton.invalidateView();
		
		forMoreButton.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_THIRD_BTN_SELECTER));
		forMoreButton.invalidateView();
	}

	@Override
	public BaseTitleView getTitleView() {
		// This panel supplies no title view.
		return null;
	}
	
	
	/**
	 * Non-null once the constructor has returned, since init() builds every button.
	 */
	public BaseButtonView getFacebookButton(){
		return facebookButton;
	}
	
	public BaseButtonView getMacButton(){
		return macButton;
	}
	
	public BaseButtonView getForMoreButton(){
		return forMoreButton;
	}
	
	public BaseButtonView getVKButton(){
		return vkButton;
	}


}
