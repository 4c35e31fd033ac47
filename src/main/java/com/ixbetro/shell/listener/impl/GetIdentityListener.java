/*
 * Logs the player in to the chosen server. It stores the server id, builds request parameters from
 * the login delegate and posts them to the bridge URL, showing a progress dialog if the reply is
 * slow. A background thread meanwhile reads the server's stat flag. The HTTP callback hides the
 * dialog, parses the JSON reply and, on success, completes the login and passes the raw reply to
 * the game.
 */
package com.ixbetro.shell.listener.impl;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.StepStat;
import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.util.HttpConnection;
import com.ixbetro.util.StringUtil;
import com.selritra.api.EventArgs;
import com.selritra.api.SelritraAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录验证事件
 */
public class GetIdentityListener implements IToCallListener{
	/**
	 * Created on first use and reused on later calls; shared by the delayed show and hide tasks.
	 */
	private ProgressDialog loading = null;
	
	/**
	 * Cleared by the HTTP callback so that a show task still waiting after a fast reply does not
	 * open the dialog.
	 */
	private boolean longTime = true;

	@Override
	public String toCall(String str) {
		if(StringUtil.isEmpty(str)) {			//参数错误
			SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_select_server, Toast.LENGTH_SHORT);
		} else {
			IxbetroHelper.statStepOfStartUp(StepStat.StepType.SelectServer);
			final int serverId = Integer.valueOf(str);
			SelritraAPI.getLoginDelegate().setSelectServerId(serverId);
			Map<String,String> _params = SelritraAPI.getLoginDelegate().loginParams();
			// Null login parameters mean there is no usable login, so the user is sent back to log
			// in and no request goes out.
			if(_params==null){								//重新登录
				SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_relogin, Toast.LENGTH_SHORT);
				SelritraAPI.getLoginHandler().onLogin(new EventArgs());
			} else {
				// serverId goes first, then every login parameter in the map's iteration order.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				//添加服务器ID
				params.add(new BasicNameValuePair("serverId",String.valueOf(serverId)));
				for(Map.Entry<String,String> ent: _params.entrySet()) {
					params.add(new BasicNameValuePair(ent.getKey(),ent.getValue()));
				}
				// Runs off the calling thread and only sets IxbetroHelper.isGameStat; the request
				// below does not wait for it.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						JSONObject obj = SelritraAPI.getLoginDelegate().getSelectServerInfo(serverId);
						try {
							IxbetroHelper.isGameStat = obj.getInt("isOpenStat")==1;
						} catch (JSONException e) {
							Log.e("GetIdentityListener", "json 格式有误      json:"+obj, e);
						}						
					}
				}).start();
				
				// If the dialog is already showing, this call only dismisses it and sends no
				// request.
				if (loading != null && loading.isShowing()) {
					loading.dismiss();
				} else {
					longTime = true;
					// The dialog appears only if no reply has cleared longTime within 200 ms, so a
					// quick reply shows no dialog at all.
					IxbetroHelper.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(longTime){
								if (loading == null) {
									loading = ProgressDialog.show(IxbetroHelper.getActivity(),
											"", IxbetroHelper.getActivity().getString(R.string.shell_tank_ru_login_to_server));
									loading.setCancelable(true);
								} else {
									loading.show();
								}
							}
							
						}
					}, 200);
					
					HttpConnection conn = HttpConnection.create(Config.instance().BridgeUrl, params, new HttpConnection.CallbackListener() {
						@Override
						public void callBack(int statusCode, String response) {
							longTime = false;
							// Hiding is posted to the helper's handler instead of being done here;
							// the isShowing check makes it harmless when the dialog never
							// appeared.
							IxbetroHelper.getHandler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if (loading != null && loading.isShowing()) {
										loading.dismiss();
									}
								}
							}, 100);

							if(statusCode != HttpStatus.SC_OK || StringUtil.isEmpty(response)) {		//验证与服务器不成功
								SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_connection_to_server_failed, Toast.LENGTH_SHORT);
							} else {											//验证与服务器成功，回调游戏
								EventArgs e = new EventArgs();
								try {
									// Each top-level key is copied into the event data as a
									// string; a parse error leaves the event partly filled, and
									// the code check below still decides the outcome.
									JSONObject jsonObject = new JSONObject(response);
									Iterator<String> keyIt = jsonObject.keys();
									while(keyIt.hasNext()) {
										String key = keyIt.next();
										e.addEventData(key, jsonObject.getString(key));
									}
								} catch (JSONException e2) {
									e2.printStackTrace();
									Log.e("GetIdentityListener", "json 格式有误      json:"+response, e2);
								}
								// Only code "0" counts as success. On success the login handler
								// gets the parsed fields, and the game gets the raw response.
								// Then the login with the game completes (the float view).
								if("0".equals(e.getEventData("code"))) {		//验证成功
									SelritraAPI.getLoginHandler().onLoginCompleted(e);
									IxbetroCom.callGameFunction(ToCallGame.IdentityResult.getValue(), response);
									SelritraAPI.getLoginHandler().onLoginCompletedWithGame(e);
									//上报Bridge服验证通过
									IxbetroHelper.statStepOfStartUp(StepStat.StepType.BridgeLoginSuccess);
								} else {									//验证失败
									SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_login_to_server_failed, Toast.LENGTH_SHORT);
								}
							}
						}
					});
					conn.exec(true);
					
					//上报请求Bridge服验证
					IxbetroHelper.statStepOfStartUp(StepStat.StepType.BridgeLogin);
					// Runs right after the request is started, not after its reply.
					IxbetroHelper.closeService();
				}			
			}
		}
		return "";
	}

}
