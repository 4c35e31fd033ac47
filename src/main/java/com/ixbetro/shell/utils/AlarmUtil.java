package com.ixbetro.shell.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The alarms that raise the game's local notifications, one per notification index.
 */
public class AlarmUtil {

	/** The notification indexes an alarm may be set for. */
	private static final int MAX_ALARMS = 32;

	public static void cancelAllAlarm(Context context, Class<?> receiver, String action) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int index = 0; index < MAX_ALARMS; index++) {
			Intent intent = new Intent(context, receiver).setAction(action);
			PendingIntent pending = PendingIntent.getBroadcast(context, index, intent,
					PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
			if (pending != null) {
				alarmManager.cancel(pending);
				pending.cancel();
			}
		}
	}
}
