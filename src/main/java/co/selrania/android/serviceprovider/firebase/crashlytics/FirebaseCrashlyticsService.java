package co.selrania.android.serviceprovider.firebase.crashlytics;

import android.content.Context;

import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Crash logging on Firebase Crashlytics. FirebaseApp must be initialised before start().
 */
public class FirebaseCrashlyticsService implements CrashLoggingService {

    /**
     * Crashlytics reads its context from the initialised FirebaseApp, so the context is not kept.
     */
    public FirebaseCrashlyticsService(Context context) {
    }

    public void start() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    @Override
    public void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
