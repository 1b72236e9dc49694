/*
 * Voicemail settings screen: onCreate injects dependencies, inflates the data-bound layout, and
 * wires each row to a sub-screen, a web page, logout or the battery optimisation settings. It also
 * starts a greeting sync. The status texts (selected greeting, auto play, always speaker, battery)
 * are refreshed in onStart and after the greeting sync completes. The battery text is also
 * refreshed whenever window focus changes, so changes made in screens opened from here show on
 * return. mSyncCompleted is the state shared between the sync callback and updateSelectedGreeting.
 */
package co.selrania.kpnvvm.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.DebugLogging;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.SettingsActivitySettingsBinding;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Voicemail settings.
 */
public class SettingsActivity extends CoreActivity {

    /**
     * Source of the auto play and always speaker flags shown in the status texts.
     */
    @Inject
    protected SettingsService mSettingsService;
    @Inject
    Mailbox mMailbox;
    @Inject
    VoicemailClient mVoicemailClient;
    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    /**
     * Set once the greeting sync completes; lets updateSelectedGreeting show a greeting label even
     * when no local greetings exist.
     */
    private boolean mSyncCompleted = false;

    /**
     * Assigned by setContentView in onCreate; all update methods read views from it, which works
     * because onStart and focus changes come after onCreate.
     */
    private SettingsActivitySettingsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the analytics call below and every other use of the injected
        // fields, which are null until then.
        ApplicationController.getInjectorFrom(this).inject(this);

        mVoicemailAnalytics.trackSettings();

        mBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity_settings);

        setSupportActionBar(mBinding.toolbar);
        // Returns the toolbar set as action bar on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle("");

        //Set version name
        PackageInfo pInfo = null;
        try {
            // Flags 0 asks for basic package data only; versionName is formatted into the version
            // string resource.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mBinding.txtVersion.setText(getString(R.string.settings_txt_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // not going to happen as the package is this package.
        }

        // Selection for greetings
        mBinding.btnGreetings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenGreetings(false);
            }
        });

        // Selection for voicemail on/off
        mBinding.btnVoicemailOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, VoicemailOnOffActivity.class);
                startActivity(intent);
            }
        });

        // Selection for auto play setting
        mBinding.btnAutoPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(AutoPlayOnOffActivity.IntentFactory.create(SettingsActivity.this)));
            }
        });

        // Selection for always speaker setting
        mBinding.btnAlwaysSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlwaysSpeakerOnOffActivity.IntentFactory.create(SettingsActivity.this)));
            }
        });

        //Selection of service websites
        final boolean showServices1 = getResources().getBoolean(R.bool.settings_faq);
        final boolean showServices2 = getResources().getBoolean(R.bool.settings_forum);
        final boolean showServices3 = getResources().getBoolean(R.bool.settings_contact);
        final int numActiveButtons = booleanToInt(showServices1) + booleanToInt(showServices2) + booleanToInt(showServices3);

        if (showServices1) {
            mBinding.btnServices1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(R.string.settings_btn_service1_url);
                }
            });
            // With only one link visible no separator is needed, so this link's divider is hidden;
            // e.g. only faq true gives numActiveButtons 1.
            if (numActiveButtons == 1) mBinding.dividerServices1.setVisibility(View.GONE);
        } else {
            // GONE removes the disabled link and its divider from layout, leaving no empty space.
            mBinding.btnServices1.setVisibility(View.GONE);
            mBinding.dividerServices1.setVisibility(View.GONE);
        }

        if (showServices2) {
            mBinding.btnServices2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVoicemailAnalytics.trackSettingsAction2(VoicemailAnalytics.SettingsAction2Clickout.BEZOEK_HET_FORUM);
                    openUrl(R.string.settings_btn_service2_url);
                }
            });
            if (numActiveButtons == 1) mBinding.dividerServices2.setVisibility(View.GONE);
        } else {
            mBinding.btnServices2.setVisibility(View.GONE);
            mBinding.dividerServices2.setVisibility(View.GONE);
        }

        if (showServices3) {
            mBinding.btnServices3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVoicemailAnalytics.trackSettingsAction2(VoicemailAnalytics.SettingsAction2Clickout.SERVICE_AND_CONTACT);
                    openUrl(R.string.settings_btn_service3_url);
                }
            });
        } else {
            mBinding.btnServices3.setVisibility(View.GONE);
            mBinding.dividerServices2.setVisibility(View.GONE);
        }

        mBinding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions requests both permissions together and emits one Boolean that is
                // true only when every requested permission is granted.
                RxPermissions permissions = new RxPermissions(SettingsActivity.this);
                permissions.request(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
                        .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                            @Override
                            public CompletableSource apply(Boolean granted) throws Exception {
                                if (!granted) {
                                    // Denial becomes a SecurityException error so onError can tell
                                    // it apart from a failed deactivation and show the permission
                                    // message.
                                    return Completable.error(new SecurityException("Permission denied"));
                                } else {
                                    // Completion or failure of the deactivation Completable
                                    // reaches the observer below.
                                    return mVoicemailClient.requestDeactivation();
                                }
                            }
                        }).subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // After a successful deactivation the app goes to the welcome screen and
                        // clears the launcher badge count where the launcher supports badges.
                        onOpenWelcome();
                        if (ShortcutBadger.isBadgeCounterSupported(SettingsActivity.this)) {
                            ShortcutBadger.removeCount(SettingsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A SecurityException here comes from the permission check above; any
                        // other error is reported as an SMS failure.
                        if (e instanceof SecurityException) {
                            showSnackbar(R.string.error_logout_permission_missing);
                        } else {
                            showSnackbar(R.string.error_logout_sms_failed);
                        }

                        // The error is logged through the service provider's LoggingService and
                        // passed to DebugLogging.showToast with its class name and message.
                        ServiceProvider.get(LoggingService.class).log(SettingsActivity.this, e);
                        DebugLogging.showToast(SettingsActivity.this,
                                e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                });
            }
        });

        // The greeting sync starts each time the activity is created. On completion the flag is
        // set before the refresh, so the label shows even with an empty local list. Errors are
        // ignored, which leaves the flag false.
        mMailbox.syncAllGreetings().subscribeWith(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                mSyncCompleted = true;
                updateSelectedGreeting();
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        //Battery optimization
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Exemption from battery optimisation exists from API 23 (M) on; older versions hide
            // the whole group.
            mBinding.btnBatteryOptimizationGroup.setVisibility(View.VISIBLE);

            final PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);

            // Sets the initial status text before the click handler is attached.
            updateSelectedBatterySetting();
            mBinding.btnBatteryOptimization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the app is already exempt, a toast is shown and the system optimisation
                    // settings list opens. Otherwise the exemption request for this package is
                    // launched with a package: URI.
                    if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                        Toast.makeText(SettingsActivity.this, "Already enabled", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    } else {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri
                                .parse("package:" + getPackageName()));
                        startActivity(intent);

                    }
                }
            });
        } else {
            mBinding.btnBatteryOptimizationGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Writes active or inactive to the battery status text from PowerManager; does nothing below
     * API 23, where the group is hidden.
     */
    private void updateSelectedBatterySetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Set battery optimization status
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);

            if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                mBinding.txtBatteryOptimization.setText(R.string.settings_txt_generic_active);
            } else {
                mBinding.txtBatteryOptimization.setText(R.string.settings_txt_generic_inactive);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first show and on each return from a sub-screen, so all four status
        // texts reflect settings changed elsewhere.
        updateSelectedGreeting();
        updateSelectionAutoPlay();
        updateSelectionAlwaysSpeaker();
        updateSelectedBatterySetting();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The battery status is re-read on every focus gain or loss, not only in onStart.
        updateSelectedBatterySetting();
    }

    /**
     * Shows the selected greeting label only once the sync has completed or local greetings exist;
     * otherwise the label is hidden.
     */
    private void updateSelectedGreeting() {
        List<Greeting> greetings = mMailbox.getLocalGreetings();

        if (mSyncCompleted || (greetings != null && !greetings.isEmpty())) {

            // The number greeting is the default when no selected greeting of a known type is
            // found.
            boolean numberSelected = true;
            boolean voiceSignatureSelected = false;
            if (greetings != null) {
                // Each selected greeting of a known type overwrites both flags, so the last one in
                // list order wins. A selected "normal-greeting" sets both false and yields the
                // personal greeting label; "voice-signature" yields the voice signature label.
                // Selected greetings of other types change nothing.
                for (Greeting g : greetings) {
                    if (g.isSelected()) {
                        if ("voice-signature".equals(g.getType())) {
                            numberSelected = false;
                            voiceSignatureSelected = true;
                        }
                        if ("normal-greeting".equals(g.getType())) {
                            numberSelected = false;
                            voiceSignatureSelected = false;
                        }
                    }
                }
            }

            mBinding.txtSelectedGreeting.setVisibility(View.VISIBLE);
            if (numberSelected) {
                mBinding.txtSelectedGreeting.setText(R.string.greetings_overview_btn_numbergreeting);
            } else if (voiceSignatureSelected) {
                mBinding.txtSelectedGreeting.setText(R.string.greetings_overview_btn_voicesignature);
            } else {
                mBinding.txtSelectedGreeting.setText(R.string.greetings_overview_btn_personalgreeting);
            }
        } else {
            mBinding.txtSelectedGreeting.setVisibility(View.GONE);
        }
    }

    private void updateSelectionAutoPlay() {
        // Read on each call so changes made in AutoPlayOnOffActivity appear when onStart runs
        // again.
        boolean activated = mSettingsService.getAutoPlaySetting();
        mBinding.txtSelectedAutoPlay.setText(activated ? getString(R.string.settings_txt_generic_active) : getString(R.string.settings_txt_generic_inactive));
    }

    private void updateSelectionAlwaysSpeaker() {
        boolean activated = mSettingsService.getAlwaysSpeakerSetting();
        mBinding.txtSelectedAlwaysSpeaker.setText(activated ? getString(R.string.settings_txt_generic_active) : getString(R.string.settings_txt_generic_inactive));
    }

    /**
     * The resolved message text is tracked as an analytics error before the snackbar is shown in
     * the content container.
     */
    private void showSnackbar(final int messageId) {
        final String message = getString(messageId);
        mVoicemailAnalytics.trackErrorConnectionAction(message);
        showSnackBarInView(mBinding.contentContainer, messageId, false);
    }

    /**
     * Turns a flag into 0 or 1 so the visible service links can be counted by addition.
     */
    private int booleanToInt(boolean value) {
        if (value) return 1;
        return 0;
    }
}
