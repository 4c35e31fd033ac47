/*
 * Starts a payment: the game's JSON fields are merged into a clone of the pay channel's event
 * data, which is then passed to the registered pay handler.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.StringUtil;
import com.selritra.api.EventArgs;
import com.selritra.api.IPayHandler;
import com.selritra.api.SelritraAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起充值事件
 */
public class PayListener implements IToCallListener{

	@Override
	public String toCall(String str) {
		if(StringUtil.isEmpty(str)) {			//参数错误
			SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_param_error, Toast.LENGTH_SHORT);
		} else {
			IPayHandler payHandler = SelritraAPI.getPayHandler();
			if(payHandler != null) {
				// Keys from the JSON are added on top of the channel data, and each value is read
				// as a string.
				EventArgs ea = SelritraAPI.getPayDelegate().getPayChannel().clone();
				try {
					JSONObject payJson = new JSONObject(str);
					Iterator<String> keyIt = payJson.keys();
					while(keyIt.hasNext()) {
						String key = keyIt.next();
						ea.addEventData(key, payJson.getString(key));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_json_error, Toast.LENGTH_SHORT);
				}
				// Called even after a JSON error, with whatever fields were added before it; with
				// no pay handler, nothing is sent.
				payHandler.onPay(ea);
			}
		}
		return "";
	}

}
