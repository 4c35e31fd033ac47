package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push service, an outside service that is not rebuilt: it keeps each
 * device registration it is sent.
 */
public class PushStandIn {

	private static final List<Map<String, String>> registrations = Collections
			.synchronizedList(new ArrayList<Map<String, String>>());

	public static void register(Map<String, String> config) {
		registrations.add(config);
	}

	public static List<Map<String, String>> registrations() {
		return new ArrayList<Map<String, String>>(registrations);
	}
}
