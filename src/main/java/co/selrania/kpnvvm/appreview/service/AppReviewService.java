package co.selrania.kpnvvm.appreview.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when to ask for an in-app review: after enough app starts, visits that ended and opened
 * voicemails, and never again once a review flow completed. A review flow that did not complete
 * starts the count again.
 */
public class AppReviewService {
    private static final String PREFERENCES = "AppReviewPrefs";
    private static final String KEY_APP_STARTS = "appStarts";
    private static final String KEY_VISITS = "visits";
    private static final String KEY_EXPANDS = "voicemailExpands";
    private static final String KEY_REVIEWED = "reviewed";

    static final int MIN_APP_STARTS = 3;
    static final int MIN_VISITS = 3;
    static final int MIN_EXPANDS = 5;

    private final SharedPreferences mPreferences;

    public AppReviewService(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void onAppCreated() {
        increment(KEY_APP_STARTS);
    }

    public void onAppLeaveForeGround() {
        increment(KEY_VISITS);
    }

    public void onVoicemailExpandedCollapsed() {
        increment(KEY_EXPANDS);
    }

    public boolean isEligibleForAppReview() {
        return !mPreferences.getBoolean(KEY_REVIEWED, false)
                && mPreferences.getInt(KEY_APP_STARTS, 0) >= MIN_APP_STARTS
                && mPreferences.getInt(KEY_VISITS, 0) >= MIN_VISITS
                && mPreferences.getInt(KEY_EXPANDS, 0) >= MIN_EXPANDS;
    }

    /**
     * @param completed true when the review flow ran to its end
     */
    public void onAppReviewDialogResponse(boolean completed) {
        if (completed) {
            mPreferences.edit().putBoolean(KEY_REVIEWED, true).apply();
        } else {
            mPreferences.edit()
                    .putInt(KEY_APP_STARTS, 0)
                    .putInt(KEY_VISITS, 0)
                    .putInt(KEY_EXPANDS, 0)
                    .apply();
        }
    }

    private void increment(String key) {
        mPreferences.edit().putInt(key, mPreferences.getInt(key, 0) + 1).apply();
    }
}
