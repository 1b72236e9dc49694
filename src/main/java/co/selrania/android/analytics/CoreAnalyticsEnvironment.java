/*
 * Holds a map of named trackers, loads each one lazily on lookup, and reports the device's network
 * type and brand and model. getTracker calls the overridable beforeLoad hook and then load, but
 * only when a tracker exists and is not yet loaded. setUserId goes through getTracker, so it also
 * loads each tracker it reaches. The user id is salted and MD5-hashed once, and the same hex
 * string, or null for a null id, goes to each non-null tracker in the map. onNetworkTypeChange
 * keeps at most one connectivity receiver registered and replaces any earlier one.
 */
package co.selrania.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public abstract class CoreAnalyticsEnvironment {

	/**
	 * String constants naming the values getNetworkConnectivityName can return; the annotation
	 * marks String values meant to be one of them.
	 */
	public @interface NetworkType {
		String NONE = "NONE";
		String WIFI = "WIFI";
		String UNKNOWN = "UNKNOWN";
		String GPRS = "GPRS";
		String EDGE = "EDGE";
		String _3G = "3G";
		String _4G = "4G";
	}

	public interface OnNetworkTypeChangeListener {
		void onChange(@NetworkType String name);
	}

	/**
	 * Trackers keyed by name; this class never assigns it, but getTracker and setUserId read it.
	 */
	protected HashMap<String, Tracker> mTrackers;

	private Context mContext;
	private BroadcastReceiver mNetworkConnectivityChangeReceiver;
	private String mSalt;

	public CoreAnalyticsEnvironment(Context context, String salt) {
		mContext = context;
		mSalt = salt;
	}

	/**
	 * Returns the tracker and loads it if necessary.
	 *
	 * @param name tracker name.
	 * @return tracker.
	 */
	public Tracker getTracker(String name) {
		// An unknown name yields null, and then neither the hook nor load runs.
		Tracker tracker = mTrackers.get(name);

		// Because this runs only while isLoaded is false, beforeLoad and load run once per
		// tracker, as long as the tracker reports loaded afterwards.
		if (tracker != null && !tracker.isLoaded()) {
			beforeLoad(name, tracker);

			tracker.load();
		}

		return tracker;
	}

	public void onNetworkTypeChange(final OnNetworkTypeChangeListener listener) {
		// Unregistering first keeps at most one receiver registered, and passing null only removes
		// the current one.
		if (mNetworkConnectivityChangeReceiver != null) {
			mContext.unregisterReceiver(mNetworkConnectivityChangeReceiver);

			mNetworkConnectivityChangeReceiver = null;
		}

		if (listener != null) {
			mNetworkConnectivityChangeReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The type is read afresh on each broadcast instead of being taken from the
					// intent.
					listener.onChange(getNetworkConnectivityName());
				}
			};

			IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mNetworkConnectivityChangeReceiver, intentFilter);
		}
	}

	@NetworkType
	public String getNetworkConnectivityName() {
		ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connMgr == null) {
			return NetworkType.NONE;
		}

		NetworkInfo info = connMgr.getActiveNetworkInfo();

		// No active network gives NONE, the same as a missing connectivity service.
		if (info == null) {
			return NetworkType.NONE;
		}

		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		}

		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Mobile subtypes are grouped: UMTS and the HSPA variants count as 3G and LTE as 4G;
			// other subtypes, and types that are neither wifi nor mobile, give UNKNOWN.
			switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
					return NetworkType.GPRS;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					return NetworkType.EDGE;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return NetworkType._3G;
				case TelephonyManager.NETWORK_TYPE_LTE:
					return NetworkType._4G;
				default:
					return NetworkType.UNKNOWN;
			}
		}

		return NetworkType.UNKNOWN;
	}

	public String getDeviceInfo() {
		return Build.BRAND + " " + Build.MODEL;
	}

	public void setUserId(String userId) {
		String hashedUserId = null;

		if (userId != null) {
			// The salt is put in front of the id before hashing, e.g. salt "ab" and id "42" hash
			// the string "ab42"; a null salt hashes the id alone.
			hashedUserId = md5(mSalt != null ? mSalt + userId : userId);
		}

		for (Map.Entry<String, Tracker> entry : mTrackers.entrySet()) {
			// Going through getTracker loads a tracker that is not yet loaded before its id is
			// set.
			Tracker tracker = getTracker(entry.getKey());

			if (tracker != null) {
				tracker.setHashedUserId(hashedUserId);
			}
		}
	}

	private final String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte into 0..255, and the padding gives two
				// digits per byte, e.g. 0x0A becomes "0a", so the 16-byte digest becomes 32 hex
				// characters.
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}

			return hexString.toString();

		} catch (NoSuchAlgorithmException exception) {
			// If MD5 is unavailable, the empty string is passed on as the hashed id.
			return "";
		}
	}

	/**
	 * Hook for subclasses, called by getTracker just before a tracker's first load; it does
	 * nothing here.
	 */
	protected void beforeLoad(String name, Tracker tracker) {

	}
}
