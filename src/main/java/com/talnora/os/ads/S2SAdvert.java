/*
 * Implements the S2S listener callbacks by logging each callback's name under the tag "efun" and
 * then forwarding to static helpers in AdvertUtil. The repeated-run callback initialises two
 * helpers and starts dynamic URL resolution for the game code read from EfunResConfiguration. It
 * then configures the push manager singleton through a chained builder, ending in startPush. The
 * one-off callback runs two different helpers, and the stop and destroy callbacks tear down the
 * helper that the repeated-run callback set up with init.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.pushnotification.task.EfunPushManager;

public class S2SAdvert implements S2SListener{
	
	private static final String TAG = "efun";
	
	/**
	 * Left empty, so this callback has no effect.
	 */
	@Override
	public void onlyOnceForADS(Context mcontext, Intent intent, int mflag) { 
		
	}

	@Override
	public void s2sRunEvery(Context mcontext, Intent intent,int mflag) {
		Log.i(TAG, "s2sRunEvery");
		AdvertUtil.AdsAppflyer.appFlyer(mcontext);
		AdvertUtil.AdsChartboost.init();
		
		//动态地址
		EfunDynamicUrl.initDynamicUrl(mcontext, EfunResConfiguration.getGameCode(mcontext), "http://sdk.primary.example", "http://sdk.spare.example", new EfunCommandCallBack() {
			
			// Only a missing result is acted on, by logging a warning; a non-null UrlBean is
			// fetched but not used here.
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				// The cast assumes the command handed back is an EfunDynamicUrlCmd; any other
				// command type would throw ClassCastException.
				EfunDynamicUrlCmd cmds = (EfunDynamicUrlCmd) cmd ;
				UrlBean mbean = cmds.getResult();
				if (mbean == null) {
					EfunLogUtil.logW("urlbean is null in response");
				}
			}
		});
		
		//推送
		EfunPushManager.getInstance().setGameCode(mcontext, EfunResConfiguration.getGameCode(mcontext)).
		setPreUrl(mcontext, EfunResConfiguration.getGamePreferredUrl(mcontext)).setSpareUrl(mcontext, EfunResConfiguration.getGameSpareUrl(mcontext)).
		setPushConfig(mcontext, "push.vendor.example", "").setAppPlatform(mcontext, EfunResConfiguration.getAppPlatform(mcontext)).startPush(mcontext);

	}

	@Override
	public void s2sResultRunOnlyOne(Context mcontext) {
		Log.i(TAG, "s2sRunOnlyOne");
		AdvertUtil.AdsFacebook.facebook(mcontext);
		AdvertUtil.AdsAdwords.Adwords(mcontext);	
	}
	
	@Override
	public void s2sonStopServic(Context mcontext, Intent intent) {
		Log.i(TAG, "s2sonStopServic");
		// Stops the same helper that init started in s2sRunEvery.
		AdvertUtil.AdsChartboost.stopService();
	}

	@Override
	public void s2sonDestroy(Context mcontext) {
		Log.i(TAG, "s2sonDestroy");
		AdvertUtil.AdsChartboost.destory();
	}
}
