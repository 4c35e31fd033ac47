/*
 * Turns an alarm broadcast into a notification: when the intent's action matches BROADCAST_ACTION,
 * its "index", "name" and "description" extras go to NotifyUtil.createNotification. Other actions
 * are ignored, and a null intent is only logged.
 */
package com.ixbetro.shell.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixbetro.shell.utils.NotifyUtil;

/**
 * <p>
 * <p>
 * 说明：闹钟接收
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String BROADCAST_ACTION = "com.ixbetro.shell.services.alarmaction";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            System.out.println("AlarmReceiver ===================> intent is null");
        } else {
            String action = intent.getAction();
            if (BROADCAST_ACTION.equals(action)) {
                // A missing "index" extra becomes 0, and absent strings arrive as null.
                int index = intent.getIntExtra("index", 0);
                String name = intent.getStringExtra("name");
                String description = intent.getStringExtra("description");
                NotifyUtil.createNotification(context, index, name, description);
            }
        }
    }

}
