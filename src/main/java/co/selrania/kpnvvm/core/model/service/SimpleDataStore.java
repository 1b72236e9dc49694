/*
 * Contract for storing string values and whole Bundles under string keys, and clearing everything.
 */
package co.selrania.kpnvvm.core.model.service;

import android.os.Bundle;

public interface SimpleDataStore {
	void put(String key, String value);
	String get(String key);
	void put(String key, Bundle data);
	Bundle getBundle(String key);
	void clear();
}
