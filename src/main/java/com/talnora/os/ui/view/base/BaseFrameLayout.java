/*
 * Abstract vertical frame that screens build on. Its constructor adds an optional title view on
 * top, then a centred container with a decoded background image, which subclasses fill after
 * construction. Both subclass hooks, getTitleView and setContainerMarginParam, run from this
 * constructor, before any subclass constructor body. The protected params field is shared scratch:
 * it holds the title params, then the container params while the margin hook runs, and subclasses
 * overwrite it afterwards.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import com.talnora.os.constant.Constant;

/**
 * 视图的标准布局框架，避免多次在需要添加标题的地方添加重复代码 <br>
 * 所有布局都按这个布局样式布局 <br>
 */
public abstract class BaseFrameLayout extends BaseLinearLayout {

	private BaseTitleView mTitleView;
	protected LinearLayout mContainerLayout;
	
	protected LinearLayout.LayoutParams params = null;

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseFrameLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		setBackgroundColor(Color.TRANSPARENT);
		setOrientation(LinearLayout.VERTICAL);
		
		//总的容器布局
		mContainerLayout = new LinearLayout(mContext);
		mContainerLayout.setBackgroundDrawable(handlePic());
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		
		// 初始化标题区域布局
		int tempHeight = (int) (mHeight * Constant.ViewSize.TITLE_HEIGHT[index]);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);
		// Puts half a margin above the title and a full margin below it.
		params.setMargins(0, marginSize / 2, 0, marginSize);
		mTitleView = getTitleView();
		// A null title view is allowed. In that case no title is added, and getBackIV and getSetIV
		// return null.
		if (mTitleView != null) {
			addView(mTitleView, params);
		}
		
		// 初始化中间布局
		tempHeight = (int) ((int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]) * Constant.ViewSize.INPUT_ITEM_WIDTH[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(tempHeight*4, LinearLayout.LayoutParams.MATCH_PARENT);
			mContainerLayout.setPadding(mWidth/20, 0, mWidth/20, 0);
		}
		else{
			params = new LinearLayout.LayoutParams(tempHeight*2, LinearLayout.LayoutParams.MATCH_PARENT);
			mContainerLayout.setPadding(2*marginSize, 0, 2*marginSize, 0);
		}
		setContainerMarginParam();
		params.gravity = Gravity.CENTER;
		addView(mContainerLayout, params);
		
	}
	
	/**
	 * Empty by default. At call time params is the container's layout params, so overrides set its
	 * margins before it is added.
	 */
	protected void setContainerMarginParam(){
		
	}

	public abstract BaseTitleView getTitleView();
	
	public ImageView getBackIV(){
		return mTitleView != null ? mTitleView.backIV : null;
	}
	
	public ImageView getSetIV(){
		return mTitleView != null ? mTitleView.settingIV : null;
	}

	// 处理背景图
	private BitmapDrawable handlePic() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha channel, which suits an opaque
		// background.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream in = getResources().openRawResource(createDrawable("efun_login_view_bg"));
		Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
		try {
			// A failure to close the stream is only printed, and the bitmap already decoded is
			// still used.
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
		return drawable;
	}
}
