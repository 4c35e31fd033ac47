/*
 * Reports a failed server list fetch with a short toast and then an exit dialog, both using the
 * same server-list-failure text under the tips title.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.EldeZo.shell.R;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.selritra.api.SelritraAPI;

/**
 * 获取服务器列表失败
 */
public class GetServerListFailListener implements IToCallListener {

    @Override
    public String toCall(String paramJson) {
        SelritraAPI.getCommonDelegate().showToast(R.string.shell_tank_ru_getServerList_failed, Toast.LENGTH_SHORT);
        IxbetroHelper.showExitDialog(R.string.shell_tank_ru_tips, R.string.shell_tank_ru_getServerList_failed);
        // Nothing from the argument is used.
        return "";
    }

}
