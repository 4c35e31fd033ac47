/*
 * Starts the game's ad-statistics listener, whose class name comes from a string resource and is
 * instantiated by reflection. A flag saved in the SDK's store marks that the once-only hooks have
 * run, and the every-start hook follows on each call. initEfunAdsWithPartner stores the advertiser
 * and partner names first, then takes the same path.
 */
package com.talnora.ads.call;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/**
 * 广告统计入口：runs the game's S2SListener (string efunS2SListenerName): its once-only hooks on
 * the first start, its every-start hook each time.
 */
public class EfunAdsPlatform {

	public static void initEfunAdsWithPartner(Activity activity, String advertisersName, String partner) {
		EfunDatabase.saveSimpleInfo(activity, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.ADS_ADVERTISERS_NAME, advertisersName);
		EfunDatabase.saveSimpleInfo(activity, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.ADS_PARTNER_NAME, partner);
		initEfunAdsS2S(activity);
	}

	public static void initEfunAdsS2S(Activity activity) {
		S2SListener listener;
		try {
			// A missing resource gives "", so Class.forName fails. Any failure to find, create or
			// cast the class is printed and ends the call, and then no hook runs.
			listener = (S2SListener) Class.forName(EfunResourceUtil.findStringByName(activity, "efunS2SListenerName")).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The flag is saved before the hooks run, so a once-only hook that throws is not retried
		// on the next start.
		if (TextUtils.isEmpty(EfunDatabase.getSimpleString(activity, Constant.DatabaseValue.EFUN_FILE, "ADS_S2S_RUN"))) {
			EfunDatabase.saveSimpleInfo(activity, Constant.DatabaseValue.EFUN_FILE, "ADS_S2S_RUN", "1");
			listener.onlyOnceForADS(activity, activity.getIntent(), 0);
			listener.s2sResultRunOnlyOne(activity);
		}
		listener.s2sRunEvery(activity, activity.getIntent(), 0);
	}
}
