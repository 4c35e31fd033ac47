/*
 * Groups string, int and double constants into nested holder classes by concern: storage names,
 * platform identifiers, metadata keys, activity request codes, login type codes, colours, fragment
 * tags, selector names and layout ratios. ViewSize exposes each layout ratio as a two-element
 * array built from the private ViewScreen values. Callers then choose a size by orientation index
 * instead of reading ViewScreen directly.
 */
package com.talnora.os.constant;

public class Constant {

	public static final String PLAT_FORM = "android";
	
	/**
	 * EFUN_FILE holds a name ending in .db; the other constants are plain key strings whose values
	 * match or shorten their constant names.
	 */
	public static class DatabaseValue {
		public static final String EFUN_FILE = "Efun.db";
		public static final String EFUN_LOGIN_FACEBOOK_ID = "efunfbid";
		public static final String EFUN_LOGIN_FACEBOOK_ACCESSTOKEN = "efunfbaccesstoken";
		public static final String FACEBOOK_INFO = "FACEBOOK_INFO";
		public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
		public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD" ;
		public static final String IS_FACEBOOK_LOGIN = "IS_FACEBOOK_LOGIN";
		public static final String ALLOW_FACEBOOK_SHARE = "ALLOW_FACEBOOK_SHARE";
		public static final String EFUN_APP_BUSINESS_IDS = "EFUN_APP_BUSINESS_IDS";
		
		public static final String ADS_ADVERTISERS_NAME = "ADS_ADVERTISERS_NAME";
		public static final String ADS_PARTNER_NAME = "ADS_PARTNER_NAME";
	}
	
	/**
	 * Short lowercase platform identifiers; PlatformLoginType below uses separate int codes for
	 * some of the same platforms, so the two sets are not interchangeable.
	 */
	public static class Platform{
		public static final String FB = "fb";
		public static final String VK = "vk";
		public static final String MAC = "mac";
		public static final String TWITTER = "twitter";
		public static final String GOOGLE = "google";
	}
	
	/**
	 * Lookup key strings; their lowercase values differ from the constant names, so code must use
	 * these values rather than the names.
	 */
	public static class MetaData{
		public static final String GAME_KEY_META = "appkey";
		public static final String GAME_CODE_META = "gamecode";
		public static final String EVENT_LISTENER = "eventlistener";
		public static final String SDK_LISTENER = "sdklistener";
	}
	
	/**
	 * The four codes run from 1002 to 1005 and are all different, so a handler comparing against
	 * them can tell the results apart.
	 */
	public static class ActivityResult{
		public static final int COMMON_FACEBOOK_LOGIN = 1002;
		public static final int BIND_FACEBOOK_LOGIN = 1003;
		public static final int COMMON_TWITTER_LOGIN = 1004;
		public static final int COMMON_GOOGLE_LOGIN = 1005;
	}
	
	/**
	 * Login type codes 0 to 3, with 0 used for the normal path and 1 to 3 for the other platforms.
	 */
	public static class PlatformLoginType{
		public static final int PLATFORM_NORMAL = 0;
		public static final int PLATFORM_GOOGLE = 1;
		public static final int PLATFORM_TWITTER = 2;
		public static final int PLATFORM_VK = 3;
	}
	
	/**
	 * The three-element arrays hold values within 0 to 255, while COLORS_BACKGROUND is a single
	 * int 0 rather than an array.
	 */
	public static class ViewColor{
		public static final int COLORS_BACKGROUND = 0;
		public static final int COLORS_COMMON_BUTTON[] = {41,88,142};
		public static final int COLORS_UNLINE_TEXT[] = {27,102,159};
		public static final int COLORS_INVITE_BACKGROUND[] = {234,237,244};
	}
	
	/**
	 * Each tag string equals its constant's name.
	 */
	public static class FragmentTags{
		public static final String LOGO = "LOGO";
		public static final String STACK = "STACK";
		public static final String LOGIN = "LOGIN";
		public static final String BIND = "BIND";
		public static final String FORGET_PASSWORD = "FORGET_PASSWORD";
		public static final String REGISTER = "REGISTER";
		public static final String RESET_PASSWORD = "RESET_PASSWORD";
	}
	
	/**
	 * Each value is a lowercase name beginning with efun_ and ending with _selecter.
	 */
	public static class ViewSelecter{
		public static final String EFUN_BAKC_SELECTER = "efun_back_selecter";
		public static final String EFUN_WEBSITE_SELECTER = "efun_website_selecter";
		public static final String EFUN_MORE_SELECTER = "efun_more_selecter";
		public static final String EFUN_COMMON_BTN_SELECTER = "efun_common_btn_selecter";
		public static final String EFUN_THIRD_BTN_SELECTER = "efun_third_btn_selecter";
	}
	
