package com.ixbetro.shell;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.ixbetro.shell.utils.Log;

/**
 * The bridge between the shell and the game: calls into the game, and the entry the game calls.
 */
public class IxbetroCom {

	public static void callGameFunction(String function, String param) {
		Log.d("IxbetroCom", "to game: " + function + " " + param);
		Cocos2dxActivity.callGame(function, param);
	}

	/** The game's call into the shell: the answer of the listener registered for it, or "". */
	public static String callShellFunction(String function, String param) {
		Log.d("IxbetroCom", "from game: " + function + " " + param);
		ToCallShell call = ToCallShell.fromValue(function);
		IToCallListener listener = call == null ? null : ToCallShellListenerRegister.getCallShell(call);
		return listener == null ? "" : listener.toCall(param);
	}
}
