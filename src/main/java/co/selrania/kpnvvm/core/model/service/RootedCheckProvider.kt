/*
 * Detects whether the device is rooted using the RootBeer library and keeps a flag in private
 * shared preferences recording whether the root warning has been shown. hasSeenWarning reads false
 * until notifyWarningShown writes true.
 */
package co.selrania.kpnvvm.core.model.service

import android.content.Context
import com.scottyab.rootbeer.RootBeer

object RootedCheckProvider {
    private val PREFS_NAME = "RootPrefs"
    private val PREFS_KEY_SEENWARNING = "seenwarning"

    @JvmStatic
    fun isRooted(context: Context): Boolean {
        val rootBeer = RootBeer(context)

        // Uses RootBeer's root check variant that leaves out the BusyBox test.
        return rootBeer.isRootedWithoutBusyBoxCheck
    }

    @JvmStatic
    fun hasSeenWarning(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREFS_KEY_SEENWARNING, false)
    }

    @JvmStatic
    fun notifyWarningShown(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREFS_KEY_SEENWARNING, true).apply()
    }
}
