package com.ixbetro.shell.listener;

/**
 * The game functions the shell calls, by the name the game uses.
 */
public enum ToCallGame {
	LogoClosed, GetLocalNotificationData, ShowVersionUpdateDlg, EndCheckUpdate, IdentityResult, ShowLoginButton;

	public String getValue() {
		return name();
	}
}
