package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): it lays out the
 * shell's frame with the game view, hands on to onCreating and onCreateView, and takes the
 * calls the shell makes into the game, printing and keeping each one.
 */
public class Cocos2dxActivity extends Activity {

	private static Context context;
	private static final List<String> gameCalls = Collections.synchronizedList(new ArrayList<String>());

	protected FrameLayout framelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		onCreating(savedInstanceState);
		framelayout = new FrameLayout(this);
		framelayout.addView(onCreateView());
		setContentView(framelayout);
	}

	protected void onCreating(Bundle savedInstanceState) {
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	protected void _onResume() {
		super.onResume();
	}

	protected void _onPause() {
		super.onPause();
	}

	public static Context getContext() {
		return context;
	}

	/** The game's side of a shell call: "function param", printed and kept. */
	public static void callGame(String function, String param) {
		String call = function + " " + param;
		System.out.println("[game] " + call);
		gameCalls.add(call);
	}

	/** The calls the game has taken, oldest first. */
	public static List<String> getGameCalls() {
		return gameCalls;
	}
}
