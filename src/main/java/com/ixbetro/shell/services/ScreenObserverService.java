/*
 * Forwards screen-on and screen-off broadcasts to the current listener through one
 * BroadcastReceiver. The receiver is registered with the context only when a listener is set while
 * none is held. Later register calls swap the listener without registering again. Unregistering
 * removes the receiver and clears the listener, so the next register starts over.
 */
package com.ixbetro.shell.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen goes on or off.
 */
public class ScreenObserverService {

	public interface ScreenStatusListener {
		void on();

		void off();
	}

	private final Context context;
	private ScreenStatusListener listener;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				// Register with a non-null listener, since this call has no null check.
				listener.on();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				listener.off();
			}
		}
	};

	public ScreenObserverService(Context context) {
		this.context = context;
	}

	public void registerScreenListener(ScreenStatusListener listener) {
		if (this.listener == null) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			context.registerReceiver(receiver, filter);
		}
		this.listener = listener;
	}

	public void unregisterScreenListener() {
		// The check makes a call with nothing registered do nothing, so unregisterReceiver never
		// sees a receiver it does not know, which would throw IllegalArgumentException.
		if (listener != null) {
			context.unregisterReceiver(receiver);
			listener = null;
		}
	}
}
