/*
 * Base screen for Google Play purchases. onCreate reads the pay server URLs from resources, lets
 * the subclass replace them in initPay, then gets the order and the allowed SKUs from the
 * subclass. startPurchase buys the SKU, then posts the order's fields and the SKU to the pay
 * server, preferred URL first and the spare one on failure. Every registered wallet listener hears
 * the outcome, and onDestroy drops all listeners.
 */
package com.talnora.googlepay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.os.control.Controls;

import standin.BillingStandIn;

/**
 * Google Play 支付基类：子类给出支付地址、订单和商品。startPurchase buys on Google Play (a
 * billing service: the billing stand-in in stubs/ here); a paid purchase goes to the pay server
 * with the order, and the wallet listeners hear each result.
 */
public abstract class BaseBillActivity extends Activity {

	private String payPreferredUrl;
	private String paySpareUrl;
	private GoogleOrderBean googleOrderBean;
	private List<String> skus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initPay, so the subclass's setters override the resource values.
		payPreferredUrl = EfunResConfiguration.getGamePreferredUrl(this);
		paySpareUrl = EfunResConfiguration.getGameSpareUrl(this);
		initPay();
		googleOrderBean = initGoogleOrderBean();
		initWebOrderBean();
		skus = initSku();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EfunWalletService.getInstance().clearWalletListeners();
	}

	protected abstract List<String> initSku();

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	/** Sets the pay server's URLs, where the subclass has them. */
	protected void initPay() {
	}

	public void setPayPreferredUrl(String payPreferredUrl) {
		this.payPreferredUrl = payPreferredUrl;
	}

	public void setPaySpareUrl(String paySpareUrl) {
		this.paySpareUrl = paySpareUrl;
	}

	protected void startPurchase(final String sku) {
		// A SKU outside the subclass's list, or a purchase call that returns false, is reported as
		// unpaid, and nothing is sent to the pay server.
		if (skus == null || !skus.contains(sku) || !BillingStandIn.purchase(sku)) {
			showMessage("pay_unpaid");
			EfunWalletService.getInstance().notifyWallet(new EfunBaseWalletBean(EfunBaseWalletBean.PURCHASE_UNPAID, sku));
			return;
		}
		// Copies the order's fields, so adding the SKU leaves the order bean unchanged; a sku
		// already set on the order is replaced by this one.
		final Map<String, String> params = new HashMap<String, String>(googleOrderBean.getParams());
		params.put("sku", sku);
		EfunCommand command = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				// Runs on the worker thread. The path is appended directly to each base URL, so a
				// base must end with a slash.
				response = doPost(payPreferredUrl + "pay/google", params);
				if (response == null) {
					response = doPost(paySpareUrl + "pay/google", params);
				}
			}
		};
		command.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				JSONObject answer = null;
				try {
					answer = new JSONObject(cmd.getResponse());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a JSON answer with code "1000" counts as paid; a null or unparsable
				// response leaves answer null and counts as a failure.
				boolean paid = answer != null && "1000".equals(answer.optString("code"));
				showMessage(paid ? "pay_success" : "pay_failed");
				EfunWalletService.getInstance().notifyWallet(new EfunBaseWalletBean(
						paid ? EfunBaseWalletBean.PURCHASE_SUCCESS : EfunBaseWalletBean.PURCHASE_FAILED, sku));
				// The screen closes only after a paid result, and on failure it stays open for
				// another try.
				if (paid) {
					finish();
				}
			}
		});
		new EfunCommandAsyncTask(this, command).asyncExcute();
	}

	private void showMessage(String name) {
		String text = EfunResourceUtil.findStringByName(this, Controls.instance().getLanguageName(name));
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}
