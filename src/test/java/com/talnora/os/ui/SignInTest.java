/*
 * Robolectric tests of the PageContainer sign-in screens as efunLogin opens them: guest, VK and
 * Facebook sign-in, register, login from a saved form, password reset and retrieval, account
 * binding and back navigation. Setup assigns language and login type and registers an
 * OnEfunLoginListener whose LoginParameters go to finished, and screens are found by fragment tag
 * in the current stack fragment. Buttons are clicked and the main looper idled, and results come
 * from toasts, finished, tracking events and values saved in Efun.db; server answers come off the
 * main thread, so they are awaited.
 */
package com.talnora.os.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.MainLooper.await;
import static standin.MainLooper.idle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.RegisterView;
import com.talnora.os.ui.view.ResetPasswordView;
import com.talnora.os.ui.view.RetrievePasswordView;
import com.talnora.os.ui.view.logo.VKLogoView;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import standin.SignInStandIn;
import standin.StandInServer;
import standin.TrackingStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private final List<LoginParameters> finished = new ArrayList<LoginParameters>();
	private PageContainer activity;
	/**
	 * Number of tracking events before the test, so newEvents sees only those this test caused.
	 */
	private int eventsBefore;

	@Before
	public void openAsEfunLoginDoes() throws Exception {
		StandInServer.start();
		eventsBefore = TrackingStandIn.events().size();
		Controls.instance().setAssignLanguage("ru_RU");
		Controls.instance().setPlatformLoginType(3);
		SdkManager.setEfunLoginListener(new OnEfunLoginListener() {
			@Override
			public void onFinishLoginProcess(LoginParameters params) {
				finished.add(params);
			}
		});
		activity = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
	}

	@SuppressWarnings("unchecked")
	private <V extends View> V screen(String tag) {
		Fragment fragment = activity.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, fragment.isVisible());
		return (V) fragment.getView();
	}

	private void click(View button) {
		// Toasts are reset first so getTextOfLatestToast shows only what this click raised, or
		// null.
		ShadowToast.reset();
		button.performClick();
		idle();
	}

	private void awaitLogin() throws Exception {
		// A finished sign-in means code "1000", a positive user id and the screens finishing; only
		// the first entry is checked.
		await(() -> !finished.isEmpty());
		assertEquals("1000", finished.get(0).getCode());
		assertTrue(finished.get(0).getUserId() > 0);
		assertTrue(activity.isFinishing());
	}

	private void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private List<String> newEvents() {
		List<String> events = TrackingStandIn.events();
		return events.subList(eventsBefore, events.size());
	}

	/**
	 * nanoTime makes each account name new, so registering never meets a name taken earlier.
	 */
	private static String unique(String name) {
		return name + System.nanoTime();
	}

	private LoginView openLogin() {
		click(this.<VKLogoView>screen("LOGO").getForMoreButton());
		return screen("LOGIN");
	}

	private void register(String account, String password) throws Exception {
		click(openLogin().getRegisterIV());
		RegisterView register = screen("REGISTER");
		// Register fields are account, password, confirmation and email; a confirmation differing
		// by one x is refused on the main thread, so it is asserted without waiting.
		register.getInputLayoutView().setContentValues(new String[] { account, password, password + "x", "" });
		click(register.getRegisterBtn());
		assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast());
		// This email is the one the retrieve test later matches.
		register.getInputLayoutView().setContentValues(new String[] { account, password, password, "me@mail.ru" });
		click(register.getRegisterBtn());
		awaitLogin();
	}

	@Test
	public void guestLoginEndsWithTheUserIdAndItsRegisterEvent() throws Exception {
		click(this.<VKLogoView>screen("LOGO").getMacButton());
		awaitLogin();
		assertTrue(newEvents().contains("af_mc_register"));
	}

	@Test
	public void vkLoginSignsInAndACancelledOneSendsNothing() throws Exception {
		// A null VK user gives the cancelled, null sign-in answer, after which nothing may reach
		// finished; the sleep and idle give any late answer time to show.
		SignInStandIn.signIn("vk", null);
		click(this.<VKLogoView>screen("LOGO").getVKButton());
		Thread.sleep(200);
		idle();
		assertTrue(finished.isEmpty());
		SignInStandIn.signIn("vk", "ivan");
		click(this.<VKLogoView>screen("LOGO").getVKButton());
		awaitLogin();
	}

	@Test
	public void facebookLoginComesBackThroughItsActivity() throws Exception {
		click(this.<VKLogoView>screen("LOGO").getFacebookButton());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
		FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
		// FacebookActivity ends with result 1002; handing it back to PageContainer completes
		// sign-in, and the later wait checks no second finish arrives.
		assertEquals(1002, shadowOf(facebook).getResultCode());
		shadowOf(activity).receiveResult(started, 1002, shadowOf(facebook).getResultIntent());
		awaitLogin();
		Thread.sleep(300);
		idle();
		assertEquals(1, finished.size());
	}

	@Test
	public void registeredAccountSignsInFromTheSavedPrefilledForm() throws Exception {
		String account = unique("ivan");
		register(account, "pass1");
		assertTrue(newEvents().contains("af_efun_register"));
		// The password is saved encrypted, so its plain text must not appear.
		assertFalse(EfunDatabase.getSimpleString(activity, "Efun.db", "LOGIN_PASSWORD").contains("pass1"));

		finished.clear();
		activity = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
		LoginView login = openLogin();
		// A new PageContainer prefills the login form with the saved account and decrypted
		// password.
		assertArrayEquals(new String[] { account, "pass1" }, login.getInputLayoutView().getContentValues());
		login.getInputLayoutView().setContentValues(new String[] { account, "wrong" });
		click(login.getLoginBtn());
		awaitToast("Wrong account or password");
		assertTrue(finished.isEmpty());
		login.getInputLayoutView().setContentValues(new String[] { "", "" });
		click(login.getLoginBtn());
		// An empty account is refused at once, without waiting.
		assertEquals("Enter the account", ShadowToast.getTextOfLatestToast());
		login.getInputLayoutView().setContentValues(new String[] { account, "pass1" });
		click(login.getLoginBtn());
		awaitLogin();
	}

	@Test
	public void registerRefusesATakenName() throws Exception {
		String account = unique("olga");
		register(account, "pw");
		activity = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
		click(openLogin().getRegisterIV());
		RegisterView register = screen("REGISTER");
		register.getInputLayoutView().setContentValues(new String[] { account, "pw", "pw", "" });
		click(register.getRegisterBtn());
		// Registering a taken name is refused and the screens stay open.
		awaitToast("This account name is taken");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void passwordResetAndRetrieveAnswerAndGoBack() throws Exception {
		String account = unique("petr");
		register(account, "old");
		activity = Robolectric.buildActivity(PageContainer.class).setup().get();
		idle();
		click(openLogin().getResetPwdBtn());
		ResetPasswordView reset = screen("RESET_PASSWORD");
		// The reset form is prefilled with the saved account; fields are account, old password,
		// new password and confirmation.
		assertEquals(account, reset.getInputLayoutView().getContentValues()[0]);
		reset.getInputLayoutView().setContentValues(new String[] { account, "bad", "new", "new" });
		click(reset.getResetPasswordBtn());
		awaitToast("Wrong account or password");
		reset.getInputLayoutView().setContentValues(new String[] { account, "old", "new", "new" });
		click(reset.getResetPasswordBtn());
		awaitToast("The password is changed");
		screen("LOGIN");
		// After a reset the saved password is the new one.
		assertEquals("new", EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity, "Efun.db", "LOGIN_PASSWORD")));

		click(this.<LoginView>screen("LOGIN").getRetrievePwdBtn());
		RetrievePasswordView retrieve = screen("FORGET_PASSWORD");
		retrieve.getInputLayoutView().setContentValues(new String[] { account, "" });
		click(retrieve.getRetrieveBtn());
		// Retrieve fields are account and email; only the email given at register is accepted.
		assertEquals("Enter the email", ShadowToast.getTextOfLatestToast());
		retrieve.getInputLayoutView().setContentValues(new String[] { account, "other@mail.ru" });
		click(retrieve.getRetrieveBtn());
		awaitToast("The email does not match the account");
		retrieve.getInputLayoutView().setContentValues(new String[] { account, "me@mail.ru" });
		click(retrieve.getRetrieveBtn());
		awaitToast("The password is sent to me@mail.ru");
		screen("LOGIN");
		// Only the register sign-in reached finished; reset and retrieve return to LOGIN without
		// ending sign-in.
		assertTrue(finished.size() == 1 && !activity.isFinishing());
	}

	@Test
	public void bindScreensBindTheGuestVkAndFacebookAccounts() throws Exception {
		click(openLogin().getBindAccountBtn());
		BindAccountView bind = screen("BIND");
		// Bind fields follow the register order, and mismatched passwords are refused at once.
		bind.getInputLayoutView().setContentValues(new String[] { "x", "a", "b", "" });
		click(bind.getBindMacBtn());
		assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast());

		String account = unique("guest");
		bind.getInputLayoutView().setContentValues(new String[] { account, "pw", "pw", "" });
		click(bind.getBindMacBtn());
		awaitToast("The account is bound");
		screen("LOGIN");

		click(this.<LoginView>screen("LOGIN").getBindAccountBtn());
		bind = screen("BIND");
		// Binding VK or Facebook uses a signed-in user of that service; Facebook answers through
		// FacebookActivity with result 1003, handed back like a sign-in result.
		SignInStandIn.signIn("vk", unique("vk"));
		bind.getInputLayoutView().setContentValues(new String[] { unique("vkuser"), "pw", "pw", "" });
		click(bind.getBindVKBtn());
		awaitToast("The account is bound");
		screen("LOGIN");

		click(this.<LoginView>screen("LOGIN").getBindAccountBtn());
		bind = screen("BIND");
		SignInStandIn.signIn("fb", unique("fb"));
		bind.getInputLayoutView().setContentValues(new String[] { unique("fbuser"), "pw", "pw", "" });
		click(bind.getBindFacebookBtn());
		Intent started = shadowOf(activity).getNextStartedActivity();
		FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
		assertEquals(1003, shadowOf(facebook).getResultCode());
		shadowOf(activity).receiveResult(started, 1003, shadowOf(facebook).getResultIntent());
		awaitToast("The account is bound");
		screen("LOGIN");
		// Binding never finishes sign-in.
		assertTrue(finished.isEmpty());
	}

	@Test
	public void backGoesToTheLogoScreenAndThereEndsWith1101() throws Exception {
		openLogin();
		// Back on LOGIN returns to LOGO; back on LOGO ends sign-in at once with code 1101 and
		// finishes the screens.
		activity.onBackPressed();
		idle();
		screen("LOGO");
		assertTrue(finished.isEmpty());
		activity.onBackPressed();
		assertEquals("1101", finished.get(0).getCode());
		assertTrue(activity.isFinishing());
	}
}
