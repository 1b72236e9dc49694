/*
 * Shows a screen that asks for the notification-posting runtime permission and routes onward
 * according to the "src" extra. The continue button starts the request, but only on Android 13 and
 * later. Before requesting, the permission is marked as asked. RxPermissions delivers the outcome:
 * granted goes to the next screen, while denial or an error opens the permission-denied screen.
 * The flag passed to that screen says whether the flow came from the entry screen.
 */
package co.selrania.kpnvvm.entry.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import co.selrania.android.navigation.Navigator
import co.selrania.kpnvvm.R
import co.selrania.kpnvvm.core.app.ApplicationController
import co.selrania.kpnvvm.core.utils.PermissionUtil
import co.selrania.kpnvvm.core.view.CoreActivity
import co.selrania.kpnvvm.entry.model.onboarding
import co.selrania.kpnvvm.entry.model.returnToEntry
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

private const val src = "src"

class RequestPushNotificationsPermissionsActivity : CoreActivity() {
    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependency injection
        ApplicationController.getInjectorFrom(this).inject(this)

        setContentView(R.layout.entry_activity_push_notifications)

        setSupportActionBar(findViewById(R.id.toolbar))

        // The up arrow is always shown here, whatever the source.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
            // level, the button does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return@setOnClickListener
            }
            requestPushNotificationPermission()
        }
    }

    private fun requestPushNotificationPermission() {
        // Read once, before subscribing, so both denial paths pass the same flag.
        val returnToEntryScreen = intent.getStringExtra(src) == returnToEntry
        // Recorded before the request is issued, so it is kept whatever the outcome of the
        // request.
        PermissionUtil.markPermissionAsked(this, Manifest.permission.POST_NOTIFICATIONS)
        // For a single requested permission, onNext receives one Boolean saying whether it was
        // granted.
        RxPermissions(this).request(Manifest.permission.POST_NOTIFICATIONS).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(granted: Boolean) {
                if (granted) {
                    goToNextScreen()
                } else {
                    // The denied screen receives the permission that was refused along with the
                    // return flag.
                    onOpenPermissionDeniedScreen(returnToEntryScreen, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }

            override fun onComplete() {}
            // A failed request is treated the same as a denial.
            override fun onError(e: Throwable) {
                onOpenPermissionDeniedScreen(returnToEntryScreen, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        })
    }

    private fun goToNextScreen() {
        // Unlike the other two screens, onboarding goes straight to authentication. The
        // notification permission is handled here, so there is no extra check.
        when (intent.extras?.getString(src)) {
            onboarding -> onOpenAuthenticatingScreen()
            returnToEntry -> onReturnToEntryScreen()
            else -> onOpenVoicemailList(navigator)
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
         * Stores the source under the "src" key that goToNextScreen and
         * requestPushNotificationPermission read back.
         */
        fun getIntent(context: Context, source: String): Intent {
            val requestPushNotificationsPermissionsIntent = Intent(context, RequestPushNotificationsPermissionsActivity::class.java)
            requestPushNotificationsPermissionsIntent.putExtra(src, source)
            return requestPushNotificationsPermissionsIntent
        }
    }
}
