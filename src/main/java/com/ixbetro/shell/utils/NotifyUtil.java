/*
 * Posts and clears the app's notifications through NotificationManager. Each notification is keyed
 * by its index, so posting the same index again replaces the earlier one. When the app has a
 * launch activity, tapping a notification opens it.
 */
package com.ixbetro.shell.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The game's local notifications.
 */
public class NotifyUtil {

	public static void createNotification(Context context, int index, String name, String description) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(name)
				.setContentText(description)
				.setAutoCancel(true);
		if (launch != null) {
			// The index is also the PendingIntent request code, which gives each notification its
			// own pending intent for the same launch intent.
			builder.setContentIntent(PendingIntent.getActivity(context, index, launch, PendingIntent.FLAG_IMMUTABLE));
		}
		manager(context).notify(index, builder.build());
	}

	public static void clearAllNotification(Context context) {
		// cancelAll removes every notification this app has posted, not only those posted through
		// this class.
		manager(context).cancelAll();
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
