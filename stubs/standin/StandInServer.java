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
 * Stand-in for the game's servers (bridge, stats, update), which are not rebuilt: one HTTP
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
