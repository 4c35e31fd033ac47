/*
 * Opens a download page for a new client version. It first reports the update choice, then reads
 * the link from the JSON argument, fills in its placeholders and hands it to the system as a view
 * intent.
 */
package com.ixbetro.shell.listener.impl;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.VersionUpdateStat;
import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动下载新版本
 */
public class ManualDownloadListener implements IToCallListener{

	@Override
	public String toCall(String url) {
		// Reported before the link is parsed, so it is sent even when the JSON is bad or no page
		// opens.
		VersionUpdateStat.sendUpdateVersionToService(Config.instance().Service_Url, IxbetroHelper.getVersion(), Config.instance().uuid, 
				Config.instance().Game_Key, Config.instance().QD_Key, IxbetroHelper.newVersion, 2);
		
		try {
			JSONObject jsonObject = new JSONObject(url);
			url = jsonObject.getString("url");
			jsonObject.getString("backupUrl");
			
		} catch (JSONException e) {
			// If parsing fails before url is read, url keeps the raw argument text, and that text
			// is used as the link.
			e.printStackTrace();
		}
		
		// The placeholders {channelKey}, {gameKey} and {version} are filled from Config and
		// IxbetroHelper.newVersion.
		Uri uri = Uri.parse(url.replace("{channelKey}", Config.instance().QD_Key)
				.replace("{gameKey}", Config.instance().Game_Key)
				.replace("{version}", IxbetroHelper.newVersion));
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		try {
			IxbetroHelper.getActivity().startActivity(intent);
		} catch (Exception e) {
			// startActivity fails when no app can handle the link, and a long toast then tells the
			// user.
			Toast.makeText(IxbetroHelper.getActivity(), R.string.shell_tank_ru_unopened_web, Toast.LENGTH_LONG).show();
		}	
		
		return "";
	}

}
