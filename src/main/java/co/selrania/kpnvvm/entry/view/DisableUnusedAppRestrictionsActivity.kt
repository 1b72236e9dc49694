/*
 * Shows a screen that asks the user to turn off the platform's unused-app restrictions
 * (hibernation) for this app, then routes onward by the "src" extra. The explanatory text is
 * swapped to match the Android version. The continue button opens the restriction settings for a
 * result, and an OK result records the setting as corrected. Each onResume asks
 * HibernationSettings whether the setting is correct: true or an error moves on, while false keeps
 * the screen. A hidden ten-tap gesture opens a dialog that lets the user skip this step.
 */
package co.selrania.kpnvvm.entry.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import co.selrania.android.navigation.Navigator
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.utils.PermissionUtil
import co.selrania.kpnvvm.core.view.CoreActivity
import co.selrania.kpnvvm.entry.model.HibernationSettings
import co.selrania.kpnvvm.entry.model.logNonFatalError
import co.selrania.kpnvvm.entry.model.onboarding
import co.selrania.kpnvvm.entry.model.returnToEntry
import javax.inject.Inject

/**
 * Tags the settings launch so onActivityResult can recognise its result.
 */
private const val DISABLE_UNUSED_APP_RESTRICTION_REQUEST_CODE = 1
private const val src = "src"

class DisableUnusedAppRestrictionsActivity : CoreActivity() {

    @Inject
    lateinit var navigator: Navigator
    /**
     * Start time of the current tap window. The value 0 means no window has started yet.
     */
    private var tapCounterStartMillis: Long = 0
    private var tapCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependency injection
        ApplicationController.getInjectorFrom(this).inject(this)

        setContentView(R.layout.entry_activity_disableunusedapprestrictions)

        val txtInfo2 = findViewById<TextView>(R.id.entry_diableunusedapprestrictions_txt_info2)

        // API 30 and API 31+ get their own text. Older versions keep the text set in the layout.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            txtInfo2.setText(R.string.entry_diableunusedapprestrictions_txt_info2_v30)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            txtInfo2.setText(R.string.entry_diableunusedapprestrictions_txt_info2_v31)
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(intent.extras?.get(src) == onboarding)
        supportActionBar!!.setTitle("")

        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // IntentCompat builds the platform-appropriate intent for this package's
            // unused-app-restriction settings.
            val intent = IntentCompat.createManageUnusedAppRestrictionsIntent(this, packageName)
            startActivityForResult(intent, DISABLE_UNUSED_APP_RESTRICTION_REQUEST_CODE)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Ten taps within 8 seconds offer a dialog to skip the hibernation setting
        if (event.action == MotionEvent.ACTION_UP) {
            val currentTime = System.currentTimeMillis()
            // A new window starts on the first tap, or when more than 8000 ms have passed since
            // the window began. The window counts from its first tap, not the latest one. For
            // example, taps at 0 s and 9 s leave tapCount at 1 with the window starting at 9 s.
            if (tapCounterStartMillis == 0L || currentTime - tapCounterStartMillis > 8000) {
                tapCounterStartMillis = currentTime
                tapCount = 1
            } else {
                tapCount++
            }

            // Taps every 0.5 s from 0 s reach 10 at 4.5 s. Resetting to 1 means nine more taps
            // inside the same window, such as by 7 s, show the dialog again.
            if (tapCount == 10) {
                val dialog = SkipHibernationSettingDialog {
                    // Choosing to skip marks the hibernation setting as corrected, so later checks
                    // treat it as done, then continues the flow.
                    HibernationSettings.notifySettingCorrected(this)
                    goToNextScreen()
                }
                // Back presses and outside taps cannot dismiss the dialog.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "skipHibernation")
                tapCount = 1
            }
        }
        // Every event still reaches the normal dispatch, so buttons keep working while taps are
        // counted. The method then reports the event as handled.
        super.dispatchTouchEvent(event)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code is ignored here. onResume's recheck then decides
        // whether to move on.
        if (requestCode == DISABLE_UNUSED_APP_RESTRICTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            HibernationSettings.notifySettingCorrected(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again after the settings screen closes. A false result leaves
        // the user here. An error still navigates onward, with the error logged afterwards.
        HibernationSettings.hasCorrectSetting(
                this,
                callback = { if (it) goToNextScreen() },
                error = {
                    goToNextScreen()
                    logNonFatalError(it)
                })
    }

    @Suppress("CascadeIf")
    private fun goToNextScreen() {
        // Uses the same routing as the battery screen: an onboarding source goes to push
        // notifications when that permission is missing, otherwise to authentication;
        // returnToEntry goes to the entry screen; anything else opens the voicemail list.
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
         * Public, unlike the battery screen's version, so other classes can pass a source
         * directly.
         */
        fun getIntent(context: Context, source: String): Intent {
            val disableUnusedAppRestrictionsIntent = Intent(context, DisableUnusedAppRestrictionsActivity::class.java)
            disableUnusedAppRestrictionsIntent.putExtra(src, source)
            return disableUnusedAppRestrictionsIntent
        }
    }
}
