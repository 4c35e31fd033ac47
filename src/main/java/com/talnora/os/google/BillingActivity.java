/*
 * Shows one purchase offer and starts a Google purchase for it when the buy area is tapped. Order
 * data arrives as intent extras, which initGoogleOrderBean copies into fields and into the shared
 * orderBean. initSku builds the product id list from the fixed ids plus the requested one, and
 * initPay picks the payment URLs. Labels come from string resources named by the assigned language
 * plus a fixed suffix, and cancel just closes the screen. Lifecycle forwarding is inherited from
 * BillingLifecycleActivity.
 */
package com.talnora.os.google;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.control.Controls;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends BillingLifecycleActivity {
    /**
     * Single order bean, filled in place by initGoogleOrderBean and returned from it.
     */
    GoogleOrderBean orderBean = new GoogleOrderBean();
    private TextView btncacle, btnenter, moneyTextView, runestoneTextView;
    private TextView txtOne, txtTwo, txtThree, txtFour;
    private LinearLayout cancleLayout, enterLayout;
    /**
     * Set from intent extras in initGoogleOrderBean. paramSku is the product bought; paramWing and
     * paramMoney are only shown as text.
     */
    private String paramSku, paramWing, paramMoney;
    private String userId, creditId, serverCode, prefix, remark, efunRole;
    private String efunLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //显示无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Android requires the no-title feature to be requested before content is set, so the
        // window setup above has to stay ahead of this call.
        setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_activity_billing"));

        // Must run before the listeners below, because it assigns cancleLayout and enterLayout;
        // swapping the order leaves them null when the listeners are set.
        initView();

        cancleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null product id throws and ends the app instead of starting a
                // purchase; otherwise the id goes to the inherited startPurchase.
                if (TextUtils.isEmpty(paramSku)) {
                    throw new RuntimeException("paramSku设置错误,不能为null或\"\"");
                } else {
                    startPurchase(paramSku);
                }
            }
        });
    }

    private void initView() {
        txtOne = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_one"));
        txtTwo = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_two"));
        txtThree = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_three"));
        txtFour = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "text_four"));
        btncacle = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "cancel"));
        btnenter = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "enter"));

        btncacle.setTextColor(Color.WHITE);
        btnenter.setTextColor(Color.WHITE);

        // The language code is lowered to build resource names, so a language of "EN" gives
        // "en_text_one", "en_cancel" and "en_buy". When it is empty, the layout's own texts are
        // kept.
        prefix = Controls.instance().getAssignLanguage().toLowerCase();

        if (!TextUtils.isEmpty(prefix)) {
            txtOne.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_text_one").toString()));

            txtTwo.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_text_two").toString()));

            txtThree.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_text_three").toString()));
            txtFour.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_text_four").toString()));

            btncacle.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_cancel").toString()));

            btnenter.setText(EfunResourceUtil.findStringIdByName(this,
                    new StringBuilder(prefix).append("_buy").toString()));
        }


        moneyTextView = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "money_text_view"));
        // paramMoney and paramWing are only set by initGoogleOrderBean, so these texts carry
        // values only if that method ran before initView; otherwise they are set to null.
        moneyTextView.setText(paramMoney);

        runestoneTextView = (TextView) findViewById(EfunResourceUtil.findViewIdByName(this, "runestone_text_view"));
        runestoneTextView.setText(paramWing);

        cancleLayout = (LinearLayout) findViewById(EfunResourceUtil.findViewIdByName(this, "cancelLayout"));
        enterLayout = (LinearLayout) findViewById(EfunResourceUtil.findViewIdByName(this, "enterLayout"));
    }

    @Override
    protected List<String> initSku() {
        List<String> list = new ArrayList<>();
        list.add("ru.hjtk.1usd");
        list.add("ru.hjtk.5usd");
        list.add("ru.hjtk.10usd");
        list.add("ru.hjtk.20usd");
        list.add("ru.hjtk.50usd");
        list.add("ru.hjtk.100usd");
        // The six fixed ids are always offered, and paramSku is required. It is appended only when
        // absent, so "ru.hjtk.5usd" leaves six entries while any other non-empty id makes seven.
        if (TextUtils.isEmpty(paramSku)) {
            throw new RuntimeException("paramSku设置错误,不能为null或\"\"");
        } else {
            if (!list.contains(paramSku)) {
                list.add(paramSku);
            }
        }
        return list;
    }

    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("execute initOrderBean");
        // Every order field is read from the launching intent's extras, and the code expects that
        // bundle to be present.
        Bundle b = getIntent().getExtras();
        userId = b.getString("userId");
        creditId = b.getString("creditId");
        serverCode = b.getString("serverCode");
        paramSku = b.getString("paramSku");
        paramWing = b.getString("paramWing");
        paramMoney = b.getString("paramMoney");
        efunLevel = b.getString("efunLevel");
        efunRole = b.getString("efunRole");
        remark = b.getString("remark");
        // The pay source defaults to "efun". When the channel flag is on, the channel's value
        // replaces it; if that value is empty, it falls back to "efun" again.
        String payfrom = "efun";
        if (AppUiConfiguration.getChannelEnable(this)) {
            payfrom = AppUiConfiguration.getChannelPayFrom(this);
            if (TextUtils.isEmpty(payfrom))
                payfrom = "efun";
        }
        orderBean.setPayFrom(payfrom);
        orderBean.setUserId(userId);
        orderBean.setCreditId(creditId);
        orderBean.setServerCode(serverCode);
        orderBean.setSku(paramSku);
        orderBean.setEfunLevel(efunLevel);
        orderBean.setEfunRole(efunRole);
        orderBean.setRemark(remark);
        // The language is read straight from Controls rather than from prefix, so it keeps its
        // original case here, unlike the resource names.
        orderBean.setLanguage(Controls.instance().getAssignLanguage());


        EfunLogUtil.logI("userId: " + userId + "  creditId: " + creditId + "  serverCode: " + serverCode + "  paramSku:" + paramSku + "  level:" + efunLevel + "  role:" + efunRole + "  remark:" + remark + "  language  " + Controls.instance().getAssignLanguage());
        return orderBean;
    }

    @Override
    protected WebOrderBean initWebOrderBean() {
        // This screen uses no web order, so it returns null.
        return null;
    }

    @Override
    protected void initPay() {
        // Both payment URLs are set only when a dynamic URL bean exists. With no bean, whatever
        // the base class holds is left unchanged.
        UrlBean bean = EfunDynamicUrl.getUrlBean(this);

        if (bean != null) {
            setPayPreferredUrl(bean.getEfunPayPreferredUrl());
            setPaySpareUrl(bean.getEfunPaySpareUrl());
        }
    }
}
