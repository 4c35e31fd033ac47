/*
 * Maps each ToCallShell function to the listener that answers it, in one static EnumMap.
 * IxbetroCom.callShellFunction looks listeners up here and answers "" for any function that has
 * none. That includes the five functions registerAll leaves out (ThirdPartyPayment,
 * MessagePayment, OpenWebView, OpenVk, UpgradeLvl) until they are registered separately.
 */
package com.ixbetro.shell.listener;

import java.util.EnumMap;
import java.util.Map;

import com.ixbetro.shell.listener.impl.DownloadResErrorListener;
import com.ixbetro.shell.listener.impl.DownloadResMd5ErrorListener;
import com.ixbetro.shell.listener.impl.GetConfigListener;
import com.ixbetro.shell.listener.impl.GetIdentityListener;
import com.ixbetro.shell.listener.impl.GetServerListFailListener;
import com.ixbetro.shell.listener.impl.ManualDownloadListener;
import com.ixbetro.shell.listener.impl.PayListener;
import com.ixbetro.shell.listener.impl.ResoureListFailListener;
import com.ixbetro.shell.listener.impl.ServerListResultListener;
import com.ixbetro.shell.listener.impl.VersionUpdateCheckerListener;

/**
 * The listener registered for each shell function the game calls.
 */
public class ToCallShellListenerRegister {

	/**
	 * Keyed by the enum constants, so each function holds at most one listener, and a lookup for
	 * an absent one returns null.
	 */
	private static final Map<ToCallShell, IToCallListener> listeners = new EnumMap<ToCallShell, IToCallListener>(
			ToCallShell.class);

	/**
	 * Each call creates new listener objects and replaces any registered earlier, so state kept in
	 * an earlier listener, such as the game name set on GetConfigListener, is lost.
	 */
	public static void registerAll() {
		registerToCallShell(ToCallShell.GetConfig, new GetConfigListener());
		registerToCallShell(ToCallShell.GetIdentity, new GetIdentityListener());
		registerToCallShell(ToCallShell.Pay, new PayListener());
		registerToCallShell(ToCallShell.ServerListResult, new ServerListResultListener());
		registerToCallShell(ToCallShell.GetServerListFail, new GetServerListFailListener());
		registerToCallShell(ToCallShell.VersionUpdateChecker, new VersionUpdateCheckerListener());
		registerToCallShell(ToCallShell.ManualDownload, new ManualDownloadListener());
		registerToCallShell(ToCallShell.DownloadResError, new DownloadResErrorListener());
		registerToCallShell(ToCallShell.DownloadResMd5Error, new DownloadResMd5ErrorListener());
		registerToCallShell(ToCallShell.ResoureListFail, new ResoureListFailListener());
	}

	public static void registerToCallShell(ToCallShell call, IToCallListener listener) {
		// put replaces any listener already registered for the same function.
		listeners.put(call, listener);
	}

	public static IToCallListener getCallShell(ToCallShell call) {
		return listeners.get(call);
	}

	public static void clearListener() {
		// After clearing, the game gets "" for every call until listeners are registered again.
		listeners.clear();
	}
}
