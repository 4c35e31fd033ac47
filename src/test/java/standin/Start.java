/*
 * Prints a first start of the app instead of asserting on it. wait sleeps 50 ms so that other
 * threads can post their results, then runs the main looper's work for that many seconds of its
 * clock. Two polling loops of wait(0), each capped at 100 rounds, hold the run until the guest
 * sign-in has given login parameters and until the game has taken an IdentityResult call. print
 * flattens the visible view tree into a list of texts and view class names.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetro.shell.IxbetroCom;
import com.selritra.api.SelritraAPI;
import com.synodex.slg.tank.Ixbetro_EFunActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.logo.VKLogoView;

/**
 * The start (README): launches the app under Robolectric (the host) with the stand-in server,
 * and plays the game's side of a first start: the identity call that opens the sign-in, a guest
 * sign-in and the identity call that follows. It prints what the screen shows and what the
 * shell hands the game ("[game] ..."). Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Ixbetro_EFunActivity game = Robolectric.buildActivity(Ixbetro_EFunActivity.class).setup().get();
		wait(2);
		print("game screen", game);

		System.out.println("> the game asks for the player's identity on server 1");
		game("ServerListResult", "[{\"serverId\":1,\"isOpenStat\":1,\"playerName\":\"Tanker\",\"lvl\":\"1\"}]");
		game("GetIdentity", "1");
		// GetIdentity starts the sign-in activity. Robolectric does not launch it, so its Intent
		// is popped and the activity is built by hand.
		Intent signIn = shadowOf(game).getNextStartedActivity();
		PageContainer screens = Robolectric.buildActivity(PageContainer.class, signIn).setup().get();
		wait(1);
		print("sign-in screen", screens);

		System.out.println("> the player signs in as a guest");
		((VKLogoView) screens.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("LOGO").getView())
				.getMacButton().performClick();
		// At most 100 rounds of 50 ms sleep plus looper idling, so about 5 seconds, until the
		// sign-in delegate holds login parameters.
		for (int i = 0; i < 100 && SelritraAPI.getLoginDelegate().loginParams() == null; i++) {
			wait(0);
		}
		System.out.println("sign-in " + (screens.isFinishing() ? "closed" : "still open"));
		game("GetIdentity", "1");
		// Polls the calls recorded by Cocos2dxActivity.callGame until one starts with
		// "IdentityResult", again for at most 100 rounds.
		for (int i = 0; i < 100 && Cocos2dxActivity.getGameCalls().stream().noneMatch(c -> c.startsWith("IdentityResult")); i++) {
			wait(0);
		}
		wait(1);
		print("game screen", game);
	}

	private static void game(String function, String param) {
		System.out.println("[shell] " + function + " " + param + " -> " + IxbetroCom.callShellFunction(function, param));
	}

	private static void wait(int seconds) throws InterruptedException {
		Thread.sleep(50);
		// idleFor moves the main looper's clock forward, so work posted with a delay of up to that
		// many seconds also runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void print(String title, Activity activity) {
		List<String> shown = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), shown);
		System.out.println("[screen] " + title + ": " + activity.getClass().getSimpleName() + " " + shown);
	}

	private static void collect(View view, List<String> shown) {
		// A view that is not VISIBLE is skipped along with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView adds its text only when the text is not empty. An empty TextView is not a
		// ViewGroup, so it adds its class name instead. A ViewGroup adds nothing itself, only what
		// its children add.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			shown.add(((TextView) view).getText().toString());
		} else if (!(view instanceof ViewGroup)) {
			shown.add(view.getClass().getSimpleName());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
