/*
 * Hands the server list string from the game to the login delegate as it is, or shows a short
 * failure toast when it is empty.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.StringUtil;
import com.selritra.api.SelritraAPI;

/**
 * 返回服务器列表的事件
 */
public class ServerListResultListener implements IToCallListener{

	@Override
	public String toCall(String str) {
		if(StringUtil.isEmpty(str))
			SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_getServerList_failed, Toast.LENGTH_SHORT);
		else {
			// The raw string is stored here without being parsed.
			SelritraAPI.getLoginDelegate().setAllServerList(str);
		}
		return "";
	}

}
