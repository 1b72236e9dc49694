/*
 * Decides where a launch goes by testing conditions in a fixed priority order and stopping at the
 * first that applies. The order is decommissioning, rooted-device warning, a deep link the
 * navigator handles, an available update, and phone-state or notification permissions that were
 * asked and denied. After that comes activation. An activated user on the same SIM passes battery
 * and hibernation checks before the voicemail list or notification prompt. Anyone else goes to a
 * SIM-changed or welcome screen.
 */
package co.selrania.kpnvvm.entry.view;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.RootedCheckProvider;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.entry.model.AppUpdateChecker;
import co.selrania.kpnvvm.entry.model.BatterySettings;
import co.selrania.kpnvvm.entry.model.HibernationSettings;
import co.selrania.kpnvvm.entry.model.HibernationSettingsKt;

import javax.inject.Inject;

import kotlin.Unit;

import me.leolin.shortcutbadger.ShortcutBadger;

public class EntryActivity extends CoreActivity {

    @Inject
    Navigator mNavigator;

    @Inject
    VoicemailClient mVoicemailClient;

    @Inject
    SimSerialProvider mSimSerialProvider;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_activity);
        // Injection must precede every check below, because the very first branch already uses
        // mNavigator.
        ApplicationController.getInjectorFrom(this).inject(this);

        final boolean hasAppBeenDecommissioned = ApplicationController.from(this).isAppDecommissioned();
        final boolean hasSeenDecommissioningDialog = ApplicationController.from(this).hasSeenDecommissioningDialog;
        // The decommissioning screen appears on every launch until its continue button sets
        // hasSeenDecommissioningDialog, and always once the app is decommissioned.
        if (hasAppBeenDecommissioned || !hasSeenDecommissioningDialog) {
            onOpenAppDecommissioning(mNavigator);
            return;
        }

        // Once hasSeenWarning returns true, a rooted device falls through to the later checks.
        if (RootedCheckProvider.isRooted(this) && !RootedCheckProvider.hasSeenWarning(this)) {
            onOpenRootedDevice(mNavigator);
            return;
        }

        final Intent intent = getIntent();
        // Only a link the navigator reports as opened ends this activity; an unhandled link
        // continues through the normal checks.
        if (intent != null && intent.getData() != null) {
            if (mNavigator.open(this, intent.getData())) {
                finish();
                return;
            }
        }

        AppUpdateChecker.checkForNewVersion(this);
        if (AppUpdateChecker.shouldShowUpdateAvailable(this)) {
            onOpenUpdateAvailable(mNavigator);
            return;
        }

        // A permission blocks entry only after it has been asked at least once, so a first launch
        // passes both checks and onboarding can request them.
        if (PermissionUtil.hasAskedPermission(this, READ_PHONE_STATE) && !PermissionUtil.hasPermission(this, READ_PHONE_STATE)) {
            onOpenPermissionDeniedScreen(true, new String[]{READ_PHONE_STATE});
            return;
        }

        if (PermissionUtil.hasAskedPermission(this, POST_NOTIFICATIONS) && !PermissionUtil.hasPushNotificationsPermission(this)) {
            onOpenPermissionDeniedScreen(true, new String[]{POST_NOTIFICATIONS});
            return;
        }

        // Both comparisons below call equals on currentSim, so a null serial from the provider
        // would throw.
        final String currentSim = mSimSerialProvider.getSerialNumber(this);

        // User already has activated the app
        if (mVoicemailClient.hasActivation() && mVoicemailClient.getActivation().hasClosedNut() && currentSim.equals(mVoicemailClient.getActivation().getSimSerial())) {

            // Hibernation is checked only after battery settings pass, and it reports through
            // callbacks rather than a return value.
            if (BatterySettings.hasCorrectSetting(this)) {
                HibernationSettings.hasCorrectSetting(this, correct -> {
                    if (correct) {
                        if (!PermissionUtil.hasPushNotificationsPermission(this)) {
                            onOpenPushNotificationsScreenFromEntry();
                        } else {
                            onOpenVoicemailList(mNavigator);
                        }
                    } else {
                        // finish drops this routing activity so the next screen replaces it.
                        startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromEntry(this));
                        finish();
                    }
                    return Unit.INSTANCE;
                }, (errorMessage) -> {
                    // A failed hibernation check is logged and then handled exactly like a correct
                    // setting, so the error path never blocks the user.
                    HibernationSettingsKt.logNonFatalError(this, errorMessage);
                    if (!PermissionUtil.hasPushNotificationsPermission(this)) {
                        onOpenPushNotificationsScreenFromEntry();
                    } else {
                        onOpenVoicemailList(mNavigator);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                startActivity(DisableBatteryOptimizationsActivity.getIntentFromEntry(this));
                finish();
            }
            // Returning after either branch keeps the onboarding logic below from also running.
            return;
        }

        // User has dropped the app during on boarding.
        String cachedSim = mSimSerialProvider.getCachedSerialNumber(this);

        // The first onboarding launch stores the current serial, so the comparison below passes.
        // If the cache holds serial A and the SIM now reports B, the SIM-changed screen opens
        // instead.
        if (TextUtils.isEmpty(cachedSim)) {
            mSimSerialProvider.cacheSerialNumber(this, currentSim);
            cachedSim = currentSim;
        }

        if (!currentSim.equals(cachedSim)) {
            onOpenSimChanged(mNavigator);
            // The launcher badge is cleared on both onboarding outcomes, only where ShortcutBadger
            // reports support.
            if (ShortcutBadger.isBadgeCounterSupported(this)) {
                ShortcutBadger.removeCount(this);
            }
            return;
        }

        onOpenWelcome();
        if (ShortcutBadger.isBadgeCounterSupported(this)) {
            ShortcutBadger.removeCount(this);
        }
    }
}
