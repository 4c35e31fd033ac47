/*
 * Lays out a button whose content is stored through setters and built only when invalidateView is
 * called. The button has a centred bold white label, plus optional icons pinned to the right and
 * left edges. The button type decides which icons are allowed, and an icon appears only if both
 * its name and its size were set first. Setters never rebuild anything, so every setter must run
 * before invalidateView.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 基本的按钮布局类 提供左中右布局 <br>
 * 默认只有中间的布局 <br>
 */
public class BaseButtonView extends BaseRelativeLayout {

	/** 按钮类型 -- 左布局 */
	public static final int BUTTON_TYPE_LEFT = 1;
	/** 按钮类型 -- 右布局 */
	public static final int BUTTON_TYPE_RIGHT = 2;
	/** 按钮类型 -- 所有布局都添加 */
	public static final int BUTTON_TYPE_ALL = 3;

	/**
	 * Holds the built label. It is null until invalidateView runs with a content name set.
	 */
	private TextView contentIV;
	private String mContentName;

	private ImageView leftIV;
	private String mLeftName;
	private int[] mLeftSize;

	/**
	 * Defaults to 0, which matches none of the three type constants, so an untyped button shows
	 * only its label.
	 */
	private int mBtnType;

	private ImageView rightIV;
	private int[] mRightSize;
	private String mRightName;

	public BaseButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaseButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseButtonView(Context context) {
		super(context);
	}

	/** 初始化视图 **/
	public void invalidateView() {
		// Adds children without removing earlier ones, so each extra call appends another label
		// and another set of icons.
		init();
	}

	private void init() {
		setSoundEffectsEnabled(false);
		// 添加内容
		if (mContentName != null) {
			contentIV = new TextView(mContext);
			// The content name is resolved through createString, and the raw name is never shown
			// as text.
			contentIV.setText(createString(mContentName));
			contentIV.setPadding(marginSize, 0, marginSize, 0);
			contentIV.setTextColor(Color.WHITE);
			contentIV.getPaint().setFakeBoldText(true);
			LayoutParams contentParams = new LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.addRule(CENTER_IN_PARENT);
			addView(contentIV, contentParams);
		}

		// The right icon is added before the left one, and both come after the label, so the icons
		// draw over the text where they overlap.
		if (mBtnType == BUTTON_TYPE_RIGHT || mBtnType == BUTTON_TYPE_ALL) {
			// 初始化右边图片
			if (mRightName != null && mRightSize != null) {
				rightIV = new ImageView(mContext);
				rightIV.setBackgroundResource(createDrawable(mRightName));
				// Size arrays are read as {width, height}, and an array shorter than two elements
				// throws here.
				LayoutParams rightIVParams = new LayoutParams(mRightSize[0],
						mRightSize[1]);
				rightIVParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightIVParams.addRule(RelativeLayout.CENTER_VERTICAL);
				rightIVParams.rightMargin = marginSize;
				addView(rightIV, rightIVParams);
			}
		}

		if (mBtnType == BUTTON_TYPE_LEFT || mBtnType == BUTTON_TYPE_ALL) {
			// 初始化左边图片
			if (mLeftName != null && mLeftSize != null) {
				leftIV = new ImageView(mContext);
				leftIV.setBackgroundResource(createDrawable(mLeftName));
				LayoutParams leftIVParams = new LayoutParams(mLeftSize[0],
						mLeftSize[1]);
				leftIVParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				leftIVParams.addRule(RelativeLayout.CENTER_VERTICAL);
				leftIVParams.leftMargin = marginSize;
				addView(leftIV, leftIVParams);
			}
		}
	}

	public void setBtnType(int btnType) {
		this.mBtnType = btnType;
	}
	
	public void setLeftSize(int[] leftSize){
		this.mLeftSize = leftSize;
	}
	
	public void setRightSize(int[] rightSize){
		this.mRightSize = rightSize;
	}

	public void setLeftName(String leftButtonName) {
		this.mLeftName = leftButtonName;
	}

	public void setContentName(String contentName) {
		this.mContentName = contentName;
	}

	public void setRightName(String rightButtonName) {
		this.mRightName = rightButtonName;
	}

	/**
	 * Returns null before invalidateView is called or when no content name was set.
	 */
	public TextView getButtonTitleView() {
		return contentIV;
	}

}
