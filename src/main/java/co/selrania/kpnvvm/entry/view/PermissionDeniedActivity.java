/*
 * Lets the user retry permissions that were refused earlier, using the list and a return flag
 * passed in the launching intent. A click on continue requests that list again through
 * RxPermissions. A grant walks a fixed chain: cache the SIM serial, check the battery setting,
 * check the hibernation setting asynchronously, then the push notification permission on Android
 * 13+, and finally the next screen. A refusal or error opens the OS settings instead.
 * mReturnToEntryScreen is set once in onCreate and is forwarded to every follow-up screen, and it
 * decides where the chain ends.
 */
package co.selrania.kpnvvm.entry.view;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityPermissiondeniedBinding;
import co.selrania.kpnvvm.entry.model.BatterySettings;
import co.selrania.kpnvvm.entry.model.HibernationSettings;
import co.selrania.kpnvvm.entry.model.HibernationSettingsKt;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Shown after permissions were denied; lets the user request the denied permissions again.
 */
public class PermissionDeniedActivity extends CoreActivity {

    /**
     * Defaults to false when the launching intent has no "returnToEntryScreen" extra; true makes
     * openNextScreen go back to the entry screen instead of authenticating.
     */
    private boolean mReturnToEntryScreen = false;

    @Inject
    SimSerialProvider mSimSerialProvider;

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the analytics call below, because the injected fields stay
        // null until then.
        ApplicationController.getInjectorFrom(this).inject(this);

        mVoicemailAnalytics.trackFirstLaunchPermissionScr2();

        mReturnToEntryScreen = getIntent().getBooleanExtra("returnToEntryScreen", false);
        // The contains check below needs this extra to be present, since Arrays.asList throws on a
        // null array.
        String[] deniedPermissions = getIntent().getStringArrayExtra("permissions");

        EntryActivityPermissiondeniedBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_permissiondenied);

        // Toolbar
        setSupportActionBar(binding.toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The lambda captures the array read above, so every click requests the same permissions
        // again.
        binding.btnContinue.setOnClickListener(v -> requestDeniedPermissions(deniedPermissions));

        // Provide a more specific description based on what is left
        if (Arrays.asList(deniedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS)) {
            // The match is on the exact permission string, so the notification text is shown
            // whenever POST_NOTIFICATIONS is anywhere in the list, even next to other permissions.
            binding.tvDescription.setText(R.string.push_notifications_denied);
        } else {
            binding.tvDescription.setText(R.string.entry_permissiondenied_txt_info1);
        }
    }

    /**
     * RxPermissions.request with several permissions emits a single Boolean, which is true only
     * when all of them are granted.
     */
    private void requestDeniedPermissions(String[] deniedPermissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(deniedPermissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            onGranted();
                        } else {
                            // One refused permission in the list is enough to send the user to the
                            // OS settings.
                            onOpenOSSettings();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated the same as a refusal.
                        onOpenOSSettings();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onGranted() {
        // The serial is read and cached before any branching, so it is stored whichever screen
        // follows.
        mSimSerialProvider.cacheSerialNumber(this, mSimSerialProvider.getSerialNumber(this));

        if (BatterySettings.hasCorrectSetting(this)) {
            // The result arrives through callbacks, and the Kotlin function types require each
            // lambda to return Unit.INSTANCE.
            HibernationSettings.hasCorrectSetting(this,
                    (hasRequiredSettings) -> {
                        // When true we can request the PN permission, false we show the hibernation warning
                        if (hasRequiredSettings) {
                            checkPushNotificationsPermission();
                        } else {
                            startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromPermissionDenied(this, mReturnToEntryScreen));
                        }
                        return Unit.INSTANCE;
                    },
                    (error) -> {
                        // The error is logged as non-fatal, and the flow continues as if the
                        // hibernation setting were correct.
                        HibernationSettingsKt.logNonFatalError(this, error);
                        checkPushNotificationsPermission();
                        return Unit.INSTANCE;
                    });
        } else {
            startActivity(DisableBatteryOptimizationsActivity.getIntentFromPermissionDenied(
                    this, mReturnToEntryScreen));
            // Only this branch finishes the activity, so after the hibernation screen it stays on
            // the back stack.
            finish();
        }
    }

    private void checkPushNotificationsPermission() {
        // Only show the push notifications screen on Android 13+ when that permission is still missing
        if (!PermissionUtil.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onOpenPushNotificationsScreenFromPermissionDenied(mReturnToEntryScreen);
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        // The flag comes from the launching intent and picks between the two ends of the flow.
        if (mReturnToEntryScreen) {
            // go back to the entry screen
            onReturnToEntryScreen();
        } else {
            // How it normally goes
            onOpenAuthenticatingScreen();
        }
    }

}
