package co.selrania.android.application.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Application base with two hooks: onUpgrade when the version code grew since the last start, and
 * onAppLeaveForeground when the last started activity stops.
 */
public class Application extends android.app.Application {

    private static final String PREFERENCES = "co.selrania.android.application";
    private static final String KEY_VERSION_CODE = "versionCode";

    private int mStartedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedActivities--;
                // An activity recreated for a configuration change starts again at once, so the
                // app has not left the foreground.
                if (mStartedActivities == 0 && !activity.isChangingConfigurations()) {
                    onAppLeaveForeground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        checkVersion();
    }

    /**
     * A start without a stored version code counts as an upgrade from 0, so an install that
     * predates this record still gets its upgrade.
     */
    private void checkVersion() {
        int newVersion;
        try {
            newVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        int oldVersion = preferences.getInt(KEY_VERSION_CODE, 0);
        if (newVersion > oldVersion) {
            onUpgrade(oldVersion, newVersion);
        }
        if (newVersion != oldVersion) {
            preferences.edit().putInt(KEY_VERSION_CODE, newVersion).apply();
        }
    }

    protected void onUpgrade(int oldVersion, int newVersion) {
    }

    protected void onAppLeaveForeground() {
    }
}
