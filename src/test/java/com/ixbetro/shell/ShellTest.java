/*
 * Robolectric tests that drive the shell through IxbetroCom.callShellFunction, the same entry the
 * game uses, and check what it hands back: toasts, alert dialogs, started activities and the calls
 * recorded on Cocos2dxActivity. Each test starts StandInServer with version "1.0" and a fresh
 * BaseActivity, then sends ToCallShell functions with JSON or plain parameters. UpdateHelper is
 * also run against a server that breaks off mid-download, and an alarm broadcast is fed to
 * AlarmReceiver.
 */
package com.ixbetro.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.MainLooper.await;
import static standin.MainLooper.idle;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.StepStat;
import com.ixbetro.components.update.UpdateHelper;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.services.AlarmReceiver;
import com.selritra.api.SelritraAPI;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	private StandInServer server;
	private BaseActivity activity;

	@Before
	public void start() throws Exception {
		// The version is set before the activity is built, because the activity checks it on
		// start-up; newerVersionFileDownloadsAndInstallsTheUpdate raises it to get an install.
		server = StandInServer.start();
		server.setVersion("1.0");
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/**
	 * Idles the main looper after the call so toasts, dialogs and activity starts posted by the
	 * listener exist before the caller asserts; work on other threads still needs await.
	 */
	private String call(ToCallShell function, String param) {
		String answer = IxbetroCom.callShellFunction(function.getValue(), param);
		idle();
		return answer;
	}

	private String string(int id) {
		return activity.getString(id);
	}

	/**
	 * Server 1 lists clientVer 1.2 and server 2 lists 1.0 against the server's 1.0: server 1 asks
	 * the game for the update dialog with both versions, server 2 ends the check, and an empty id
	 * only toasts the select-server text.
	 */
	@Test
	public void versionCheckAsksTheGameToUpdateOnlyForANewerVersion() throws Exception {
		call(ToCallShell.ServerListResult, "[{\"serverId\":1,\"clientVer\":\"1.2\"},{\"serverId\":2,\"clientVer\":\"1.0\"}]");
		call(ToCallShell.VersionUpdateChecker, "1");
		assertEquals("ShowVersionUpdateDlg {\"curVersion\":\"1.0\";\"version\":\"1.2\"}", lastGameCall());
		call(ToCallShell.VersionUpdateChecker, "2");
		assertEquals("EndCheckUpdate null", lastGameCall());
		call(ToCallShell.VersionUpdateChecker, "");
		assertEquals(string(R.string.shell_tank_ru_select_server), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manualDownloadOpensTheUrlWithItsPlaceholdersFilled() {
		// The version placeholder is filled from IxbetroHelper.newVersion, set here directly,
		// while the game and channel placeholders become tank and efun_ru.
		IxbetroHelper.newVersion = "1.2";
		call(ToCallShell.ManualDownload, "{\"url\":\"http://dl.example/{gameKey}/{channelKey}/{version}\",\"backupUrl\":\"\"}");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://dl.example/tank/efun_ru/1.2", opened.getDataString());
	}

	@Test
	public void errorListenersShowTheirToastAndExitDialog() {
		// Each pair is a failure function and the string it must show both as a toast and as the
		// message of a showing dialog; the last dialog's positive button then finishes the
		// activity.
		Object[][] cases = { { ToCallShell.DownloadResError, R.string.shell_tank_ru_download_res_error },
				{ ToCallShell.DownloadResMd5Error, R.string.shell_tank_ru_res_error },
				{ ToCallShell.GetServerListFail, R.string.shell_tank_ru_getServerList_failed },
				{ ToCallShell.ResoureListFail, R.string.shell_tank_ru_res_list_error } };
		for (Object[] c : cases) {
			call((ToCallShell) c[0], "");
			String text = string((Integer) c[1]);
			assertEquals(text, ShadowToast.getTextOfLatestToast());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(text, shadowOf(dialog).getMessage().toString());
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverListIsTakenAndAnEmptyOneIsRefused() {
		call(ToCallShell.ServerListResult, "[{\"serverId\":3,\"playerName\":\"Ivan\"}]");
		SelritraAPI.getLoginDelegate().setSelectServerId(3);
		assertEquals("Ivan", SelritraAPI.getLoginDelegate().getPlayerInfoByKey("playerName"));
		// An empty list is refused with the server-list failure toast and keeps the earlier list,
		// as the repeated playerName check shows.
		call(ToCallShell.ServerListResult, "");
		assertEquals(string(R.string.shell_tank_ru_getServerList_failed), ShadowToast.getTextOfLatestToast());
		assertEquals("Ivan", SelritraAPI.getLoginDelegate().getPlayerInfoByKey("playerName"));
	}

	@Test
	public void identityCallSendsTheBridgeLoginAndShowsARefusal() throws Exception {
		call(ToCallShell.GetIdentity, "");
		assertEquals(string(R.string.shell_tank_ru_select_server), ShadowToast.getTextOfLatestToast());

		call(ToCallShell.ServerListResult, "[{\"serverId\":5,\"isOpenStat\":1}]");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "77");
		params.put("tstamp", "1");
		// After a delegate login, GetIdentity for server 5 reaches the bridge login; its refusal
		// toast and the rise over the earlier BridgeLogin count come off the main thread, so both
		// are awaited.
		SelritraAPI.getLoginDelegate().login(params);
		int before = server.statCount("step", StepStat.StepType.BridgeLogin.name());
		call(ToCallShell.GetIdentity, "5");
		String refused = string(R.string.shell_tank_ru_login_to_server_failed);
		await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
		await(() -> server.statCount("step", StepStat.StepType.BridgeLogin.name()) > before);
	}

	@Test
	public void payWithoutParameterShowsTheParameterError() {
		call(ToCallShell.Pay, "");
		assertEquals(string(R.string.shell_tank_ru_param_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionFileDownloadsAndInstallsTheUpdate() throws Exception {
		// A second BaseActivity built after the version is raised finds the newer one; the APK
		// install intent starts on the application, so it is peeked there until it appears.
		server.setVersion("2.0");
		BaseActivity updating = Robolectric.buildActivity(BaseActivity.class).setup().get();
		await(() -> {
			Intent install = shadowOf(updating.getApplication()).peekNextStartedActivity();
			return install != null && "application/vnd.android.package-archive".equals(install.getType());
		});
		assertEquals("2.0", IxbetroHelper.newVersion);
	}

	@Test
	public void droppedDownloadReportsTheErrorAndDoesNotComplete() throws Exception {
		HttpServer dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler promises 4096 bytes but writes 1024 and closes, so the download ends short.
		dropping.createContext("/apk", exchange -> {
			exchange.sendResponseHeaders(200, 4096);
			exchange.getResponseBody().write(new byte[1024]);
			exchange.close();
		});
		dropping.start();
		String url = "http://127.0.0.1:" + dropping.getAddress().getPort() + "/apk";
		final List<String> events = new ArrayList<String>();
		UpdateHelper helper = new UpdateHelper(activity, url, url, "update.apk");
		helper.setOnDownFileListener(new UpdateHelper.OnDownFileListener() {
			@Override
			public void onError(Exception ex, String info) {
				events.add("error");
			}

			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onCompleted() {
				events.add("completed");
			}
		});
		// Events are checked right after downFile returns with no waiting; a short body must give
		// one error and no completion.
		helper.downFile();
		dropping.stop(0);
		assertEquals(Arrays.asList("error"), events);
	}

	@Test
	public void alarmRaisesItsLocalNotification() {
		Context context = activity.getApplicationContext();
		// The index extra becomes the notification id, so the notification is looked up as 4, and
		// the description becomes its content text.
		Intent alarm = new Intent(AlarmReceiver.BROADCAST_ACTION).putExtra("index", 4).putExtra("name", "Tanks")
				.putExtra("description", "Your energy is full");
		new AlarmReceiver().onReceive(context, alarm);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Your energy is full",
				shadowOf(shadowOf(manager).getNotification(4)).getContentText().toString());
	}

	/**
	 * The last recorded game call is the latest; an empty list would make get throw.
	 */
	private static String lastGameCall() {
		return Cocos2dxActivity.getGameCalls().get(Cocos2dxActivity.getGameCalls().size() - 1);
	}
}
