package co.selrania.kpnvvm.core.model.service;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import co.selrania.kpnvvm.core.utils.PermissionUtil;

/**
 * getSerialNumber returns the SIM serial or "" when unknown, never null.
 */
public class SimSerialProvider {
	private static final String PREFS_NAME = "SimSerial";
	private static final String PREFS_KEY_SERIAL = "serial";

	public String getSerialNumber(Context context) {
		String serial = null;
		// Below Q the serial is read live if READ_PHONE_STATE is granted; the cache is not
		// consulted there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// Use this way (with permission) only for Android P and older
			if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				serial = telephonyManager.getSimSerialNumber();
			}
			if (serial != null) return serial;
		} else {
			// Starting from Android Q the serial number of the SIM card
			// is no longer accessible, so rely on the cached value.
			String cachedSerial = getCachedSerialNumber(context);
			// On Q and later only a value saved through cacheSerialNumber is returned; an empty
			// value counts as missing.
			if (cachedSerial != null && !TextUtils.isEmpty(cachedSerial)){
				return cachedSerial;
			}
		}
		return "";
	}

	public void cacheSerialNumber(Context context, String simSerial) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// commit() writes synchronously before returning.
		preferences.edit().putString(PREFS_KEY_SERIAL, simSerial).commit();
	}

	public String getCachedSerialNumber(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getString(PREFS_KEY_SERIAL, null);
	}
}
