package co.selrania.kpnvvm.entry.model

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.PowerManager
import androidx.core.content.edit
import kotlin.jvm.JvmStatic

/**
 * Singleton utility object for battery settings checks.
 */
object BatterySettings {
    private const val PREFS_NAME = "BatteryPrefs"
    private const val PREFS_KEY_SETTINGCORRECTED = "hasSettingCorrected"

    /**
     * Returns whether the app is ignoring battery optimizations, or the setting was marked as corrected.
     *
     * @param context App or activity context
     *
     * @return True if the setting of the device is compliant with requirements. False otherwise.
     */
    @JvmStatic
    fun hasCorrectSetting(context: Context): Boolean {
        // Before Android M the check always passes; a stored user confirmation also skips the
        // PowerManager query.
        if (SDK_INT < M || hasSettingCorrected(context)) return true

        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Notify that the user has made the change to the setting
     *
     * @param context App or activity context to load shared prefs
     *
     */
    fun notifySettingCorrected(context: Context) {
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit {
            // Only true is ever written here; once it is set, hasCorrectSetting no longer asks
            // PowerManager.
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
