/*
 * Frame layout given a view id chosen by the caller; getLayoutId returns it for use as a fragment
 * container id.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 存放 Fragment 的容器，id 由调用者给出
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int id) {
		super(context);
		setId(id);
	}

	public int getLayoutId() {
		return getId();
	}
}
