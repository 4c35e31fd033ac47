/*
 * Shows one button per price in the e_fortumo_currencyvalue_ru array, labelled with the price and
 * the intent's money type. A tap starts a Fortumo order for that item through EfunFortumoEntrance,
 * passing on the launching intent's order fields.
 */
package com.talnora.pay.fortumo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.fortumo.EfunFortumoEntrance;

/**
 * Fortumo 充值界面：列出 ru 区商品的价格，点击后为该商品下单
 */
public class BillingActivity extends Activity implements View.OnClickListener {

	private String[] prices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		prices = getResources().getStringArray(EfunResourceUtil.findArrayIdByName(this, "e_fortumo_currencyvalue_ru"));
		for (int i = 0; i < prices.length; i++) {
			Button button = new Button(this);
			button.setText(prices[i] + " " + getIntent().getStringExtra("moneyType"));
			// The tag is the price's position, which is passed on as the item index, not the price
			// itself.
			button.setTag(i);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Every order field comes from the launching intent's extras; a missing one is passed as
		// null.
		Bundle b = getIntent().getExtras();
		EfunFortumoEntrance.getInstance().fortumoPay2(this, b.getString("uid"), b.getString("gameCode"),
				b.getString("serverCode"), b.getString("creditId"), b.getString("remark"), b.getString("efunRole"),
				b.getString("efunLevel"), b.getString("payForm"), b.getString("moneyType"), String.valueOf(v.getTag()),
				EfunFortumoEntrance.getCallBack());
	}
}
