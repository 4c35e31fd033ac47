/*
 * Runs an EfunCommand's execute on a new thread, then posts to the main looper to close any
 * progress dialog and call the command's callback with the command. The dialog appears only when
 * the context is an Activity and the command has a message, and it cannot be cancelled.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Runs a command off the main thread, showing its message meanwhile, then calls its callback on
 * the main thread.
 */
public class EfunCommandAsyncTask {

	private final Context context;
	private final EfunCommand command;

	public EfunCommandAsyncTask(Context context, EfunCommand command) {
		this.context = context;
		this.command = command;
	}

	public void asyncExcute() {
		final ProgressDialog dialog;
		if (context instanceof Activity && !TextUtils.isEmpty(command.getCommandMsg())) {
			dialog = ProgressDialog.show(context, null, command.getCommandMsg(), true, false);
		} else {
			dialog = null;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A thrown exception is only printed, so the callback still runs and must read
					// the command's state, such as a null response, to see that it failed.
					command.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		}).start();
	}
}
