/*
 * Builds the password-change screen. The inherited frame supplies a title bar and a centred
 * container, and this class fills the container with a four-field input block and one full-width
 * button below it. The base constructor runs first and calls getTitleView and
 * setContainerMarginParam, so both overrides can rely only on inherited state. Callers use the two
 * getters to wire up input handling and clicks.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class ResetPasswordView extends BaseFrameLayout {
	
	private BaseInputView mInputLayoutView;
	private BaseButtonView mResetPasswordBtn;
	
	public ResetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ResetPasswordView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		mInputLayoutView = getInputLayout();
		// In portrait the row height is the screen height times the factor for the current index.
		// Landscape ignores that factor and uses a ninth of the height, so mHeight 720 gives
		// 80-pixel rows.
		int tempHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if(!isPortrait){
			tempHeight = mHeight/9;
		}
		// The block is four rows tall to match inputNums, so 80-pixel rows give 320 pixels. The
		// shared params field is reused here, replacing the container params the base constructor
		// left in it.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight*4);
		if(isPortrait){
			params.topMargin = 3*marginSize;
		}
		else{
			params.topMargin = 2*marginSize;
		}
		mContainerLayout.addView(mInputLayoutView, params);
		
		initButtonViews();
		// 初始化按钮区域
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);
		// The button takes one row's height and sits one margin below the fields.
		params.topMargin = marginSize;
		mContainerLayout.addView(mResetPasswordBtn, params);
	}
	
	@Override
	protected void setContainerMarginParam() {
		super.setContainerMarginParam();
		if(isPortrait){
			params.topMargin = mHeight/20;
			params.bottomMargin = mHeight/12;
		}
		else{
			params.bottomMargin = mHeight/18;
		}
	}
	
	private void initButtonViews() {
		mResetPasswordBtn = new BaseButtonView(mContext);
		mResetPasswordBtn.setContentName("button_reset_pwd_btn");
		mResetPasswordBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
		mResetPasswordBtn.invalidateView();
	}
	
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, 
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_old_password", 
						"hint_new_password", "hint_confirm_new_password" };
			}

			@Override
			public boolean[] passwordTypes() {
				boolean [] flag = new boolean[4];
				flag[1] = true;
				flag[2] = true;
				flag[3] = true;
				return flag;
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String inputBackground() {
				return "efun_input_4_bg";
			}
		};
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "title_reset_pwd";
			}

			@Override
			public int[] getBackSize() {
				// The back icon is square, and its side is recomputed on every call.
				height = (int) (mHeight*Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] {width, height};
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getResetPasswordBtn() {
		return mResetPasswordBtn;
	}

}
