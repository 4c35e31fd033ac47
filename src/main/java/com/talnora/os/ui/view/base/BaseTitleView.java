/*
 * Abstract title bar on the relative base layout: a back image at the left edge, a bold centred
 * title from titleName, and, when hasSetButton is true, a square settings image at the right edge.
 * Subclasses give the title name and the back button size.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.os.constant.Constant;

/**
 * 标题栏：左边返回按钮，中间标题，右边可选的设置按钮
 */
public abstract class BaseTitleView extends BaseRelativeLayout {

	/**
	 * Public so callers can attach click listeners; settingIV stays null when hasSetButton is
	 * false.
	 */
	public ImageView backIV;
	public ImageView settingIV;

	public BaseTitleView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Called from the constructor, so a subclass's getBackSize may use only the base class
		// fields, which are set by then.
		int[] backSize = getBackSize();
		backIV = new ImageView(mContext);
		backIV.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_BAKC_SELECTER));
		LayoutParams params = new LayoutParams(backSize[0], backSize[1]);
		params.addRule(ALIGN_PARENT_LEFT);
		params.addRule(CENTER_VERTICAL);
		params.leftMargin = marginSize;
		addView(backIV, params);

		TextView titleTV = new TextView(mContext);
		titleTV.setText(createString(titleName()));
		int[] rgb = Constant.ViewColor.COLORS_UNLINE_TEXT;
		titleTV.setTextColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
		titleTV.getPaint().setFakeBoldText(true);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(titleTV, params);

		if (hasSetButton()) {
			int side = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
			settingIV = new ImageView(mContext);
			settingIV.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_MORE_SELECTER));
			params = new LayoutParams(side, side);
			params.addRule(ALIGN_PARENT_RIGHT);
			params.addRule(CENTER_VERTICAL);
			params.rightMargin = marginSize;
			addView(settingIV, params);
		}
	}

	public abstract String titleName();

	/** {width, height} of the back button. */
	public abstract int[] getBackSize();

	public abstract boolean hasSetButton();
}
