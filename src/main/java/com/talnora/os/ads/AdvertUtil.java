/*
 * Groups one static entry per ad network. Each call only records a fixed event name with the
 * tracking service; for example, AdsChartboost.stopService records "chartboost_stop".
 */
package com.talnora.os.ads;

import android.content.Context;

import standin.TrackingStandIn;

/**
 * 各广告平台：each ad SDK is an outside service; their events go to the tracking stand-in in
 * stubs/.
 */
public class AdvertUtil {

	public static class AdsAppflyer {
		public static void appFlyer(Context context) {
			TrackingStandIn.track("appsflyer_start");
		}
	}

	/**
	 * Three entries, each recording its own event, so the tracking service sees init, stop and
	 * destroy separately.
	 */
	public static class AdsChartboost {
		public static void init() {
			TrackingStandIn.track("chartboost_init");
		}

		public static void stopService() {
			TrackingStandIn.track("chartboost_stop");
		}

		public static void destory() {
			TrackingStandIn.track("chartboost_destroy");
		}
	}

	public static class AdsFacebook {
		public static void facebook(Context context) {
			TrackingStandIn.track("facebook_activate");
		}
	}

	public static class AdsAdwords {
		public static void Adwords(Context context) {
			TrackingStandIn.track("adwords_conversion");
		}
	}
}
