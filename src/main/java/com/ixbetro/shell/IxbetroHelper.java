package com.ixbetro.shell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.StepStat;

/**
 * The shell's hold on the game activity: its handler, dialogs, version and start-up stats.
 */
public class IxbetroHelper {

	/** The version the last update check offered. */
	public static String newVersion = "";
	/** Whether start-up steps are sent; the selected server's isOpenStat sets it. */
	public static boolean isGameStat = true;

	private static BaseActivity activity;

	public static void init(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	public static BaseActivity getActivity() {
		return activity;
	}

	public static Handler getHandler() {
		return activity.getHandler();
	}

	public static void sendToMainThread(Runnable runnable) {
		getHandler().post(runnable);
	}

	/** A dialog whose confirm button ends the game. */
	public static void showExitDialog(final int title, final int message) {
		sendToMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
						.setPositiveButton(R.string.shell_tank_ru_confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								activity.finish();
							}
						}).show();
			}
		});
	}

	/** The game does not run on this screen: says so and ends. */
	public static void showForbidDialog() {
		showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_low_resolution);
	}

	public static void statStepOfStartUp(StepStat.StepType step) {
		if (isGameStat) {
			_statStepOfStartUp(step);
		}
	}

	/** Sends the step whether or not the server asks for start-up stats. */
	public static void _statStepOfStartUp(StepStat.StepType step) {
		Config config = Config.instance();
		StepStat.send(config.Service_Url, config.uuid, config.Game_Key, config.QD_Key, getVersion(), step);
	}

	public static String getVersion() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Stops watching the screen, which the shell needs only until the player is in the game. */
	public static void closeService() {
		activity.getScreenObserverService().unregisterScreenListener();
	}
}
