/*
 * Shows a screen asking the user to exempt the app from battery optimizations, then routes onward
 * according to the "src" extra that the companion factories put on the launching intent. The
 * continue button opens the system request dialog. Each onResume rechecks the battery setting, so
 * the user's choice is picked up on return. When that setting is correct, the screen records it
 * and asks HibernationSettings asynchronously: a correct hibernation setting or a failed check
 * leads to the next screen, and an incorrect one hands off to DisableUnusedAppRestrictionsActivity
 * with a matching source.
 */
package co.selrania.kpnvvm.entry.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import co.selrania.android.navigation.Navigator
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.utils.PermissionUtil
import co.selrania.kpnvvm.core.view.CoreActivity
import co.selrania.kpnvvm.entry.model.BatterySettings
import co.selrania.kpnvvm.entry.model.HibernationSettings
import co.selrania.kpnvvm.entry.model.entry
import co.selrania.kpnvvm.entry.model.logNonFatalError
import co.selrania.kpnvvm.entry.model.onboarding
import co.selrania.kpnvvm.entry.model.returnToEntry
import javax.inject.Inject

/**
 * Extra key holding the source value. It is written by getIntent and read by onCreate, onResume's
 * hand-off and goToNextScreen.
 */
private const val src = "src"

class DisableBatteryOptimizationsActivity : CoreActivity() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependency injection
        ApplicationController.getInjectorFrom(this).inject(this)

        setContentView(R.layout.entry_activity_disablebatteryoptimizations)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The up arrow appears only when the source is onboarding. A missing extra gives null,
        // which never equals onboarding, so there is no up arrow.
        supportActionBar!!.setDisplayHomeAsUpEnabled(intent.extras?.get(src) == onboarding)
        supportActionBar!!.setTitle("")

        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // The "package:" URI points the system dialog at this app. Its outcome is not read
            // here; onResume rechecks the setting when the user comes back.
            startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:$packageName")))
        }
    }

    override fun onResume() {
        super.onResume()

        // If the battery setting is still not correct, nothing happens and the user stays on this
        // screen to try again.
        if (BatterySettings.hasCorrectSetting(this)) {
            BatterySettings.notifySettingCorrected(this)
            // The result arrives through callbacks rather than a return value. If the check fails,
            // the error is logged and the flow continues as if the setting were correct.
            HibernationSettings.hasCorrectSetting(
                    this,
                    callback = {
                        if (it) {
                            goToNextScreen()
                        } else {
                            startActivity(getIntentForDisableUnusedAppRestrictionsActivity())
                            // Finishing removes this screen, so Back from the
                            // unused-app-restrictions screen does not return here.
                            finish()
                        }
                    },
                    error = {
                        logNonFatalError(it)
                        goToNextScreen()
                    })
        }
    }

    private fun getIntentForDisableUnusedAppRestrictionsActivity(): Intent {
        // onboarding and returnToEntry pass through unchanged. Any other value, including a
        // missing extra, becomes entry.
        return when (intent.extras?.get(src)) {
            onboarding -> DisableUnusedAppRestrictionsActivity.getIntent(this, onboarding)
            returnToEntry -> DisableUnusedAppRestrictionsActivity.getIntent(this, returnToEntry)
            else -> DisableUnusedAppRestrictionsActivity.getIntent(this, entry)
        }
    }

    @Suppress("CascadeIf")
    private fun goToNextScreen() {
        // With an onboarding source, the push-notification screen comes first when that permission
        // is missing, otherwise authentication. returnToEntry goes back to the entry screen, and
        // any other source opens the voicemail list through the injected navigator.
        if (intent.extras?.get(src) == onboarding) {
            if (!PermissionUtil.hasPushNotificationsPermission(this)) {
                onOpenPushNotificationsScreenFromOnboarding()
            } else {
                onOpenAuthenticatingScreen()
            }
        } else if (intent.extras?.get(src) == returnToEntry) {
            onReturnToEntryScreen()
        } else {
            onOpenVoicemailList(navigator)
        }
    }

    companion object {

        @JvmStatic
        fun getIntentFromEntry(context: Context): Intent {
            return getIntent(context, returnToEntry)
        }

        @JvmStatic
        fun getIntentFromPermissionDenied(context: Context, returnToEntryScreen: Boolean = false): Intent {
            // The default of false yields an onboarding source.
            return if (returnToEntryScreen) getIntent(context, returnToEntry) else getIntent(context, onboarding)
        }

        @JvmStatic
        fun getIntentFromOnboarding(context: Context): Intent {
            return getIntent(context, onboarding)
        }

        /**
         * Private, so callers must go through the three named factories, which fix the allowed
         * source values.
         */
        private fun getIntent(context: Context, source: String): Intent {
            val disableBatteryOptimizationsIntent = Intent(context, DisableBatteryOptimizationsActivity::class.java)
            disableBatteryOptimizationsIntent.putExtra(src, source)
            return disableBatteryOptimizationsIntent
        }
    }
}
