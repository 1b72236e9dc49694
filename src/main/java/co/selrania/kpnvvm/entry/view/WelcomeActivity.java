/*
 * Shows the welcome screen, records a start-screen analytics event tagged with the screen
 * language, and decides on each tap of the continue button which screen opens next. The decision
 * checks the entry flow's allowed-user test first. It then branches on the subscriber status taken
 * from the voicemail client's activation: "N" opens PIN setup, "R" checks battery and hibernation
 * settings before the push-notification screen or the voicemail list, "B" opens the not-available
 * screen, and every other status runs the onboarding chain in tryOpenAuthenticationScreen. The
 * hibernation check answers through a result callback and an error callback, so the next screen is
 * started from whichever of these it calls. The title is styled with one or two typefaces, split
 * at its first line break.
 */
package co.selrania.kpnvvm.entry.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.navigation.Navigator;
import co.selrania.android.ui.text.SpannableStringBuilder;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityWelcomeBinding;
import co.selrania.kpnvvm.entry.model.BatterySettings;
import co.selrania.kpnvvm.entry.model.EntryFlow;
import co.selrania.kpnvvm.entry.model.HibernationSettings;
import co.selrania.kpnvvm.entry.model.HibernationSettingsKt;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

import kotlin.Unit;

import me.leolin.shortcutbadger.ShortcutBadger;

public class WelcomeActivity extends CoreActivity {

    /**
     * Filled by the injector call in onCreate, so it is only usable after that call.
     */
    @Inject
    Navigator mNavigator;

    @Inject
    VoicemailClient mVoicemailClient;

    @Inject VoicemailAnalytics mVoicemailAnalytics;

