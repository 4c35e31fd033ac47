package com.talnora.pay.fortumo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.fortumo.callback.PaymentCallback;

import standin.BillingStandIn;

/**
 * Fortumo 支付：pays the order's service on Fortumo (a billing service: the billing stand-in in
 * stubs/ here), says how it ended and tells the pay callback.
 */
public class BillingPaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid = BillingStandIn.purchase(getIntent().getStringExtra("serviceID"));
		Toast.makeText(this, EfunResourceUtil.findStringByName(this,
				Controls.instance().getLanguageName(paid ? "pay_success" : "pay_unpaid")), Toast.LENGTH_LONG).show();
		PaymentCallback callback = EfunFortumoEntrance.getCallBack();
		if (callback != null) {
			callback.onPaymentFinished(paid);
		}
		finish();
	}
}
