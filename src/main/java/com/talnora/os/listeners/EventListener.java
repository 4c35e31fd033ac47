/*
 * Turns SDK login and registration events into tracking events through EfunAF, logging each one
 * first.
 */
package com.talnora.os.listeners;

import android.content.Context;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.SdkManager;

public class EventListener extends AdsEventListener {

    @Override
    public void loginEvent(Context context, int status) {
        // Status is only logged; every login, whatever its status, records the next-day login
        // event.
        Log.i("efun", "login:" + status);
        EfunAF.getInstance().addNextDayLoginEvent(context);
    }

    @Override
    public void registerEvent(Context context, int regType) {
        // regType holds the SdkManager request codes, which the switch below matches.
        Log.i("efun", "event_reg:" + regType);
        // Only mac, Facebook and efun registrations send an event; any other type is only logged.
        switch (regType) {
            case SdkManager.Request.REQUEST_LOGIN_MAC:
                EfunAF.getInstance().addRegisterEvent(context, "af_mc_register");
                break;
            case SdkManager.Request.REQUEST_LOGIN_FACEBOOK:
                EfunAF.getInstance().addRegisterEvent(context, "af_fb_register");
                break;
            case SdkManager.Request.REQUEST_REGISTER:
                EfunAF.getInstance().addRegisterEvent(context, "af_efun_register");
                break;
        }
    }
}