	/**
	 * Each array is {landscape, portrait}, so index 0 selects landscape and index 1 portrait; for
	 * example, LOGO_HEIGHT[0] is 0.35 and LOGO_HEIGHT[1] is 0.2.
	 */
	public static class ViewSize{
		public static final double LOGO_HEIGHT[] = {ViewScreen.LANDSCAPE_LOGO_HEIGHT,ViewScreen.PORTRAIT_LOGO_HEIGHT};
		public static final double LOGO_WIDTH[] = {ViewScreen.LANDSCAPE_LOGO_WIDTH,ViewScreen.PORTRAIT_LOGO_WIDTH};
		public static final double TITLE_HEIGHT[] = {ViewScreen.LANDSCAPE_TITLE_HEIGHT,ViewScreen.PORTRAIT_TITLE_HEIGHT};
		public static final double TITLE_BACK_HEIGHT[] = {ViewScreen.LANDSCAPE_TITLE_BACK_HEIGHT,ViewScreen.PORTRAIT_TITLE_BACK_HEIGHT};
		public static final double TITLE_SET_HEIGHT[] = {ViewScreen.LANDSCAPE_TITLE_SET_HEIGHT,ViewScreen.PORTRAIT_TITLE_SET_HEIGHT};
		public static final double INPUT_ITEM_HEIGHT[] = {ViewScreen.LANDSCAPE_INPUT_ITEM_HEIGHT,ViewScreen.PORTRAIT_INPUT_ITEM_HEIGHT};
		public static final double INPUT_ITEM_WIDTH[] = {ViewScreen.LANDSCAPE_INPUT_ITEM_WIDTH,ViewScreen.PORTRAIT_INPUT_ITEM_WIDTH};
		public static final double COMMON_BUTTON_HEIGHT[] = {ViewScreen.LANDSCAPE_COMMON_BUTTON_HEIGHT,ViewScreen.PORTRAIT_COMMON_BUTTON_HEIGHT};
		public static final double THIRD_LOGIN_BUTTON_HEIGHT[] = {ViewScreen.LANDSCAPE_THIRD_LOGIN_BUTTON_HEIGHT,ViewScreen.PORTRAIT_THIRD_LOGIN_BUTTON_HEIGHT};
		public static final double INVITE_ICON_HEIGHT[] = {ViewScreen.LANDSCAPE_INVITE_ICON_HEIGHT,ViewScreen.PORTRAIT_INVITE_ICON_HEIGHT};
		public static final double INVITE_GIF_HEIGHT[] = {ViewScreen.LANDSCAPE_INVITE_GIF_HEIGHT,ViewScreen.PORTRAIT_INVITE_GIF_HEIGHT};
		public static final double INVITE_GIF_WIDTH[] = {ViewScreen.LANDSCAPE_INVITE_GIF_WIDTH,ViewScreen.PORTRAIT_INVITE_GIF_WIDTH};
		public static final double INVITE_BUTTON_HEIGHT[] = {ViewScreen.LANDSCAPE_INVITE_BUTTON_HEIGHT,ViewScreen.PORTRAIT_INVITE_BUTTON_HEIGHT};
		public static final double INVITE_FRIENDS_HEIGHT[] = {ViewScreen.LANDSCAPE_INVITE_FRIENDS_HEIGHT,ViewScreen.PORTRAIT_INVITE_FRIENDS_HEIGHT};
	}
	
	/**
	 * Private, so these raw values are reachable only from code inside Constant, which here means
	 * the ViewSize arrays.
	 */
	private static class ViewScreen{
		/**
		 * LOGO_WIDTH and INPUT_ITEM_WIDTH are above 1 (about 2.10 and 3.60), while every other
		 * landscape value is a fraction below 1.
		 */
		public static final double LANDSCAPE_LOGO_HEIGHT = 0.35;
		public static final double LANDSCAPE_LOGO_WIDTH = 	2.099447513812155;
		public static final double LANDSCAPE_TITLE_HEIGHT = 0.15;
		public static final double LANDSCAPE_TITLE_BACK_HEIGHT = 0.1;
		public static final double LANDSCAPE_TITLE_SET_HEIGHT = 0.1;
		public static final double LANDSCAPE_INPUT_ITEM_HEIGHT = 0.14;
		public static final double LANDSCAPE_INPUT_ITEM_WIDTH = 3.597080291970803;
		public static final double LANDSCAPE_COMMON_BUTTON_HEIGHT = 0.15;
		public static final double LANDSCAPE_THIRD_LOGIN_BUTTON_HEIGHT = 0.12;
		public static final double LANDSCAPE_INVITE_ICON_HEIGHT = 0.2;
		public static final double LANDSCAPE_INVITE_GIF_HEIGHT = 0.16;
		public static final double LANDSCAPE_INVITE_GIF_WIDTH = 0.2;
		public static final double LANDSCAPE_INVITE_BUTTON_HEIGHT = 0.1;
		public static final double LANDSCAPE_INVITE_FRIENDS_HEIGHT = 0.59;

		/**
		 * Seven portrait values are exactly half their landscape counterparts: TITLE_HEIGHT 0.15
		 * becomes 0.075, INPUT_ITEM_WIDTH 3.597 becomes 1.799, and INVITE_GIF_HEIGHT 0.16 becomes
		 * 0.08. LOGO_WIDTH stays the same, and the rest change otherwise; for example,
		 * INVITE_GIF_WIDTH rises from 0.2 to 0.8.
		 */
		public static final double PORTRAIT_LOGO_HEIGHT = 0.2;
		public static final double PORTRAIT_LOGO_WIDTH = 2.099447513812155;
		public static final double PORTRAIT_TITLE_HEIGHT = 0.075;
		public static final double PORTRAIT_TITLE_BACK_HEIGHT = 0.05;
		public static final double PORTRAIT_TITLE_SET_HEIGHT = 0.05;
		public static final double PORTRAIT_INPUT_ITEM_HEIGHT = 0.07;
		public static final double PORTRAIT_INPUT_ITEM_WIDTH = 1.798540145985402;
		public static final double PORTRAIT_COMMON_BUTTON_HEIGHT = 0.075;
		public static final double PORTRAIT_THIRD_LOGIN_BUTTON_HEIGHT = 0.07;
		public static final double PORTRAIT_INVITE_ICON_HEIGHT = 0.15;
		public static final double PORTRAIT_INVITE_GIF_HEIGHT = 0.08;
		public static final double PORTRAIT_INVITE_GIF_WIDTH = 0.8;
		public static final double PORTRAIT_INVITE_BUTTON_HEIGHT = 0.06;
		public static final double PORTRAIT_INVITE_FRIENDS_HEIGHT = 0.35;
	}
}
