package co.selrania.android.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Base of the trackers. Logging of tracked events is switched on per device with
 * "adb shell setprop log.tag.Tracker DEBUG".
 */
public abstract class CoreTracker implements Tracker {

	private static final String TAG = "Tracker";

	public void setVariable(String key, Object value) {
		if (isLoggingEnabled()) {
			log(getClass().getSimpleName(), "variable", Collections.singletonMap(key, String.valueOf(value)));
		}
	}

	public abstract void trackNonFatal(Throwable throwable);

	public abstract void setConfigProperty(String property, Object value);

	protected boolean isLoggingEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	protected void log(String target, String type, Map<String, String> values) {
		Log.d(TAG, target + " " + type + " " + values);
	}
}
