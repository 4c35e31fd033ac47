/*
 * Checks the selected server's required client version against the running one, then tells the
 * game either to show the update dialog or that the check has ended.
 */
package com.ixbetro.shell.listener.impl;

import android.util.Log;
import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.StepStat;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.util.StringUtil;
import com.selritra.api.SelritraAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检查监听器
 */
public class VersionUpdateCheckerListener implements IToCallListener{

	@Override
	public String toCall(final String param) {
		if(StringUtil.isEmpty(param)) {			//参数错误
			SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_select_server, Toast.LENGTH_SHORT);
		} else {
			try {
				// The param is the server id as decimal text; for example, "12" looks up server
				// 12.
				int serverId = Integer.valueOf(param);
				JSONObject json = SelritraAPI.getLoginDelegate().getSelectServerInfo(serverId);
				// With no info for the server, the game gets neither callback.
				if(json != null){
					String clientVersion = json.getString("clientVer");
					String curClientVersion = IxbetroHelper.getVersion();
					// When compare returns true, the server's version is saved in
					// IxbetroHelper.newVersion, where the manual download reads it for its link.
					if(StringUtil.compare(curClientVersion, clientVersion)){
						IxbetroHelper.newVersion = clientVersion;
						IxbetroCom.callGameFunction(ToCallGame.ShowVersionUpdateDlg.getValue(), String.format("{\"curVersion\":\"%s\";\"version\":\"%s\"}", curClientVersion, clientVersion));
						//上报弹出升级框成功
						IxbetroHelper._statStepOfStartUp(StepStat.StepType.APKVersionUpdate);
					}else{
						IxbetroCom.callGameFunction(ToCallGame.EndCheckUpdate.getValue(), null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("GetIdentityListener", "json 格式有误      json:"+param, e);
			}
		}
		return "";
	}
	
}
