/*
 * Robolectric tests of the EfunPlatform calls a game makes: sign-in, Google Play, web and Fortumo
 * pay, the float view, Facebook and VK share, VK invite and fan page, ads tracking and lifecycle
 * listeners. A plain Activity acts as the game, and each call is checked by the activity it
 * starts, the listener calls collected in heard, logs, or the TrackingStandIn and PushStandIn
 * records. StandInServer is started before each test.
 */
package com.talnora.os.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.os.callback.FbFeedCallback;
import com.talnora.os.callback.OnPayListener;
import com.talnora.os.callback.UILifecycleCallback;
import com.talnora.os.callback.VKFeedCallback;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;
import com.talnora.os.ui.FacebookActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.vk.FansWebClient;
import com.talnora.vk.VKInviteActivity;

import standin.PushStandIn;
import standin.SignInStandIn;
import standin.StandInServer;
import standin.TrackingStandIn;

@RunWith(RobolectricTestRunner.class)
public class EfunPlatformTest {

	private final EfunPlatform platform = EfunPlatform.getInstance();
	/**
	 * JUnit builds a new instance per test, so heard starts empty each time.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity game;

	@Before
	public void start() throws Exception {
		StandInServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent started() {
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * The first child of the content view is where FansWebClient puts its WebView.
	 */
	private static WebView webView(Activity activity) {
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void loginOpensTheSignInScreensAndPayNeedsIt() {
		// Before efunLogin, Google Play pay starts nothing; after efunLogin opens sign-in, it
		// starts BillingActivity with the price as paramMoney, and leaving there unpaid calls
		// OnOthers only.
		platform.efunAssignLanguage("");
		platform.efunGooglePlay(game, "77", "p1", "5", "ru.hjtk.1usd", "gold", "0.99", "8", "Ivan", "T1", null);
		assertNull(started());

		platform.efunLogin(game, params -> {
		});
		assertEquals(PageContainer.class.getName(), started().getComponent().getClassName());
		platform.efunGooglePlay(game, "77", "p1", "5", "ru.hjtk.1usd", "gold", "0.99", "8", "Ivan", "T1", new OnPayListener() {
			public void OnSuccess() {
				heard.add("success");
			}

			public void OnOthers() {
				heard.add("others");
			}
		});
		Intent pay = started();
		assertEquals("0.99", pay.getStringExtra("paramMoney"));
		Robolectric.buildActivity(BillingActivity.class, pay).setup().get()
				.findViewById(com.EldeZo.efun.R.id.enterLayout).performClick();
		assertEquals(List.of("others"), heard);
	}

	@Test
	public void webAndFortumoPayOpenTheirScreens() throws Exception {
		platform.efunAssignLanguage("ru_RU");
		platform.efunGuanWang(game, "77", "p1", "5", "8", "Ivan", null);
		Intent web = started();
		assertEquals(EfunWebClient.class.getName(), web.getComponent().getClassName());
		// The web pay URL carries user, credit and server codes and the assigned language as query
		// parameters.
		assertTrue(web.getStringExtra("url").contains("userId=77&creditId=p1&serverCode=5"));
		assertTrue(web.getStringExtra("url").contains("payFrom=efun&payType=moblie&remark=&language=ru_RU"));

		platform.efunFortumoPay(game, "77", "p1", "5", "8", "Ivan", "");
		// Fortumo pay starts its screen asynchronously, hence the await.
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent fortumo = started();
		assertEquals(com.talnora.pay.fortumo.ui.BillingActivity.class.getName(), fortumo.getComponent().getClassName());
		assertEquals("p1", fortumo.getStringExtra("creditId"));
		assertEquals("5", fortumo.getStringExtra("serverCode"));
	}

	@Test
	public void floatViewShowsHidesAndGoesAwayAndOpensThePlatformPage() {
		ViewGroup content = game.findViewById(android.R.id.content);
		platform.efunCreateFloatView(game, "77", "5", "r1", "Ivan", "8", "", "r1", true);
		// The float view is the last child added; clicking it opens a page whose URL carries
		// uid=77.
		View floatView = content.getChildAt(content.getChildCount() - 1);
		platform.efunHiddenFloatView(game);
		assertEquals(View.GONE, floatView.getVisibility());
		platform.efunVisibilityFloatView(game);
		assertEquals(View.VISIBLE, floatView.getVisibility());
		floatView.performClick();
		assertTrue(started().getDataString().contains("uid=77"));
		platform.efunRemoveFloatView(game);
		assertNull(floatView.getParent());
	}

	@Test
	public void facebookAndVkSharesReachTheirListeners() {
		FbFeedCallback.FbFeedListener fb = new FbFeedCallback.FbFeedListener() {
			public void onSuccess() {
				heard.add("fb done");
			}

			public void onFail() {
				heard.add("fb failed");
			}
		};
		VKFeedCallback.VKFeedListener vk = new VKFeedCallback.VKFeedListener() {
			public void onComplete() {
				heard.add("vk done");
			}

			public void onCancel() {
				heard.add("vk cancelled");
			}
		};
		// The first pass is signed in and both shares succeed; the second signs both services out
		// with null and both fail, giving the four entries in order. Facebook's share result is
		// read from FacebookActivity and handed back through efunFbShareResult with request 2.
		for (String user : new String[] { "ivan", null }) {
			SignInStandIn.signIn("fb", user);
			SignInStandIn.signIn("vk", user);
			platform.efunFbShareFeed(game, "http://game.example", "", "Tanks", "", "", fb);
			Intent share = started();
			Activity facebook = Robolectric.buildActivity(FacebookActivity.class, share).setup().get();
			platform.efunFbShareResult(2, shadowOf(facebook).getResultCode(), null);
			platform.efunVKShare(game, null, "Tanks", "", "Play", "http://game.example", true, vk);
		}
		// Both services are signed back in so later tests start with a user.
		SignInStandIn.signIn("vk", "ivan");
		SignInStandIn.signIn("fb", "ivan");
		assertEquals(List.of("fb done", "vk done", "fb failed", "vk cancelled"), heard);
	}

	@Test
	public void vkInviteRunsItsRequestAndTheFanPageOpensItsUrl() {
		SignInStandIn.signIn("vk", "ivan");
		platform.efunVKInvite(game, "77", "r1", "Ivan", "5");
		Robolectric.buildActivity(VKInviteActivity.class, started()).setup();
		// VKLogUtil.logD joins tag and message, so a log under efun_vk starting with
		// invite-onComplete: and holding the role name shows the invite request completed.
		assertTrue(ShadowLog.getLogsForTag("efun_vk").stream()
				.anyMatch(log -> log.msg.startsWith("invite-onComplete:") && log.msg.contains("\"roleName\":\"Ivan\"")));

		// An empty fan-page URL opens nothing; a given one is loaded into FansWebClient's WebView.
		platform.efunVKFansPage(game, "");
		assertNull(started());
		platform.efunVKFansPage(game, "http://vk.example/tanks");
		Activity fans = Robolectric.buildActivity(FansWebClient.class, started()).setup().get();
		assertEquals("http://vk.example/tanks", shadowOf(webView(fans)).getLastLoadedUrl());
	}

	@Test
	public void adsRunTheGameHooksOnceOrEveryTimeAndTrackingIsKept() {
		int before = TrackingStandIn.events().size();
		// Two calls track appsflyer_start each time but facebook_activate only once; the first
		// push registration names the push host.
		platform.efunAds(game);
		platform.efunAds(game);
		List<String> events = TrackingStandIn.events().subList(before, TrackingStandIn.events().size());
		assertEquals(2, events.stream().filter("appsflyer_start"::equals).count());
		assertEquals(1, events.stream().filter("facebook_activate"::equals).count());
		assertEquals("push.vendor.example", PushStandIn.registrations().get(0).get("host"));
		platform.efunTrackingEvent(game, "newRole_finishguide");
		List<String> all = TrackingStandIn.events();
		assertEquals("newRole_finishguide", all.get(all.size() - 1));
	}

	@Test
	public void lifecycleListenersHearTheSignInAndPayScreens() {
		UILifecycleCallback.UILifecycleListener listener = new UILifecycleCallback.UILifecycleListener() {
			public void onStart() {
				heard.add("start");
			}

			public void onStop() {
			}

			public void onResume() {
				heard.add("resume");
			}

			public void onPause() {
			}
		};
		// Only start and resume are heard because setup stops at resumed; the Google Play listener
		// hears BillingActivity the same way, adding the second pair.
		platform.efunLoginLifecycle(game, listener);
		Robolectric.buildActivity(PageContainer.class).setup();
		assertEquals(List.of("start", "resume"), heard);
		platform.efunGooglePlayLifecycle(game, listener);
		Intent pay = new Intent(game, BillingActivity.class).putExtra("paramSku", "ru.hjtk.1usd");
		Robolectric.buildActivity(BillingActivity.class, pay).setup();
		assertEquals(List.of("start", "resume", "start", "resume"), heard);
	}
}
