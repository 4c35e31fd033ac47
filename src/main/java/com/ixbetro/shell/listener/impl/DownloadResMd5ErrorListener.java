/*
 * Reports a resource file whose MD5 check failed: a short toast, then an exit dialog titled with
 * the tips string, both with the resource-error text.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.selritra.api.SelritraAPI;

/**
 * 下载资源文件MD5值错误监听器
 */
public class DownloadResMd5ErrorListener implements IToCallListener{

	@Override
	public String toCall(String paramJson) {
		SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_res_error, Toast.LENGTH_SHORT);
		IxbetroHelper.showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_res_error);
		
		// The JSON argument is ignored and the reply is always empty.
		return "";
	}

}
