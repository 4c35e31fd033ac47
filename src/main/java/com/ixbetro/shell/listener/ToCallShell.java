package com.ixbetro.shell.listener;

/**
 * The shell functions the game calls, by the name the game uses.
 */
public enum ToCallShell {
	GetConfig, GetIdentity, Pay, ServerListResult, GetServerListFail, VersionUpdateChecker, ManualDownload,
	DownloadResError, DownloadResMd5Error, ResoureListFail, ThirdPartyPayment, MessagePayment, OpenWebView,
	OpenVk, UpgradeLvl;

	public String getValue() {
		return name();
	}

	/** The function of that name, or null. */
	public static ToCallShell fromValue(String value) {
		for (ToCallShell call : values()) {
			if (call.getValue().equals(value)) {
				return call;
			}
		}
		return null;
	}
}
