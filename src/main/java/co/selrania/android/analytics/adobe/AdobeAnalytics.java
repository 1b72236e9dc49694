/*
 * Connects the tracker interface to the Adobe Mobile SDK: load hands the context to Config, and
 * track sends actions and states through Analytics. Variables, whether set one at a time or
 * through a VARIABLE track call, are kept as strings in a globals map. They are merged into each
 * later action or state, and keys already in the call win. Hashed user ids, non-fatal errors and
 * config properties are ignored.
 */
package co.selrania.android.analytics.adobe;

import android.content.Context;

import co.selrania.android.analytics.CoreTracker;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;
import java.util.Map;

public class AdobeAnalytics extends CoreTracker {

	// region vars
	public static final String TARGET = "adobe";

	/**
	 * Key in the track values that carries the action or state title; it is removed before
	 * sending.
	 */
	private static final String ACTION_TITLE = "action_title";
	private static final String STATE_TITLE = "state_title";

	public @interface Type {
		String VARIABLE = "variable";
		String ACTION = "action";
		String STATE = "state";
	}

	private Context mContext;
	/**
	 * Set by load, which is also the point where the SDK receives the context.
	 */
	private boolean mLoaded = false;
	private Map<String, String> mGlobals = new HashMap<>();
	private boolean mLogging;
	// endregion

	public AdobeAnalytics(Context context, boolean logging) {
		mContext = context;
		mLogging = logging;
	}

	@Override
	protected boolean isLoggingEnabled() {
		// Logging is on when enabled here or by the base tracker.
		return mLogging || super.isLoggingEnabled();
	}

	@Override
	public boolean isLoaded() {
		return mLoaded;
	}

	@Override
	public void load() {
		mLoaded = true;
		Config.setContext(mContext);
	}

	@Override
	public void setVariable(String key, Object value) {
		super.setVariable(key, value);

		// The value is stored in its string form, so later actions and states include it.
		mGlobals.put(key, value.toString());
	}

	@Override
	public AdobeAnalytics setHashedUserId(String hashedUserId) {
		return this;
	}

	@Override
	public void trackNonFatal(Throwable throwable) {
		// do nothing
	}

	@Override
	public void setConfigProperty(String property, Object value) {
		// do nothing
	}

	@Override
	public void track(@Type String type, Map<String, String> values) {
		if (values == null) {
			return;
		}
		// Works on a copy, so the caller's map is neither changed nor required to be writable.
		values = new HashMap<>(values);

		if (isLoggingEnabled()) {
			log(TARGET, type, values);
		}

		// A type other than these three sends nothing, though it is still logged when logging is
		// on.
		switch (type) {
			case Type.VARIABLE:
				for (String key : values.keySet()) {
					mGlobals.put(key, values.get(key));
				}
				break;

			case Type.ACTION:
				String actionTitle = values.get(ACTION_TITLE);
				// The title is removed from the map, so it is not sent as data.
				values.remove(ACTION_TITLE);

				// insert globals
				for (String key : mGlobals.keySet()) {
					// Values passed in the call take precedence: globals {page=home, lang=en} with
					// values {action_title=buy, page=cart} send action "buy" with {page=cart,
					// lang=en}.
					if (!values.containsKey(key)) {
						values.put(key, mGlobals.get(key));
					}
				}

				// The values are copied into an Object-valued map, the map type this SDK call
				// takes.
				Analytics.trackAction(actionTitle, new HashMap<String, Object>(values));
				break;

			case Type.STATE:
				// States merge globals the same way actions do, but their title comes from
				// state_title.
				String stateTitle = values.get(STATE_TITLE);
				values.remove(STATE_TITLE);

				// insert globals
				for (String key : mGlobals.keySet()) {
					if (!values.containsKey(key)) {
						values.put(key, mGlobals.get(key));
					}
				}

				Analytics.trackState(stateTitle, new HashMap<String, Object>(values));
				break;
		}
	}
}