    /**
     * Built at field initialisation with this activity; here only its allowed-user check is used,
     * on every tap of continue.
     */
    public EntryFlow mEntryFlow = new EntryFlow(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dagger injection
        ApplicationController.getInjectorFrom(this).inject(this);

        // Analytics must run after injection because mVoicemailAnalytics is null until then.
        final String version = "1.6.1";
        // Only a language resource equal to "en" is reported as English; every other value is
        // reported as Dutch.
        mVoicemailAnalytics.trackStartScreen(getString(R.string.language).equals("en") ? VoicemailAnalytics.StartScreenLanguage.ENGELS : VoicemailAnalytics.StartScreenLanguage.NEDERLANDS, version);

        // The binding supplies btnContinue and txtTitle, which the rest of onCreate wires up.
        final EntryActivityWelcomeBinding binding =
                DataBindingUtil.setContentView(this, R.layout.entry_activity_welcome);

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user the entry flow rejects never reaches the status switch: the launcher
                // badge count is cleared where supported, the not-available screen opens, and the
                // return ends the handler.
                if (!mEntryFlow.isAllowedUser()) {
                    if (ShortcutBadger.isBadgeCounterSupported(WelcomeActivity.this)) {
                        ShortcutBadger.removeCount(WelcomeActivity.this);
                    }

                    onOpenNotAvailable(mNavigator);
                    return;
                }

                final String subscriberStatus;
                // A missing activation and an empty username both become "none", which falls to
                // the default branch; for example, an activation with username "" leads to
                // tryOpenAuthenticationScreen.
                if (mVoicemailClient.getActivation() == null || TextUtils.isEmpty(mVoicemailClient.getActivation().getUsername())) {
                    // empty username shouldn't happen, but fall back to "none" just to be sure
                    subscriberStatus = "none";
                } else {
                    subscriberStatus = mVoicemailClient.getActivation().getSubscriberStatus();
                }


                switch (subscriberStatus) {
                    // "N" clears the badge and goes to PIN setup.
                    case "N":
                        if (ShortcutBadger.isBadgeCounterSupported(WelcomeActivity.this)) {
                            ShortcutBadger.removeCount(WelcomeActivity.this);
                        }

                        onOpenSetPin(mNavigator);
                        break;
                    // "R" is the only branch that leaves the badge count as it is.
                    case "R":
                        // Battery is checked first; the hibernation check only runs once the
                        // battery setting is correct.
                        if (BatterySettings.hasCorrectSetting(WelcomeActivity.this)) {
                            HibernationSettings.hasCorrectSetting(WelcomeActivity.this,
                                    (hasHibernationRestrictionsLifted) -> {
                                        // With both restrictions lifted, the user goes to the
                                        // push-notification screen if that permission is missing,
                                        // otherwise straight to the voicemail list.
                                        if (hasHibernationRestrictionsLifted) {
                                            if (!PermissionUtil.hasPushNotificationsPermission(WelcomeActivity.this)) {
                                                onOpenPushNotificationsScreenFromEntry();
                                            } else {
                                                onOpenVoicemailList(mNavigator);
                                            }
                                        } else {
                                            startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromEntry(WelcomeActivity.this));
                                        }

                                        // The callbacks are Kotlin function types returning Unit,
                                        // so each lambda must return Unit.INSTANCE.
                                        return Unit.INSTANCE;
                                    },
                                    (errorMessage) -> {
                                        // On an error the hibernation check is treated as passed:
                                        // after logging, the same push-permission or
                                        // voicemail-list choice as the success path is made.
                                        HibernationSettingsKt.logNonFatalError(WelcomeActivity.this, errorMessage);

                                        if (!PermissionUtil.hasPushNotificationsPermission(WelcomeActivity.this)) {
                                            onOpenPushNotificationsScreenFromEntry();
                                        } else {
                                            onOpenVoicemailList(mNavigator);
                                        }

                                        return Unit.INSTANCE;
                                    }
                            );
                        } else {
                            // A wrong battery setting opens the battery-optimisation screen in its
                            // entry variant; the onboarding path uses the onboarding variant.
                            startActivity(DisableBatteryOptimizationsActivity.getIntentFromEntry(WelcomeActivity.this));
                        }
                        break;
                    // "B" is handled like a rejected user: badge cleared, not-available screen.
                    case "B":
                        if (ShortcutBadger.isBadgeCounterSupported(WelcomeActivity.this)) {
                            ShortcutBadger.removeCount(WelcomeActivity.this);
                        }

                        onOpenNotAvailable(mNavigator);
                        break;
                    // "P", the "none" fallback and any status not listed above all take this
                    // branch.
                    case "P":
                    default:
                        if (ShortcutBadger.isBadgeCounterSupported(WelcomeActivity.this)) {
                            ShortcutBadger.removeCount(WelcomeActivity.this);
                        }

                        tryOpenAuthenticationScreen();
                        break;
                }
            }
        });

        String title = getString(R.string.entry_welcome_txt_title);
        // pos is the index of the first newline, or -1 when the title has none.
        final int pos = title.indexOf("\n");
        SpannableStringBuilder builder = new SpannableStringBuilder(this, title);
        final String font2 = getString(R.string.font_welcome_2);
        // A non-empty second font splits the title at pos, for example "Hello\nWorld" gives pos 5:
        // characters 0 to 5 get font_welcome_1 and the part from 5 gets font_welcome_2. An empty
        // second font styles the whole title with font1.
        if (!font2.isEmpty()) {
            builder.setTypeface(TypefaceUtils.load(this, getString(R.string.font_welcome_1)),0, pos);
            builder.setTypeface(TypefaceUtils.load(this, font2), pos, -1);
        } else {
            builder.setTypeface(TypefaceUtils.load(this,getString(R.string.font1)), 0, title.length());
        }

        SpannableString ss = builder.build();
        binding.txtTitle.setText(ss);
    }

    /**
     * Runs the onboarding checks in a fixed order and opens the first screen that is still needed:
     * required permissions, then battery optimisation, then hibernation, then the
     * push-notification permission request.
     */
    private void tryOpenAuthenticationScreen() {
        // Read before the permission check but only consulted once the required permissions are
        // granted.
        final boolean hasBatteryRestrictionsLifted = BatterySettings.hasCorrectSetting(this);
        if (!PermissionUtil.hasPermission(this, PermissionUtil.REQUIRED_PERMISSIONS)) {
            onOpenRequestSmsPermissionScreen();
        } else if (!hasBatteryRestrictionsLifted) {
            startActivity(DisableBatteryOptimizationsActivity.getIntentFromOnboarding(this));
        } else {
            HibernationSettings.hasCorrectSetting(this,
                    (hasHibernationRestrictionsLifted) -> {
                        // Hibernation restrictions still active send the user to that settings
                        // screen; otherwise the push-notification permission is requested.
                        if (!hasHibernationRestrictionsLifted) {
                            startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromOnboarding(this));
                        } else {
                            requestPushNotificationsPermission();
                        }

                        return Unit.INSTANCE;
                    },
                    (errorMessage) -> {
                        HibernationSettingsKt.logNonFatalError(this, errorMessage);

                        // In case of any errors requesting the hibernation setting, just carry on with
                        // the push notifications permission.
                        requestPushNotificationsPermission();

                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * Picks between the denied-permission screen and the plain request screen for the required
     * permissions.
     */
    private void onOpenRequestSmsPermissionScreen() {
        boolean showRationale = false;
        for (String permission : PermissionUtil.REQUIRED_PERMISSIONS) {
            // The OR across all permissions means a single permission that calls for a rationale
            // is enough to choose the denied screen.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (showRationale) {
            Intent intent = new Intent(this, PermissionDeniedActivity.class);
            // The denied screen gets the full required-permission array under the "permissions"
            // key.
            intent.putExtra("permissions", PermissionUtil.REQUIRED_PERMISSIONS);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, RequestPermissionActivity.class));
        }
    }

}
