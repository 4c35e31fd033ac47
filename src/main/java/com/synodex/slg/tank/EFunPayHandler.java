/*
 * Handles a game payment request in three steps. It shows a progress dialog, posts the player's
 * ids and the requested money and gold to createOrderUrl to get an order id, then starts the
 * platform purchase with efunGooglePlay on the UI thread. That purchase uses a product chosen from
 * the money amount. The ids come from the activity, filled by EFunLoginHandler.onLoginCompleted,
 * and from the login delegate's player info. The single ProgressDialog field is reused across
 * calls and dismissed when the server answers.
 */
package com.synodex.slg.tank;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.EldeZo.efun.R;
import com.talnora.os.entrance.EfunPlatform;
import com.ixbetro.shell.Config;
import com.ixbetro.util.HttpConnection;
import com.ixbetro.util.StringUtil;
import com.selritra.api.EventArgs;
import com.selritra.api.IPayHandler;
import com.selritra.api.SelritraAPI;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EFunPayHandler implements IPayHandler {
	private ProgressDialog loading = null;
	private Ixbetro_EFunActivity activity;
	/**
	 * Read once per handler from the Config key "createOrderUrl". The second argument is the
	 * fallback passed to Config.getString.
	 */
	private final String createOrderUrl = Config.instance().getString("createOrderUrl", "http://bridge.example/rh/xiaomi/createdOrder");

	public EFunPayHandler(Ixbetro_EFunActivity context) {
		super();
		activity = context;
	}
	@Override
    public void onPay(EventArgs eventArgs) {
        // Without an "efun" entry in the event data no order is made, and only a fixed message is
        // toasted.
        if (eventArgs.getEventData("efun") == null) {//【游戏参数】为null
        	SelritraAPI.getCommonDelegate().showToast("Текущая функция перезарядки до сих пор не открыть, спасибо за внимание!", Toast.LENGTH_SHORT);
        } else if (loading != null && loading.isShowing()) {
			// A call while the dialog is still up only dismisses it and sends no request.
			loading.dismiss();
		} else {
			// The dialog is created on the UI thread on first use and shown again on later calls.
			// The request below is built and sent without waiting for it.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (loading == null) {
						loading = ProgressDialog
								.show(activity, "", activity
										.getString(R.string.shell_tank_ru_request_order));
						loading.setCancelable(true);
					} else {
						loading.show();
					}
				}
			});
			final String money = eventArgs.getEventData("money");
			final String gold = eventArgs.getEventData("gold");
        	// These names are what the order server receives. playerId is the identity id stored
        	// at login, while identityName and userId both carry the platform user id.
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("qdCode1", String.valueOf(Config.instance().QD_Code1)));
        	params.add(new BasicNameValuePair("qdCode2", String.valueOf(Config.instance().QD_Code2)));
            params.add(new BasicNameValuePair("serverId", String.valueOf(activity.getServerId())));
            params.add(new BasicNameValuePair("playerId", activity.getIdentityId()));
            params.add(new BasicNameValuePair("playerName", SelritraAPI.getLoginDelegate().getPlayerInfoByKey("playerName")));
            params.add(new BasicNameValuePair("playerOther", ""));
            params.add(new BasicNameValuePair("identityName", activity.getEfunUserId()));
            params.add(new BasicNameValuePair("exchangeUrl", SelritraAPI.getLoginDelegate().getServerByKey("servicesUrl")));
            params.add(new BasicNameValuePair("gameKey", Config.instance().Game_Key));
            params.add(new BasicNameValuePair("userId", activity.getEfunUserId()));
            params.add(new BasicNameValuePair("gold", gold));
            params.add(new BasicNameValuePair("money", money));
    		// The callback first dismisses the dialog on the UI thread, whatever the outcome. An
    		// empty result shows a network error toast, while a non-empty result with a status
    		// other than 200 ends silently.
    		HttpConnection.create(createOrderUrl, params, new HttpConnection.CallbackListener() {
        		@Override
        		public void callBack(int responseCode, String result) {
        			activity.runOnUiThread(new Runnable() {
        				@Override
    					public void run() {
    	        			if (loading.isShowing()) {
    							loading.dismiss();
    						}
    					}
    				});
        			if(StringUtil.isEmpty(result)){
        				SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_web_error, Toast.LENGTH_SHORT);
        				return;
        			}
        			if (responseCode==HttpURLConnection.HTTP_OK) {
        				String orderId = null;
						try {
							// The reply must be JSON with an int "code". Code 0 means "desc" holds
							// the order id, and any other code shows "desc" as the toast.
							// Unparsable JSON shows an unknown-error toast.
							JSONObject json = new JSONObject(result);
						    int code = json.getInt("code");
						    if(code != 0){
						    	SelritraAPI.getCommonDelegate().showToast(json.getString("desc"), Toast.LENGTH_SHORT);
						    	return;
						    }
						    orderId = json.getString("desc");
						} catch (JSONException e) {
							e.printStackTrace();
							SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_unknown_error, Toast.LENGTH_SHORT);
							return;
						}
						final String _orderId = orderId;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final String userId = activity.getEfunUserId();
								final String roleId = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("playerId");
								final String serverId = String.valueOf(activity.getServerId());
								final String lvl = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("lvl");
								final String playerName = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("playerName");
								// The amount string is matched against six fixed prices by float
								// equality. For example, "4.99" parses to the same float as 4.99f
								// and selects the second product id, while an amount such as
								// "2.50" matches none and falls back to the first id.
								float money_f = Float.valueOf(money);
								String productId = null;
								if(money_f == 0.99f){
									productId = "ru.hjtk.1usd";
								}else if(money_f == 4.99f){
									productId = "ru.hjtk.5usd";
								}else if(money_f == 9.99f){
									productId = "ru.hjtk.10usd";
								}else if(money_f == 19.99f){
									productId = "ru.hjtk.20usd";
								}else if(money_f == 49.99f){
									productId = "ru.hjtk.50usd";
								}else if(money_f == 99.99f){
									productId = "ru.hjtk.100usd";
								}else{
									productId = "ru.hjtk.1usd";
								}
								// The product name argument is a fixed string, and the server's
								// order id is passed last, after the player's level and name.
								EfunPlatform.getInstance().efunGooglePlay(activity, userId, roleId, serverId, productId,
										"золотые монеты", money, lvl, playerName, _orderId);
							}
						});
        			}
        		}
        	}).exec(true);
        }
    }
}
