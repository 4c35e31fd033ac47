package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's servers (bridge, stats, update, sign-in, pay), which are not rebuilt: one HTTP
 * server on this machine, at the port of the shell's settings, answering each endpoint from the
 * values it is sent.
 */
public class StandInServer {

	private static StandInServer running;

	private final HttpServer server;
	private final Map<String, AtomicInteger> stats = new ConcurrentHashMap<String, AtomicInteger>();
	private volatile String version = "1.0";

	private StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		route("/bridge/login", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) throws Exception {
				if (empty(p.get("serverId")) || empty(p.get("userId")) || empty(p.get("sign")) || empty(p.get("tstamp"))) {
					return new JSONObject().put("code", "1").put("desc", "missing login parameters").toString();
				}
				return new JSONObject().put("code", "0").put("userId", p.get("userId")).put("serverId", p.get("serverId"))
						.put("identityId", p.get("userId") + "_" + p.get("serverId")).toString();
			}
		});
		route("/stat", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) {
				stats.computeIfAbsent(p.get("type") + ":" + p.get("step"), k -> new AtomicInteger()).incrementAndGet();
				return "ok";
			}
		});
		route("/version", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) throws Exception {
				String apk = "http://127.0.0.1:" + server.getAddress().getPort() + "/apk";
				return new JSONObject().put("version", version).put("url", apk).put("backupUrl", apk).toString();
			}
		});
		route("/apk", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) {
				return "package of version " + version;
			}
		});
		routeSignIn();
		routePay();
	}

	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	/** The order made for the game, or paid, under that id; null when there is none. */
	public Map<String, String> order(String orderId) {
		return orders.get(orderId);
	}

	/**
	 * The pay service: the game's orders (/order), the Google Play payments (/pay/google), the
	 * web pay page (/pay/web) and Fortumo's control and orders (/fortumo/...).
	 */
	private void routePay() {
		route("/order", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) throws Exception {
				if (empty(p.get("userId")) || empty(p.get("serverId")) || empty(p.get("money"))) {
					return new JSONObject().put("code", 1).put("desc", "The order lacks the player or the amount").toString();
				}
				String orderId = "T" + (orders.size() + 1);
				orders.put(orderId, p);
				return new JSONObject().put("code", 0).put("desc", orderId).toString();
			}
		});
		route("/pay/google", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) throws Exception {
				if (empty(p.get("sku")) || empty(p.get("userId"))) {
					return error("1001", "The payment lacks the product or the player");
				}
				orders.put("google:" + p.get("remark"), p);
				return new JSONObject().put("code", "1000").toString();
			}
		});
		route("/pay/web", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) {
				return "<html><body>Pay for " + p.get("userId") + " on server " + p.get("serverCode") + "</body></html>";
			}
		});
		route("/fortumo/", new Endpoint() {
			@Override
			public String answer(Map<String, String> p) throws Exception {
				boolean open = "hjtk".equals(p.get("gameCode"));
				if (p.get("path").endsWith("/control")) {
					return open ? new JSONObject().put("isvalid", "0").toString()
							: new JSONObject().put("isvalid", "1").put("url", "http://127.0.0.1:18080/pay/web?gameCode=" + p.get("gameCode")).toString();
				}
				if (!open || empty(p.get("uid")) || empty(p.get("serviceID"))) {
					return new JSONObject().put("result", "1001").toString();
				}
				String orderId = "F" + (orders.size() + 1);
				orders.put(orderId, p);
				return new JSONObject().put("result", "0000").put("orderId", orderId).toString();
			}
		});
	}

	/** Accounts by name: {password, email, userId}; and account names by "platform:thirdId". */
	private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
	private final Map<String, String> thirdAccounts = new ConcurrentHashMap<String, String>();

	/** The sign-in service (/efun/ACTION): answers 1000 with the account, or an error code and message. */
	private void routeSignIn() {
		route("/efun/", new Endpoint() {
			@Override
			public synchronized String answer(Map<String, String> p) throws Exception {
				String action = p.get("path").substring("/efun/".length());
				String name = p.get("userName");
				String[] account = name == null ? null : accounts.get(name);
				String third = p.get("platform") + ":" + p.get("thirdId");
				boolean passwordOk = account != null && account[0].equals(p.get("password"));
				switch (action) {
				case "register":
					if (account != null) {
						return error("1007", "This account name is taken");
					}
					return signedIn(create(name, p.get("password"), p.get("email")), "");
				case "login":
					return passwordOk ? signedIn(name, "") : error("1001", "Wrong account or password");
				case "third":
					if (!thirdAccounts.containsKey(third)) {
						thirdAccounts.put(third, create(third, "", ""));
					}
					return signedIn(thirdAccounts.get(third), "");
				case "reset":
					if (!passwordOk) {
						return error("1001", "Wrong account or password");
					}
					account[0] = p.get("newPassword");
					return signedIn(name, "The password is changed");
				case "retrieve":
					if (account == null || !account[1].equalsIgnoreCase(p.get("email"))) {
						return error("1003", "The email does not match the account");
					}
					return signedIn(name, "The password is sent to " + account[1]);
				case "bind":
					if (account != null) {
						return error("1007", "This account name is taken");
					}
					String bound = thirdAccounts.get(third);
					if (bound != null && !bound.equals(third)) {
						return error("1008", "This account is already bound");
					}
					String[] guest = bound == null ? null : accounts.remove(bound);
					create(name, p.get("password"), p.get("email"));
					if (guest != null) {
						accounts.get(name)[2] = guest[2];
					}
					thirdAccounts.put(third, name);
					return signedIn(name, "The account is bound");
				default:
					return error("1404", "Unknown request " + action);
				}
			}
		});
	}

	private String create(String name, String password, String email) {
		accounts.put(name, new String[] { password, email == null ? "" : email, String.valueOf(100000 + accounts.size()) });
		return name;
	}

	private String signedIn(String name, String message) throws Exception {
		String userId = accounts.get(name)[2];
		long timestamp = System.currentTimeMillis();
		byte[] sign = java.security.MessageDigest.getInstance("MD5").digest((userId + timestamp).getBytes("UTF-8"));
		return new JSONObject().put("code", "1000").put("message", message).put("userId", userId).put("userName", name)
				.put("timestamp", timestamp).put("sign", String.format("%032x", new java.math.BigInteger(1, sign))).toString();
	}

	private static String error(String code, String message) throws Exception {
		return new JSONObject().put("code", code).put("message", message).toString();
	}

	/** The server on the settings' port, started once for this process. */
	public static synchronized StandInServer start() throws IOException {
		if (running == null) {
			Properties settings = new Properties();
			try (InputStream in = StandInServer.class.getResourceAsStream("/com/ixbetro/shell/config.properties")) {
				settings.load(in);
			}
			running = new StandInServer(URI.create(settings.getProperty("BridgeUrl")).getPort());
			running.server.start();
		}
		return running;
	}

	/** The version the version file gives. */
	public void setVersion(String version) {
		this.version = version;
	}

	/** How many stats of that type (and step, for "step") were taken. */
	public int statCount(String type, String step) {
		AtomicInteger count = stats.get(type + ":" + step);
		return count == null ? 0 : count.get();
	}

	public interface Endpoint {
		String answer(Map<String, String> params) throws Exception;
	}

	/** Serves path with the endpoint; its parameters come from the query and a form body. */
	public void route(String path, final Endpoint endpoint) {
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body;
				int status = 200;
				try {
					Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
					params.put("path", exchange.getRequestURI().getPath());
					params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
					body = endpoint.answer(params).getBytes("UTF-8");
				} catch (Exception e) {
					status = 500;
					body = String.valueOf(e).getBytes("UTF-8");
				}
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
	}

	static boolean empty(String value) {
		return value == null || value.isEmpty();
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on " + running.server.getAddress());
	}
}
