/*
 * Base relative layout that reads the display size at construction and derives from it the
 * orientation, an orientation index and a margin. It also resolves string and drawable resources
 * by name for subclasses.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;

/**
 * 登录界面视图的基类：屏幕尺寸、方向、边距，按名称取资源
 */
public class BaseRelativeLayout extends RelativeLayout {

	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPortrait;
	/** 0 in landscape, 1 in portrait: the index into Constant.ViewSize. */
	protected int index;
	protected int marginSize;

	public BaseRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * All three constructors run the same init, so the fields are set however the view is created.
	 */
	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		// A square screen counts as landscape.
		isPortrait = mHeight > mWidth;
		index = isPortrait ? 1 : 0;
		// The margin is a twentieth of the shorter side, e.g. 36 pixels on a 720 by 1280 screen.
		marginSize = Math.min(mWidth, mHeight) / 20;
	}

	/** The text of the string named with the assigned language before it, as "ru_ru_" + name. */
	protected String createString(String name) {
		// The name first goes through the Controls language mapping, then is looked up as a string
		// resource.
		return EfunResourceUtil.findStringByName(mContext, Controls.instance().getLanguageName(name));
	}

	protected int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}
}
