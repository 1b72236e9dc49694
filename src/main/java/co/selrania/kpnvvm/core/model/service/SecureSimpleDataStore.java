/*
 * Persists key/value pairs and Bundles in one private SharedPreferences file, passing names and
 * string values through SecureStorage encryption and Base64. That encryption gives the same output
 * for the same input, so get() finds an entry by encrypting the requested key again. Bundle
 * entries are stored as separate preferences named prefix + "." + key. They are found again by
 * decrypting every stored name.
 */
package co.selrania.kpnvvm.core.model.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.util.Map;

public class SecureSimpleDataStore implements SimpleDataStore {
	private static final String KEY = "prefs";
	/**
	 * When false, encrypt and decrypt return their input unchanged.
	 */
	private static final boolean ENCRYPTION_ENABLED = true;

	private Context mContext;
	private SecureStorage mSecureStorage;

	public SecureSimpleDataStore(Context context, SecureStorage secureStorage) {
		mContext = context;
		mSecureStorage = secureStorage;
	}

	private String encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			// NO_WRAP omits line breaks, matching the flag decrypt() uses.
			return ENCRYPTION_ENABLED ? Base64.encodeToString(mSecureStorage.encrypt(plain.getBytes()), Base64.NO_WRAP) : plain;
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	private String decrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			// Invalid Base64 throws IllegalArgumentException, which is caught and gives null. A
			// failed AES decryption gives an empty string instead.
			return ENCRYPTION_ENABLED ? new String(mSecureStorage.decrypt(Base64.decode(plain, Base64.NO_WRAP))) : plain;
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	public void put(String key, String value) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(encrypt(key), encrypt(value));
		// commit() writes synchronously before returning.
		editor.commit();
	}

	public String get(String key) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// A missing entry yields null from getString, and decrypt passes null through.
		return decrypt(sharedPreferences.getString(encrypt(key), null));
	}

	public void put(String prefix, Bundle bundle) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				// Example: prefix "imap" and key "port" give the stored name encrypt("imap.port").
				String setKey = encrypt(prefix + "." + key);
				Object value = bundle.get(key);
				if (value instanceof String) {
					// Only String values are encrypted. Integer and Boolean values are stored as
					// they are, and other value types are skipped.
					editor.putString(setKey, encrypt((String) value));
				} else if (value instanceof Integer) {
					editor.putInt(setKey, (Integer) value);
				} else if (value instanceof Boolean) {
					editor.putBoolean(setKey, (Boolean) value);
				}
			}
		} else {
			// A null bundle clears the prefix instead: every stored name is decrypted and removed
			// when it starts with prefix + ".".
			Map<String, ?> all = sharedPreferences.getAll();
			for (String key : all.keySet()) {
				String check = decrypt(key);
				if (check == null || !check.startsWith(prefix + ".")) continue;
				editor.remove(key);
			}
		}
		editor.commit();
	}

	public Bundle getBundle(String prefix) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		Map<String, ?> all = sharedPreferences.getAll();
		Bundle bundle = new Bundle();
		for (String key : all.keySet()) {
			String check = decrypt(key);
			if (check != null && check.startsWith(prefix + ".")) {
				// Drops "prefix.", so "imap.port" comes back as key "port". Strings are decrypted,
				// and ints and booleans are copied.
				String setKey = check.substring(prefix.length() + 1);
				Object value = all.get(key);
				if (value instanceof String) {
					bundle.putString(setKey, decrypt((String) value));
				} else if (value instanceof Integer) {
					bundle.putInt(setKey, (Integer) value);
				} else if (value instanceof Boolean) {
					bundle.putBoolean(setKey, (Boolean) value);
				}
			}
		}
		return bundle;
	}

	@Override
	public void clear() {
		mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
