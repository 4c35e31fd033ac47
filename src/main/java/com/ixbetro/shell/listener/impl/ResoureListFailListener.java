/*
 * Shows the resource-list failure: a short toast, then an exit dialog with the same message under
 * the tips title, ignoring its argument.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.selritra.api.SelritraAPI;

/**
 * 获取资源列表失败UI展示
 */
public class ResoureListFailListener implements IToCallListener{

	@Override
	public String toCall(String paramJson) {
		SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_res_list_error, Toast.LENGTH_SHORT);
		IxbetroHelper.showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_res_list_error);
		// Always returns an empty string.
		return "";
	}

}
