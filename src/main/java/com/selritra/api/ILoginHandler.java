/*
 * Login callbacks that SelritraAPI holds, each given its event data as EventArgs, plus a check for
 * account management.
 */
package com.selritra.api;

public interface ILoginHandler {
	void onLogin(EventArgs e);

	void onLoginCompleted(EventArgs e);

	void onLoginError(EventArgs e);

	boolean isAccountManager();

	void onAccountManage(EventArgs e);

	void onLoginCompletedWithGame(EventArgs e);
}
