package com.ixbetro.shell;

import android.app.Application;

/**
 * The game's application: loads the shell's settings at start.
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PreLoad.exe();
	}
}
