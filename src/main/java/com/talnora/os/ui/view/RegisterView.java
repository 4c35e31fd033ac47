/*
 * Builds the register screen: a four-row input block (account, password, confirm password, email)
 * above one full-width register button. It is sized from the screen height and orientation in the
 * same way as the sign-in form. The input block and the button are exposed for reading the values
 * and attaching the click handler.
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
 * Register form (account, password, confirm password, email) with one register button.
 */
public class RegisterView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mRegisterBtn;

	public RegisterView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mInputLayoutView = getInputLayout();
		// Same row-height rule as the sign-in form: a height fraction by orientation, or a ninth
		// of the screen height in landscape.
		int tempHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (!isPortrait) {
			tempHeight = mHeight / 9;
		}
		// Four rows tall, one per input.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight * 4);
		params.topMargin = marginSize;
		mContainerLayout.addView(mInputLayoutView, params);

		mRegisterBtn = new BaseButtonView(mContext);
		mRegisterBtn.setContentName("button_register");
		mRegisterBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
		mRegisterBtn.invalidateView();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);
		params.topMargin = marginSize;
		mContainerLayout.addView(mRegisterBtn, params);
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// Next moves through the first three rows; the email row ends with Done.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				// This row order is the order of getContentValues, so the email is value 3.
				return new String[] { "hint_account", "hint_password", "hint_confirn_password", "hint_email_address" };
			}

			@Override
			public boolean[] passwordTypes() {
				// Both password rows hide their text; the account and email rows do not.
				return new boolean[] { false, true, true, false };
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
			@Override
			public String titleName() {
				return "title_register";
			}

			@Override
			public int[] getBackSize() {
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

	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}
}
