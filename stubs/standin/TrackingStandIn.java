package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad-tracking service, an outside service that is not rebuilt: it keeps the
 * events it is sent, in order.
 */
public class TrackingStandIn {

	private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void track(String eventName) {
		events.add(eventName);
	}

	public static List<String> events() {
		return new ArrayList<String>(events);
	}
}
