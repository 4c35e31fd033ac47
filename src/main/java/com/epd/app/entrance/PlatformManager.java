/*
 * Each manager keeps one floating button on the game activity's content view in the floatView
 * field, and all four methods work through that field. startPlatform first clears any earlier
 * button, builds a query URL from the given parameters, and adds a button that opens that URL in a
 * viewing activity when tapped. Calls made before startPlatform or after destory find a null field
 * and do nothing.
 */
package com.epd.app.entrance;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 浮标：startPlatform 在游戏界面左上角加上浮标，pauseAndStop 隐藏，resume 显示，destory 移除；
 * a tap opens the player's platform page with the float view's values.
 */
public class PlatformManager {

	private static PlatformManager mInstance;
	private View floatView;

	public static synchronized PlatformManager getInstance() {
		if (mInstance == null) {
			mInstance = new PlatformManager();
		}
		return mInstance;
	}

	public void startPlatform(final Context context, HashMap<String, Object> params) {
		// Clearing the previous button first keeps repeated starts from stacking buttons on the
		// view.
		destory(context);
		// The URL is the preferred game URL plus "platform?" and one key=value& pair per entry, in
		// HashMap order, with values URL-encoded as UTF-8 and keys left as they are; for {a=1,
		// b="x y"} it ends "platform?a=1&b=x+y&", keeping the trailing ampersand.
		final StringBuilder url = new StringBuilder(EfunResConfiguration.getGamePreferredUrl(context)).append("platform?");
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				url.append(e.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this is not expected to be reached.
			throw new IllegalStateException(e);
		}
		// The context must be an Activity, because it is cast to one to reach the content view; a
		// plain Context throws ClassCastException here, after the URL is built.
		Button button = new Button(context);
		button.setText(EfunResourceUtil.findStringIdByName(context, "efun_float_view"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
			}
		});
		((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(button,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.LEFT));
		// The button is kept only once it has been added, so the other methods never see a button
		// that is not attached.
		floatView = button;
	}

	public void resume(Context context) {
		if (floatView != null) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	public void pauseAndStop(Context context) {
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}

	public void destory(Context context) {
		// The parent check lets destory run on a button that is already detached.
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		floatView = null;
	}
}
