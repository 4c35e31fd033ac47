/*
 * Reports a failed resource download: a short toast, then an exit dialog titled with the tips
 * string, both with the download-error text.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.selritra.api.SelritraAPI;

/**
 * 下载资源错误监听器
 */
public class DownloadResErrorListener implements IToCallListener{

	@Override
	public String toCall(String paramJson) {
		SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_download_res_error, Toast.LENGTH_SHORT);
		IxbetroHelper.showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_download_res_error);
		// The argument is never read; the result is always empty.
		return "";
	}

}
