/*
 * Static slots for the SDK's login and pay handlers and for the shell's common, login and pay
 * delegates. Each setter replaces its slot, and each getter returns null until that slot is set. A
 * slot must therefore be set before any code reads it.
 */
package com.selritra.api;

import com.ixbetro.shell.delegate.LoginDelegate;
import com.ixbetro.shell.delegate.PayDelegate;

/**
 * Where the shell keeps the handlers the game's SDK gives it and the delegates the shell gives
 * the SDK.
 */
public class SelritraAPI {

	private static ILoginHandler loginHandler;
	private static IPayHandler payHandler;
	private static ICommonDelegate commonDelegate;
	private static LoginDelegate loginDelegate;
	private static PayDelegate payDelegate;

	public static ILoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static IPayHandler getPayHandler() {
		return payHandler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static ICommonDelegate getCommonDelegate() {
		return commonDelegate;
	}

	public static void setCommonDelegate(ICommonDelegate delegate) {
		commonDelegate = delegate;
	}

	public static LoginDelegate getLoginDelegate() {
		return loginDelegate;
	}

	/**
	 * Replacing the login delegate drops the sign-in parameters, server list and selected server
	 * held by the earlier one.
	 */
	public static void setLoginDelegate(LoginDelegate delegate) {
		loginDelegate = delegate;
	}

	public static PayDelegate getPayDelegate() {
		return payDelegate;
	}

	public static void setPayDelegate(PayDelegate delegate) {
		payDelegate = delegate;
	}
}
