/*
 * Forwards this activity's Android lifecycle to whatever listener is registered with
 * UILifecycleCallback, so subclasses get the forwarding just by extending it. Each callback runs
 * super first and then notifies the listener. The init methods return null for subclasses to
 * override.
 */
package com.talnora.os.google;

import android.os.Bundle;

import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.callback.UILifecycleCallback;

import java.util.List;

//提供google支付生命周期

public class BillingLifecycleActivity extends BaseBillActivity {

    /**
     * Flags naming the lifecycle step that each callback passes to setUILoginLifecycleListener.
     */
    private static final int ONCREATE = 1;
    private static final int ONSTART = 2;
    private static final int ONRESUME = 3;
    private static final int ONPAUSE = 4;
    private static final int ONSTOP = 5;
    private static final int ONDESTROY = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUILoginLifecycleListener(ONCREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUILoginLifecycleListener(ONSTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUILoginLifecycleListener(ONRESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setUILoginLifecycleListener(ONPAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setUILoginLifecycleListener(ONSTOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setUILoginLifecycleListener(ONDESTROY);
    }

    /**
     * Null placeholders; BillingActivity overrides all three with its own values.
     */
    @Override
    protected List<String> initSku() {
        return null;
    }

    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        return null;
    }

    @Override
    protected WebOrderBean initWebOrderBean() {
        return null;
    }

    /**
     * Looks up the listener on every call, so a listener set or cleared later takes effect at the
     * next step, and with none nothing happens. Only start, resume, pause and stop are passed on;
     * create, destroy and any unknown flag do nothing.
     */
    private void setUILoginLifecycleListener(int flag) {
        UILifecycleCallback.UILifecycleListener listnener = UILifecycleCallback.getInstance().getUILifecycleListener();
        if (listnener != null) {
            switch (flag) {
                case ONCREATE:
                    break;
                case ONSTART:
                    listnener.onStart();
                    break;
                case ONRESUME:
                    listnener.onResume();
                    break;
                case ONPAUSE:
                    listnener.onPause();
                    break;
                case ONSTOP:
                    listnener.onStop();
                    break;
                case ONDESTROY:
                    break;
            }
        }
    }

}
