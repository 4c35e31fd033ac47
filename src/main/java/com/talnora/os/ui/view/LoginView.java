/*
 * Builds the account sign-in screen on the base frame layout. It stacks, in mContainerLayout, a
 * two-row input block, a full-width login button, a row of three equal buttons and a full-width
 * bind button. Sizes follow the screen height and orientation from the base class. The getters
 * expose the inputs and buttons for callers to read values and attach listeners.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

/**
 * Account sign-in form (account, password) with the login button, a row of register, change and
 * forgot password buttons, and the bind account button.
 */
public class LoginView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mLoginBtn;
	private BaseButtonView mRegisterBtn;
	private BaseButtonView mResetPwdBtn;
	private BaseButtonView mRetrievePwdBtn;
	private BaseButtonView mBindAccountBtn;

	public LoginView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mInputLayoutView = getInputLayout();
		// Row height is a fraction of the screen height picked by the orientation index; in
		// landscape it becomes a ninth of the height, e.g. 80 pixels on a 720-pixel-high screen.
		int tempHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (!isPortrait) {
			tempHeight = mHeight / 9;
		}
		// Two rows tall, because the block holds account and password.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight * 2);
		params.topMargin = marginSize;
		mContainerLayout.addView(mInputLayoutView, params);

		mLoginBtn = createButton("button_login");
		mRegisterBtn = createButton("button_register");
		mResetPwdBtn = createButton("button_reset_pwd_btn");
		mRetrievePwdBtn = createButton("button_retrieve_pwd_btn");
		mBindAccountBtn = createButton("button_bind_account");

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);
		params.topMargin = marginSize;
		mContainerLayout.addView(mLoginBtn, params);
		LinearLayout row = new LinearLayout(mContext);
		// Zero width with weight 1 splits the row evenly among the three buttons.
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(0, tempHeight, 1);
		// A tenth of the margin on each side leaves a small gap between the buttons.
		rowParams.setMargins(marginSize / 10, 0, marginSize / 10, 0);
		row.addView(mRegisterBtn, rowParams);
		row.addView(mResetPwdBtn, rowParams);
		row.addView(mRetrievePwdBtn, rowParams);
		// The row and the bind button reuse the login button's params: full width, one row tall,
		// with the top margin.
		mContainerLayout.addView(row, params);
		mContainerLayout.addView(mBindAccountBtn, params);
	}

	private BaseButtonView createButton(String contentName) {
		BaseButtonView button = new BaseButtonView(mContext);
		button.setContentName(contentName);
		button.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
		button.invalidateView();
		return button;
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// Next on the account row moves focus to the password; Done on the password row
				// ends input.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password" };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true };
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
			@Override
			public String titleName() {
				return "title_login";
			}

			@Override
			public int[] getBackSize() {
				// The back button is square, its side a fraction of the screen height picked by
				// orientation.
				int side = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				return new int[] { side, side };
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

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getRegisterIV() {
		return mRegisterBtn;
	}

	public BaseButtonView getResetPwdBtn() {
		return mResetPwdBtn;
	}

	public BaseButtonView getRetrievePwdBtn() {
		return mRetrievePwdBtn;
	}

	public BaseButtonView getBindAccountBtn() {
		return mBindAccountBtn;
	}
}
