/*
 * Abstract vertical block of single-line text fields, one per row, built in the constructor from
 * the subclass's hint names, IME actions, password flags and background name. Each row gets an
 * equal share of the height.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;

/**
 * 输入框区域：inputNums() 行，每行的提示、键盘动作、是否密码由子类给出
 */
public abstract class BaseInputView extends BaseLinearLayout {

	private EditText[] inputs;

	public BaseInputView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setBackgroundResource(createDrawable(inputBackground()));
		String[] hints = setInputHints();
		int[] imeOptions = setInputImeOptions();
		boolean[] passwords = passwordTypes();
		// These hooks run inside the constructor, before any subclass field is set, so they must
		// return constants. Each array needs at least inputNums() entries.
		inputs = new EditText[inputNums()];
		for (int i = 0; i < inputs.length; i++) {
			inputs[i] = new EditText(mContext);
			inputs[i].setHint(createString(hints[i]));
			inputs[i].setSingleLine(true);
			inputs[i].setImeOptions(imeOptions[i]);
			inputs[i].setInputType(passwords[i] ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT);
			inputs[i].setTextColor(Color.BLACK);
			inputs[i].setBackgroundColor(Color.TRANSPARENT);
			inputs[i].setPadding(marginSize, 0, marginSize, 0);
			// Zero height with weight 1 gives every row an equal share of the block.
			addView(inputs[i], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	/** The text of each row, in order. */
	public String[] getContentValues() {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			// Text is trimmed, so input of spaces alone reads as empty.
			values[i] = inputs[i].getText().toString().trim();
		}
		return values;
	}

	/** Fills the first rows with the values, one each. */
	public void setContentValues(String[] values) {
		// Extra values are ignored, and rows without a value keep their text.
		for (int i = 0; i < values.length && i < inputs.length; i++) {
			inputs[i].setText(values[i]);
		}
	}

	public abstract int[] setInputImeOptions();

	public abstract String[] setInputHints();

	public abstract boolean[] passwordTypes();

	public abstract int inputNums();

	public abstract String inputBackground();
}
