/*
 * Robolectric tests of Ixbetro_EFunActivity as a whole: start-up, sign-in through the
 * PageContainer screens, payments, web pages, VK invite, level tracking and the float view. Shell
 * functions are sent as the game sends them, and answers are read from started activities, toasts,
 * the calls recorded on Cocos2dxActivity and the order and step records of StandInServer. The
 * ActivityController is kept so tests can pause, resume and destroy the activity, and signIn gives
 * the guest sign-in on server 5 that several tests build on.
 */
package com.synodex.slg.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.MainLooper.await;
import static standin.MainLooper.idle;


import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.StepStat;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.selritra.api.EventArgs;
import com.selritra.api.SelritraAPI;
import com.talnora.os.callback.FbFeedCallback;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.logo.VKLogoView;
import com.talnora.vk.VKInviteActivity;

import standin.SignInStandIn;
import standin.StandInServer;
import standin.TrackingStandIn;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private StandInServer server;
	private ActivityController<Ixbetro_EFunActivity> controller;
	private Ixbetro_EFunActivity activity;

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
		controller = Robolectric.buildActivity(Ixbetro_EFunActivity.class).setup();
		activity = controller.get();
	}

	private static String call(ToCallShell function, String param) {
		String answer = IxbetroCom.callShellFunction(function.getValue(), param);
		idle();
		return answer;
	}

	/**
	 * Takes the next started activity off the queue, so each call reads a new start; null when
	 * none is left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Waits for any recorded game call with the prefix, since bridge answers come from another
	 * thread; old calls match too, hence the clear in signIn.
	 */
	private void awaitGameCall(String prefix) throws Exception {
		await(() -> Cocos2dxActivity.getGameCalls().stream().anyMatch(c -> c.startsWith(prefix)));
	}

	/** The game picks server 5, sign-in opens and the guest signs in: the bridge then answers. */
	private void signIn() throws Exception {
		// The first GetIdentity finds no signed-in user and opens the sign-in screens; the guest
		// button on LOGO signs in, and only once the delegate holds login params does a second
		// GetIdentity reach the bridge and answer IdentityResult.
		call(ToCallShell.ServerListResult,
				"[{\"serverId\":5,\"isOpenStat\":1,\"playerId\":\"r1\",\"playerName\":\"Ivan\",\"lvl\":\"8\",\"servicesUrl\":\"http://s5.example\"}]");
		call(ToCallShell.GetIdentity, "5");
		Intent signIn = started();
		assertEquals(PageContainer.class.getName(), signIn.getComponent().getClassName());
		PageContainer screens = Robolectric.buildActivity(PageContainer.class, signIn).setup().get();
		idle();
		((VKLogoView) screens.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGO").getView())
				.getMacButton().performClick();
		await(() -> SelritraAPI.getLoginDelegate().loginParams() != null);
		Cocos2dxActivity.getGameCalls().clear();
		call(ToCallShell.GetIdentity, "5");
		awaitGameCall("IdentityResult");
	}

	@Test
	public void appStartsVkShowsTheLogoAndRegistersEveryListener() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof VkApplication);
		// SignInStandIn.appId reports the id VK was initialized with, which VkManager.vkInit takes
		// from the com_vk_sdk_AppId resource.
		assertEquals(5120000, SignInStandIn.appId("vk"));
		assertEquals(View.VISIBLE, activity.getLogoView().getVisibility());
		assertNotNull(activity.getLogoView().getParent());
		// Every ToCallShell value must have a registered listener; the assertion message names any
		// value without one.
		for (ToCallShell call : ToCallShell.values()) {
			assertNotNull(call.name(), ToCallShellListenerRegister.getCallShell(call));
		}
		// The StartUpGame step is reported asynchronously, so it is awaited.
		await(() -> server.statCount("step", StepStat.StepType.StartUpGame.name()) > 0);
		assertEquals("1.0", new JSONObject(call(ToCallShell.GetConfig, "")).getString("version"));
	}

	@Test
	public void identityCallSignsInThenHandsTheBridgeAnswerToTheGame() throws Exception {
		signIn();
		assertFalse(activity.getEfunUserId().isEmpty());
		assertEquals(5, activity.getServerId());
		// The identity id joins the user id and server id with an underscore, ending in _5 for
		// server 5.
		assertEquals(activity.getEfunUserId() + "_5", activity.getIdentityId());
	}

	@Test
	public void backOnTheSignInLogoAsksToExit() throws Exception {
		// A login event from the SDK opens the sign-in screens; back on LOGO closes them, tells
		// the game to show its login button and asks to confirm exit, and the negative button
		// reopens sign-in.
		SelritraAPI.getLoginHandler().onLogin(new EventArgs());
		PageContainer screens = Robolectric.buildActivity(PageContainer.class, started()).setup().get();
		idle();
		screens.onBackPressed();
		idle();
		assertTrue(screens.isFinishing());
		assertTrue(Cocos2dxActivity.getGameCalls().stream().anyMatch(c -> c.startsWith("ShowLoginButton")));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.shell_tank_ru_confirm_exit), shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(PageContainer.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void payCreatesTheOrderAndOpensGooglePlayWhichEndsUnpaid() throws Exception {
		// Before sign-in Pay only toasts; after it, money 4.99 maps to SKU ru.hjtk.5usd, the
		// server keeps the order with its gold under the remark extra, and enterLayout in
		// BillingActivity ends unpaid.
		call(ToCallShell.Pay, "{\"money\":\"4.99\"}");
		assertEquals("Текущая функция перезарядки до сих пор не открыть, спасибо за внимание!", ShadowToast.getTextOfLatestToast());

		signIn();
		call(ToCallShell.Pay, "{\"efun\":\"1\",\"money\":\"4.99\",\"gold\":\"50\"}");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pay = started();
		assertEquals("ru.hjtk.5usd", pay.getStringExtra("paramSku"));
		assertEquals("50", server.order(pay.getStringExtra("remark")).get("gold"));
		BillingActivity google = Robolectric.buildActivity(BillingActivity.class, pay).setup().get();
		google.findViewById(com.EldeZo.efun.R.id.enterLayout).performClick();
		assertEquals("The purchase was not paid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameCallsOpenWebPayFortumoWebViewVkInviteAndTrackLevel8() throws Exception {
		// These functions open their screens with server 5 only selected, not signed in.
		call(ToCallShell.ServerListResult, "[{\"serverId\":5,\"playerId\":\"r1\",\"playerName\":\"Ivan\",\"lvl\":\"3\"}]");
		SelritraAPI.getLoginDelegate().setSelectServerId(5);
		call(ToCallShell.ThirdPartyPayment, "");
		assertEquals(EfunWebClient.class.getName(), started().getComponent().getClassName());
		call(ToCallShell.MessagePayment, "");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(com.talnora.pay.fortumo.ui.BillingActivity.class.getName(), started().getComponent().getClassName());
		// An empty url opens the default fan page; http and https urls pass unchanged to
		// WebViewActivity.
		call(ToCallShell.OpenWebView, "");
		assertEquals("http://fanpage.example/", started().getStringExtra("url"));
		call(ToCallShell.OpenWebView, "http://news.example/");
		Intent web = started();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://news.example/", web.getStringExtra("url"));
		call(ToCallShell.OpenWebView, "https://news.example/");
		assertEquals("https://news.example/", started().getStringExtra("url"));
		call(ToCallShell.OpenVk, "");
		assertEquals(VKInviteActivity.class.getName(), started().getComponent().getClassName());

		long before = TrackingStandIn.events().stream().filter("newRole_finishguide"::equals).count();
		// At level 3 UpgradeLvl tracks nothing; once the list reports level 8 for server 5 it
		// tracks newRole_finishguide once more than before.
		call(ToCallShell.UpgradeLvl, "");
		call(ToCallShell.ServerListResult, "[{\"serverId\":5,\"lvl\":\"8\"}]");
		call(ToCallShell.UpgradeLvl, "");
		assertEquals(before + 1, TrackingStandIn.events().stream().filter("newRole_finishguide"::equals).count());
	}

	@Test
	public void floatViewFollowsTheGameActivityAndTheShareResultIsHandedOn() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		int before = content.getChildCount();
		signIn();
		// The float view is added after sign-in off the main thread, so the child count is awaited
		// and the new child sits at the old count.
		await(() -> content.getChildCount() > before);
		View floatView = content.getChildAt(before);
		controller.pause();
		assertEquals(View.GONE, floatView.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, floatView.getVisibility());

		boolean[] shared = { false };
		FbFeedCallback.getInstance().setFbFeedListener(new FbFeedCallback.FbFeedListener() {
			public void onSuccess() {
				shared[0] = true;
			}

			public void onFail() {
			}
		});
		// A result for request 2 with code 10000 reaches the FbFeedCallback listener as a success.
		activity.onActivityResult(2, 10000, null);
		assertTrue(shared[0]);
		controller.pause().stop().destroy();
		assertNull(floatView.getParent());
	}
}
