/*
 * Hooks the SDK calls on the game's ad-statistics class; EfunAdsPlatform calls the first three,
 * passing the activity's intent and a flag of 0.
 */
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

/**
 * 广告统计回调：游戏的实现由字符串 efunS2SListenerName 指定
 */
public interface S2SListener {

	void onlyOnceForADS(Context context, Intent intent, int flag);

	void s2sRunEvery(Context context, Intent intent, int flag);

	void s2sResultRunOnlyOne(Context context);

	void s2sonStopServic(Context context, Intent intent);

	void s2sonDestroy(Context context);
}
