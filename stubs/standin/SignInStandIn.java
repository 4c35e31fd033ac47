package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for VK and Facebook sign-in, outside services that are not rebuilt. It gives the id
 * of the player signed in to the network ("vk", "fb") on this machine: the one set with
 * signIn, else the system property standin.NETWORK.user, else the machine's user; null means
 * the player cancelled. Shares go through for a signed-in player.
 */
public class SignInStandIn {

	private static final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private static final Map<String, Boolean> cancelled = new ConcurrentHashMap<String, Boolean>();

	/** Signs user in to the network; a null user cancels the next sign-ins. */
	public static void signIn(String network, String user) {
		if (user == null) {
			cancelled.put(network, true);
		} else {
			cancelled.remove(network);
			users.put(network, user);
		}
	}

	private static final Map<String, Integer> appIds = new ConcurrentHashMap<String, Integer>();

	/** Starts the network's SDK for the app. */
	public static void initialize(String network, int appId) {
		appIds.put(network, appId);
	}

	/** The app id the network was started with, or 0. */
	public static int appId(String network) {
		Integer appId = appIds.get(network);
		return appId == null ? 0 : appId;
	}

	/** Posts for the signed-in player: true when posted, false when the player cancelled. */
	public static boolean share(String network, String post) {
		return login(network) != null;
	}

	public static String login(String network) {
		if (cancelled.containsKey(network)) {
			return null;
		}
		String user = users.get(network);
		if (user == null) {
			user = System.getProperty("standin." + network + ".user", System.getProperty("user.name"));
		}
		return network + "_" + user;
	}
}
