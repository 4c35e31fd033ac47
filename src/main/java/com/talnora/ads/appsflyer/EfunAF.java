package com.talnora.ads.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;

import standin.TrackingStandIn;

/**
 * The game's ad-tracking wrapper: hands its events to the tracking service (an outside service;
 * the tracking stand-in in stubs/ here).
 */
public class EfunAF {

	private static final long DAY = 24L * 60 * 60 * 1000;
	private static EfunAF mInstance;

	public static synchronized EfunAF getInstance() {
		if (mInstance == null) {
			mInstance = new EfunAF();
		}
		return mInstance;
	}

	public void addRegisterEvent(Context context, String eventName) {
		TrackingStandIn.track(eventName);
	}

	public void addGameTrackingEvent(Context context, String eventName) {
		TrackingStandIn.track(eventName);
	}

	/** Keeps the day of the first login, and sends af_next_day_login once, on a login the day after it. */
	public void addNextDayLoginEvent(Context context) {
		long today = System.currentTimeMillis() / DAY;
		String first = EfunDatabase.getSimpleString(context, "Efun.db", "AF_FIRST_LOGIN_DAY");
		if (TextUtils.isEmpty(first)) {
			EfunDatabase.saveSimpleInfo(context, "Efun.db", "AF_FIRST_LOGIN_DAY", String.valueOf(today));
		} else if (Long.parseLong(first) + 1 == today
				&& TextUtils.isEmpty(EfunDatabase.getSimpleString(context, "Efun.db", "AF_NEXT_DAY_LOGIN"))) {
			EfunDatabase.saveSimpleInfo(context, "Efun.db", "AF_NEXT_DAY_LOGIN", "1");
			TrackingStandIn.track("af_next_day_login");
		}
	}
}
