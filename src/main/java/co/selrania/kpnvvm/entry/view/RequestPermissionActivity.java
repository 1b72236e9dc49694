/*
 * First permission screen. Its continue button marks every required permission as asked and then
 * requests them all together through RxPermissions. A grant follows the same chain as the denied
 * screen: cache the SIM serial, check the battery setting, check the hibernation setting
 * asynchronously, then request push notifications. A refusal or error opens the permission denied
 * screen with the full required list and a false return flag.
 */
package co.selrania.kpnvvm.entry.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityRequestpermissionBinding;
import co.selrania.kpnvvm.entry.model.BatterySettings;
import co.selrania.kpnvvm.entry.model.HibernationSettings;
import co.selrania.kpnvvm.entry.model.HibernationSettingsKt;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Warns the user about the permissions that will be asked after accepting this screen.
 */
public class RequestPermissionActivity extends CoreActivity {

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

        mVoicemailAnalytics.trackFirstLaunchPermissionScr1();

        EntryActivityRequestpermissionBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_requestpermission);

        // Toolbar
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mark each required permission as asked
                for (String requiredPermission : PermissionUtil.REQUIRED_PERMISSIONS) {
                    PermissionUtil.markPermissionAsked(v.getContext(), requiredPermission);
                }

                // The outer activity is named explicitly because this inside the anonymous
                // listener refers to the listener.
                RxPermissions rxPermissions = new RxPermissions(RequestPermissionActivity.this);
                rxPermissions.request(PermissionUtil.REQUIRED_PERMISSIONS)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    onGranted();
                                } else {
                                    // The whole required list is passed on, not only the refused
                                    // permissions, so the denied screen requests all of them
                                    // again. The false flag makes that screen end at
                                    // authentication.
                                    onOpenPermissionDeniedScreen(false, PermissionUtil.REQUIRED_PERMISSIONS);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is handled like a refusal.
                                onOpenPermissionDeniedScreen(false, PermissionUtil.REQUIRED_PERMISSIONS);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

    }

    private void onGranted() {
        // The serial is cached before any branching, so it is stored whichever screen follows.
        mSimSerialProvider.cacheSerialNumber(this, mSimSerialProvider.getSerialNumber(this));

        if (BatterySettings.hasCorrectSetting(this)) {
            // The result arrives through callbacks, and the Kotlin function types require each
            // lambda to return Unit.INSTANCE.
            HibernationSettings.hasCorrectSetting(this,
                    (hasRequiredSettings) -> {
                        // When true we can request the PN permission, false we show the hibernation warning
                        if (hasRequiredSettings) {
                            requestPushNotificationsPermission();
                        } else {
                            // Unlike the battery branch, this branch does not finish the activity.
                            startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromOnboarding(this));
                        }
                        return Unit.INSTANCE;
                    },
                    (error) -> {
                        // The error is logged as non-fatal, and the flow moves on to push
                        // notifications as if the setting were correct.
                        HibernationSettingsKt.logNonFatalError(this, error);
                        requestPushNotificationsPermission();
                        return Unit.INSTANCE;
                    });
        } else {
            startActivity(DisableBatteryOptimizationsActivity.getIntentFromOnboarding(this));
            finish();
        }
    }
}
