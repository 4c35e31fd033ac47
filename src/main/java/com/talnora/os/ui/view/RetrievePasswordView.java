/*
 * Builds the password-recovery screen: a title bar from the inherited frame, a two-field block for
 * account and email, and one button below. As with the other frame subclasses, the base
 * constructor calls the title and margin hooks before init runs here. init then adds the block and
 * the button to the inherited container in that order.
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

public class RetrievePasswordView extends BaseFrameLayout{
	
	private BaseInputView mInputLayoutView;
	private BaseButtonView mRetrieveBtn;

	public RetrievePasswordView(Context context) {
		super(context);
		init();
	}
	
	public RetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		mInputLayoutView = getInputLayout();
		int tempHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// Landscape rows are a ninth of the screen height. With mHeight 720 each row is 80 pixels
		// and the two-row block below is 160 pixels.
		if(!isPortrait){
			tempHeight = mHeight/9;
		}
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight*2);
		if(isPortrait){
			params.topMargin = 3*marginSize;
		}
		else{
			params.topMargin = 2*marginSize;
		}
		// The fields get a larger top margin in portrait, three margins against two, to separate
		// them from the title.
		mContainerLayout.addView(mInputLayoutView, params);

		initButtonViews();
		//初始化按钮区域
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);
		// The button is one row tall, matching a single input field.
		params.topMargin = marginSize;
		mContainerLayout.addView(mRetrieveBtn, params);
	}
	
	@Override
	protected void setContainerMarginParam() {
		// Called from the base constructor, when params is still the container's layout params. In
		// landscape with mHeight 720 the container gets a 40-pixel bottom margin, and its top
		// margin is left at the default.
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
		mRetrieveBtn = new BaseButtonView(mContext);
		mRetrieveBtn.setContentName("button_retrieve_pwd_btn");
		mRetrieveBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
		mRetrieveBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// NEXT on the account field moves focus to the email field, and DONE closes input
				// there.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_forget_email" };
			}

			@Override
			public boolean[] passwordTypes() {
				// Both entries are left false, so neither field is masked. The array length
				// matches inputNums.
				boolean [] flag = new boolean[2];
				return flag;
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public String inputBackground() {
				return "efun_input_2_bg";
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
				return "title_retrieve_pwd";
			}

			@Override
			public int[] getBackSize() {
				// The back icon is square, with its side derived from the screen height.
				height = (int) (mHeight*Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] {width, height};
			}

			@Override
			public boolean hasSetButton() {
				// This title shows a back control but no settings control.
				return false;
			}
		};
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getRetrieveBtn() {
		return mRetrieveBtn;
	}

}
