/*
 * Robolectric tests of core helpers: EfunCipher values saved with EfunDatabase decrypt back
 * unchanged, and EfunDynamicUrl.initDynamicUrl fetches its URL bean from the preferred address,
 * falls back to the spare one, and gives a null result when both fail. The addresses are a local
 * HttpServer and a port with no listener.
 */
package com.talnora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.url.EfunDynamicUrl;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedCipherValuesReadBackAsSaved() {
		String des = EfunCipher.encryptEfunDES("player1");
		String data = EfunCipher.encryptEfunData("secret pass");
		// Only the DES output is checked to differ from its input; both values are saved to
		// Efun.db and decrypted back.
		assertNotEquals("player1", des);
		EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", des);
		EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", data);
		assertEquals("player1", EfunCipher.decryptEfunDES(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_USERNAME")));
		assertEquals("secret pass", EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_PASSWORD")));
	}

	@Test
	public void dynamicUrlFallsBackToSpareThenToNull() throws Exception {
		// Nothing listens on this port, so the request fails and the command moves to the spare
		// URL.
		String dead = "http://127.0.0.1:" + freePort() + "/";
		HttpServer spare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		spare.createContext("/", exchange -> {
			byte[] body = "{\"efunPayPreferredUrl\":\"http://pay.one/\",\"efunPaySpareUrl\":\"http://pay.two/\"}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		spare.start();
		try {
			EfunDynamicUrlCmd got = run(dead, "http://127.0.0.1:" + spare.getAddress().getPort() + "/");
			assertEquals("http://pay.one/", got.getResult().getEfunPayPreferredUrl());
			// The fetched bean is also kept, so getUrlBean returns the spare pay URL after the
			// command ends.
			assertEquals("http://pay.two/", EfunDynamicUrl.getUrlBean(context).getEfunPaySpareUrl());
		} finally {
			spare.stop(0);
		}
		assertNull(run(dead, dead).getResult());
	}

	private EfunDynamicUrlCmd run(String preferred, String spareUrl) throws Exception {
		final AtomicReference<EfunCommand> done = new AtomicReference<EfunCommand>();
		EfunDynamicUrl.initDynamicUrl(context, "tank", preferred, spareUrl, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				done.set(cmd);
			}
		});
		// Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so a
		// callback posted there can run; on timeout the result is null.
		for (int i = 0; i < 200 && done.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (EfunDynamicUrlCmd) done.get();
	}

	private static int freePort() throws Exception {
		// Port 0 gets a free port from the system; the socket closes on return, leaving it without
		// a listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
