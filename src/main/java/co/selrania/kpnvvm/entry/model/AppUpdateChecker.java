/*
 * Records, in private SharedPreferences, which newer app versions the update checker reported and
 * whether the user has seen each one. checkForNewVersion starts a check for this app's application
 * ID. When an update is found, AppUpdateCheckerResult stores the version under "latest" with a
 * per-version flag set to false. shouldShowUpdateAvailable reads that flag and
 * notifyUpdateAvailableSeen sets it to true, so each version's notice shows until marked seen.
 */
package co.selrania.kpnvvm.entry.model;

import android.content.Context;
import android.content.SharedPreferences;

import co.selrania.kpnvvm.R;

import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

public class AppUpdateChecker {

    private static final String PREFS = "appupdates";
    private static final String KEY_LATEST = "latest";

    private AppUpdateChecker() {}

    public static String getLatestVersion(Context context) {
        return getPreferences(context).getString(KEY_LATEST, null);
    }

    public static boolean shouldShowUpdateAvailable(Context context) {
        String latest = AppUpdateChecker.getLatestVersion(context);
        // A missing flag defaults to true, which counts as seen. Example: after version 2.1 is
        // found, "2.1" maps to false and this returns true; after notifyUpdateAvailableSeen it
        // returns false.
        return latest != null && !AppUpdateChecker.getPreferences(context).getBoolean(latest, true);
    }

    public static void notifyUpdateAvailableSeen(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        String version = preferences.getString(KEY_LATEST, null);

        if (version != null) {
            preferences.edit().putBoolean(version, true).apply();
        }
    }

    public static void checkForNewVersion(Context context) {

        new UpdateChecker(context, new AppUpdateCheckerResult(context));
        UpdateChecker.start(AppUpdateChecker.getApplicationId(context));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getApplicationId(Context context) {
        return context.getString(R.string.core_applicationid);
    }

    static class AppUpdateCheckerResult implements UpdateCheckerResult {

        private SharedPreferences mPreferences;

        public AppUpdateCheckerResult(Context context) {

            mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public void foundUpdateAndShowIt(String version) {

            // A version is recorded only if it has no flag yet. A version already marked seen
            // keeps its true flag, and "latest" is left unchanged, when the same version is
            // reported again.
            if (!mPreferences.contains(version)) {

                mPreferences
                        .edit()
                        .putBoolean(version, false)
                        .putString(KEY_LATEST, version)
                        .apply();
            }
        }

        @Override
        public void foundUpdateAndDontShowIt(String version) {

        }

        @Override
        public void returnNetworkError() {

        }

        @Override
        public void returnMultipleApksPublished() {

        }

        @Override
        public void returnUpToDate(String version) {

        }

        @Override
        public void returnAppUnpublished() {

        }

        @Override
        public void returnStoreError() {

        }
    }
}
