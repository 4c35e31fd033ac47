package com.talnora.os.control;

import android.text.TextUtils;

/**
 * 登录界面的运行设置：指定语言、平台登录类型、要隐藏的第三方登录按钮
 */
public class Controls {

	private static Controls mInstance;

	private String assignLanguage = "";
	private int platformLoginType;
	private String[] thirdLoginBtnGone;

	public static synchronized Controls instance() {
		if (mInstance == null) {
			mInstance = new Controls();
		}
		return mInstance;
	}

	public String getAssignLanguage() {
		return assignLanguage;
	}

	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage == null ? "" : assignLanguage;
	}

	/** The resource name for the assigned language: "ru_ru_" + name for ru_RU, name alone when none is assigned. */
	public String getLanguageName(String name) {
		String language = assignLanguage.toLowerCase();
		return TextUtils.isEmpty(language) ? name : language + "_" + name;
	}

	public int getPlatformLoginType() {
		return platformLoginType;
	}

	public void setPlatformLoginType(int platformLoginType) {
		this.platformLoginType = platformLoginType;
	}

	/** Ids ("fb", "mac") of the third-party buttons the logo screen hides; null hides none. */
	public String[] getThirdLoginBtnGone() {
		return thirdLoginBtnGone;
	}
}
