package co.selrania.android.analytics;

import java.util.Map;

/**
 * One analytics backend, loaded lazily by CoreAnalyticsEnvironment.
 */
public interface Tracker {

	boolean isLoaded();

	void load();

	Tracker setHashedUserId(String hashedUserId);

	void track(String type, Map<String, String> values);
}
