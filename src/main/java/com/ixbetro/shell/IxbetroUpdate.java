/*
 * Checks for a self-update and applies it on a background thread. The Update_Url setting names a
 * JSON document whose "version" is compared with the installed version. Only a newer version is
 * recorded in IxbetroHelper.newVersion and starts a download of "url" to update.apk. The download
 * listener drives the notification and installs the file when the download completes. Any failure
 * is logged and ends the check.
 */
package com.ixbetro.shell;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import com.ixbetro.components.update.UpdateHelper;
import com.ixbetro.components.update.UpdateNotification;
import com.ixbetro.shell.utils.Log;
import com.ixbetro.util.StringUtil;

/**
 * Self-update: reads the version file named by Update_Url and, when it gives a newer version,
 * downloads its package with a progress notification and installs it.
 */
public class IxbetroUpdate {

	/**
	 * IxbetroHelper.init must have run first, because the activity captured here is used for the
	 * notification and the install.
	 */
	public static void checkUpdateServices() {
		final BaseActivity activity = IxbetroHelper.getActivity();
		final String updateUrl = Config.instance().getString("Update_Url", "");
		// An empty or blank setting turns the check off.
		if (StringUtil.isEmpty(updateUrl)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (Scanner in = new Scanner(new URL(updateUrl).openStream(), "UTF-8")) {
					// The \A delimiter makes next() return the whole response as one token; an
					// empty response throws and is caught below.
					JSONObject json = new JSONObject(in.useDelimiter("\\A").next());
					String version = json.getString("version");
					// compare is true only when the remote version is newer, part by part as
					// numbers: "1.2" against a remote "1.10" is an update because 10 > 2. Equal,
					// older or empty versions stop here.
					if (!StringUtil.compare(IxbetroHelper.getVersion(), version)) {
						return;
					}
					IxbetroHelper.newVersion = version;
					final UpdateNotification notification = new UpdateNotification(activity, version, activity.getClass());
					final UpdateHelper helper = new UpdateHelper(activity, json.getString("url"),
							json.optString("backupUrl", json.getString("url")), "update.apk");
					helper.setOnDownFileListener(new UpdateHelper.OnDownFileListener() {
						@Override
						public void onError(Exception ex, String info) {
							notification.error(info);
						}

						@Override
						public void onProgress(int progress) {
							notification.notify(progress);
						}

						@Override
						public void onCompleted() {
							notification.close();
							helper.instanll(activity);
						}
					});
					notification.start();
					helper.downFile();
				} catch (Exception e) {
					Log.e("IxbetroUpdate", "update check failed", e);
				}
			}
		}).start();
	}
}
