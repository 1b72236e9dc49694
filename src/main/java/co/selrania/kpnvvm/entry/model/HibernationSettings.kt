package co.selrania.kpnvvm.entry.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants.API_30
import androidx.core.content.UnusedAppRestrictionsConstants.API_30_BACKPORT
import androidx.core.content.UnusedAppRestrictionsConstants.API_31
import androidx.core.content.UnusedAppRestrictionsConstants.DISABLED
import androidx.core.content.UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE
import androidx.core.content.edit
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.JvmStatic

/**
 * Singleton utility object for app hibernation setting checks.
 */
object HibernationSettings {

    /**
     * This is a separate prefs file from BatterySettings, so the same key name does not collide.
     */
    private const val PREFS_NAME = "HibernationPrefs"
    private const val PREFS_KEY_SETTINGCORRECTED = "hasSettingCorrected"

    /**
     * Returns whether the device has an acceptable setting for [android.os.Build.VERSION_CODES.M].
     *
     * @param context App or activity context
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun hasCorrectSetting(
        context: Context,
        callback: (Boolean) -> Unit,
        error: (String) -> Unit
    ) {
        // For devices < 23 (Marshmallow) it is by default OK for Hibernation settings.
        if (SDK_INT < M || hasSettingCorrected(context)) {
            // On this path the callback runs at once on the calling thread; otherwise it runs
            // later on the main thread.
            callback(true)
        } else {
            // The status arrives asynchronously; the listener runs on the main executor, so both
            // callbacks reach the main thread.
            val unusedAppRestrictionsStatusFuture: ListenableFuture<Int> = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
            unusedAppRestrictionsStatusFuture.addListener(
                Runnable {
                    // get() is called from the listener, after the future has completed.
                    when (val unusedAppRestrictionsStatus: Int? = unusedAppRestrictionsStatusFuture.get()) {
                        // A status of 0 goes to the error callback, not to callback.
                        0 -> {
                            error("Couldn't fetch status. Check logs for details.")
                        }
                        FEATURE_NOT_AVAILABLE -> {
                            // App hibernation feature is not available.
                            callback(true)
                        }
                        DISABLED -> {
                            callback(true)
                        }
                        // Any of these restriction modes reports the setting as not correct. A
                        // status matching no branch invokes neither callback.
                        API_30_BACKPORT,
                        API_30,
                        API_31 -> {
                            callback(false)
                        }
                    }
                }, ContextCompat.getMainExecutor(context)
            )
        }
    }

    /**
     * Notify that the user has made the change to the setting
     *
     * @param context App or activity context to load shared prefs
     *
     */
    fun notifySettingCorrected(context: Context) {
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit {
            // Only true is ever written here; once it is set, the status query is skipped.
            putBoolean(PREFS_KEY_SETTINGCORRECTED, true)
        }
    }

    /**
     * Insight to whether the user has made the change to the setting.
     *
     * @param context App or activity context to load shared prefs
     *
     * @return True if the setting was marked as corrected. False otherwise.
     */
    private fun hasSettingCorrected(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(PREFS_KEY_SETTINGCORRECTED, false)
    }
}
