/*
 * Robolectric tests that drive the pay flows against the local HTTP server from
 * StandInServer.start: the Google Play pay screen, unpaid and paid, the web pay page, and
 * Fortumo's item list and its refused path. Setup registers a wallet listener that appends each
 * purchase state to `states`, and the tests compare that list with the codes they expect.
 * Activities that a flow starts are not launched by Robolectric, so each test pops the started
 * Intent from the shadow and builds that activity itself. Work from other threads is waited for
 * with MainLooper.await, which idles the main looper between checks.
 */
package com.talnora.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.MainLooper.await;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.EldeZo.efun.R;
import com.talnora.core.db.EfunDatabase;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.os.callback.GuanWangFinishCallback;
import com.talnora.os.control.Controls;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.fortumo.ui.BillingPaymentActivity;

import standin.PaidBilling;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Purchase states in the order the wallet listener got them. JUnit 4 makes a new instance for
	 * each test method, so every test starts with an empty list.
	 */
	private final List<Integer> states = new ArrayList<Integer>();
	private StandInServer server;
	private Activity game;

	@Before
	public void start() throws Exception {
		// start() returns the one server of the process, so orders stored by earlier tests are
		// still there.
		server = StandInServer.start();
		Controls.instance().setAssignLanguage("ru_RU");
		// The listener appends each state's getPurchaseState(); the assertions on `states` rely on
		// it.
		EfunWalletService.getInstance().addWalletListeners(state -> states.add(state.getPurchaseState()));
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The pay screen as efunGooglePlay opens it for EFunPayHandler's order T9. */
	private BillingActivity openGooglePlay() {
		// Every extra is put as a String; these are the order fields the pay screen reads.
		Intent it = new Intent(game, BillingActivity.class);
		String[][] extras = { { "userId", "77" }, { "creditId", "p1" }, { "serverCode", "5" }, { "paramSku", "ru.hjtk.5usd" },
				{ "paramWing", "gold coins" }, { "paramMoney", "4.99" }, { "efunLevel", "8" }, { "efunRole", "Ivan" },
				{ "remark", "T9" } };
		for (String[] e : extras) {
			it.putExtra(e[0], e[1]);
		}
		// setup() takes the activity through create, start and resume, so its views are laid out
		// before the test looks them up.
		return Robolectric.buildActivity(BillingActivity.class, it).setup().get();
	}

	@Test
	public void googlePlayShowsTheOrderAndEndsUnpaid() {
		BillingActivity pay = openGooglePlay();
		assertEquals("4.99", ((TextView) pay.findViewById(R.id.money_text_view)).getText().toString());
		assertEquals("gold coins", ((TextView) pay.findViewById(R.id.runestone_text_view)).getText().toString());
		assertEquals("Buy", ((TextView) pay.findViewById(R.id.enter)).getText().toString());
		// The billing payer is left as it is here, and BillingStandIn's payer answers false, so
		// the screen reports the purchase as unpaid: one toast and the single state 100001.
		pay.findViewById(R.id.enterLayout).performClick();
		assertEquals("The purchase was not paid", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(100001), states);
		// Cancelling finishes the screen, which isFinishing() then reports.
		pay.findViewById(R.id.cancelLayout).performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void paidPurchaseGoesToThePayUrlsOfTheDynamicUrlBean() throws Exception {
		// The preferred pay URL points at port 9 and the spare one at 18080. The order asserted on
		// the server below shows that the payment reached the spare address.
		EfunDatabase.saveSimpleInfo(game, "Efun.db", "EFUN_DYNAMIC_URL",
				"{\"efunPayPreferredUrl\":\"http://127.0.0.1:9/\",\"efunPaySpareUrl\":\"http://127.0.0.1:18080/\"}");
		BillingActivity pay = openGooglePlay();
		// PaidBilling swaps the payer for one that answers true and restores it in a finally
		// block, so only purchases made during this click count as paid.
		PaidBilling.run(() -> pay.findViewById(R.id.enterLayout).performClick());
		// The result comes back from another thread, so the test idles the main looper, for at
		// most 5 seconds, until a state has arrived.
		await(() -> !states.isEmpty());
		assertEquals(List.of(100000), states);
		// /pay/google stores a payment under "google:" plus its remark, and the remark extra is
		// "T9".
		assertEquals("ru.hjtk.5usd", server.order("google:T9").get("sku"));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void webPayOpensThePageWithTheOrder() {
		// An array, so the lambda can set the flag.
		boolean[] closed = { false };
		GuanWangFinishCallback.getInstance().setGuanWangFinishListener(() -> closed[0] = true);
		WebOrderBean order = new WebOrderBean();
		order.setUserId("77");
		order.setServerCode("5");
		order.setEfunRole("Ivan Petrov");
		EfunPayUtil.startGWWallet(game, order, new Intent(game, EfunWebClient.class));
		// getNextStartedActivity also removes the Intent from the shadow's queue.
		Intent started = shadowOf(game).getNextStartedActivity();
		org.robolectric.android.controller.ActivityController<EfunWebClient> web = Robolectric
				.buildActivity(EfunWebClient.class, started).setup();
		// The WebView is taken as the first child of the content view.
		WebView view = (WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0);
		// In the query, the space in "Ivan Petrov" becomes "+", as in form encoding.
		assertEquals("http://127.0.0.1:18080/pay/web?gameCode=tank&userId=77&serverCode=5&efunRole=Ivan+Petrov",
				shadowOf(view).getLastLoadedUrl());
		// Destroying the page activity must call the finish listener, as the next assertion
		// checks.
		web.destroy();
		assertTrue(closed[0]);
	}

	@Test
	public void fortumoOrdersTheItemPicked_orOpensThePageWhenRefused() throws Exception {
		// null means the result callback has not run yet; FALSE means it reported unpaid.
		Boolean[] paid = { null };
		EfunFortumoEntrance.getInstance().fortumoPay(game, "77", "hjtk", "5", "p1", "remark", "Ivan", "8", "efun", "RUB",
				result -> paid[0] = result);
		Intent[] started = { null };
		// peek inside the loop leaves the Intent queued while polling; the next line removes it,
		// so a later peek sees only activities started after it.
		await(() -> (started[0] = shadowOf(game).peekNextStartedActivity()) != null);
		shadowOf(game).getNextStartedActivity();
		com.talnora.pay.fortumo.ui.BillingActivity items = Robolectric
				.buildActivity(com.talnora.pay.fortumo.ui.BillingActivity.class, started[0]).setup().get();
		ViewGroup list = (ViewGroup) ((ViewGroup) items.findViewById(android.R.id.content)).getChildAt(0);
		// Index 1 of the list must show "75 RUB".
		assertEquals("75 RUB", ((TextView) list.getChildAt(1)).getText().toString());
		list.getChildAt(1).performClick();
		await(() -> (started[0] = shadowOf(items).peekNextStartedActivity()) != null);
		shadowOf(items).getNextStartedActivity();
		// For gameCode "hjtk", /fortumo/ stores the order under "F" plus the count of stored
		// orders and returns that id, which comes back here as the orderId extra.
		assertEquals("tank_ru_2", started[0].getStringExtra("serviceID"));
		assertEquals("75", server.order(started[0].getStringExtra("orderId")).get("money"));
		// Built with the default payer, the payment screen ends unpaid, which the callback's FALSE
		// and the toast confirm.
		Robolectric.buildActivity(BillingPaymentActivity.class, started[0]).setup();
		assertEquals(Boolean.FALSE, paid[0]);
		assertEquals("The purchase was not paid", ShadowToast.getTextOfLatestToast());

		// For gameCode "other", the server's /control answer has isvalid "1" and a pay page URL,
		// so the entrance opens that URL with ACTION_VIEW instead of the item list. No callback is
		// passed.
		EfunFortumoEntrance.getInstance().fortumoPay(game, "77", "other", "5", "p1", "", "Ivan", "8", "efun", "RUB", null);
		await(() -> (started[0] = shadowOf(game).peekNextStartedActivity()) != null);
		shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("http://127.0.0.1:18080/pay/web?gameCode=other", started[0].getDataString());
	}
}
