/*
 * Implements the SDK's common callbacks using the activity held by IxbetroHelper. Every UI step is
 * posted to that activity's main-thread handler. The wait view is one ProgressDialog, created on
 * its first show and reused after that.
 */
package com.ixbetro.shell.delegate;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.IxbetroHelper;
import com.selritra.api.ICommonDelegate;

/**
 * The shell's toasts, wait view and exit for the SDK; callable from any thread.
 */
public class CommonDelegate implements ICommonDelegate {

	/**
	 * Only touched inside posted runnables, so it is read and written on the main thread.
	 */
	private ProgressDialog waitView;

	@Override
	public void showToast(final int resource, final int length) {
		// The string is resolved on the calling thread, then shown through the String overload.
		showToast(IxbetroHelper.getActivity().getString(resource), length);
	}

	@Override
	public void showToast(final String msg, final int length) {
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(IxbetroHelper.getActivity(), msg, length).show();
			}
		});
	}

	@Override
	public void exit() {
		IxbetroHelper.showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_confirm_exit);
	}

	@Override
	public void showWaitView(int type) {
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				// The first call creates and shows the dialog, and later calls show that same
				// dialog again, so its activity and message come from the first call; type is not
				// used.
				if (waitView == null) {
					waitView = ProgressDialog.show(IxbetroHelper.getActivity(), "",
							IxbetroHelper.getActivity().getString(R.string.shell_tank_ru_login_to_server));
				} else {
					waitView.show();
				}
			}
		});
	}

	@Override
	public void hideWaitView() {
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				// The isShowing check makes hiding before any show, or hiding twice, do nothing.
				if (waitView != null && waitView.isShowing()) {
					waitView.dismiss();
				}
			}
		});
	}
}
