/*
 * Drives the settings screens under Robolectric against the platform that PlatformRule runs, with
 * Screens.activate preparing each test before any screen opens. Each test builds an activity, taps
 * its views through Screens.click, and reads what was launched from Screens.nextStarted, which
 * returns one started intent per call and null once none is left. The tests check the labels
 * settings shows and which screen or link each row opens. They also cover the SMS composer intents
 * for voicemail on and off, the analytics queue growing with screens and taps, stored auto-play
 * and speaker choices being read back, and logout with and without the phone-state permission.
 */
package co.selrania.kpnvvm.settings;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static co.selrania.kpnvvm.settings.Screens.click;
import static co.selrania.kpnvvm.settings.Screens.nextStarted;
import static co.selrania.kpnvvm.settings.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.RadioButton;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.entry.view.WelcomeActivity;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.kpnvvm.platform.PlatformRule;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import vvmplatform.VoicemailPlatform;

/** The settings screen, voicemail on/off, autoplay and always-speaker, log out. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsScreensTest {
    /**
     * JUnit creates a new test instance for every test, so each test gets its own rule and the
     * platform, network and app it exposes.
     */
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @Before
    public void activate() {
        // Must run before any screen opens; the logout tests expect an activation to exist
        // already, since neither creates one.
        Screens.activate(vvm);
    }

    @Test
    public void settingsShowsItsLabelsAndOpensItsRowsAndLinks() {
        // The last argument marks this voice signature as the active greeting, so it is the one
        // the selected-greeting label must name; 3 is its length in seconds.
        vvm.platform.addGreeting(MSISDN, "voice-signature", 3, true);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        assertEquals("Version 6.0.3", text(settings, R.id.txt_version));
        View greeting = settings.findViewById(R.id.txtSelectedGreeting);
        // The selected greeting is filled in only after an asynchronous load, so the test waits
        // for the label to turn visible before reading it, which avoids racing that load.
        PlatformRule.await(() -> greeting.getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.greetings_overview_btn_voicesignature), text(settings, R.id.txtSelectedGreeting));
        // Nothing is stored in the preferences yet, so these labels show the defaults: auto play
        // on, always-speaker off.
        assertEquals(settings.getString(R.string.settings_txt_generic_active), text(settings, R.id.txtSelectedAutoPlay));
        assertEquals(settings.getString(R.string.settings_txt_generic_inactive), text(settings, R.id.txtSelectedAlwaysSpeaker));

        // rows and screens are parallel arrays: index i pairs a tapped row with the activity its
        // intent must name, e.g. i = 1 taps btnVoicemailOnOff and expects VoicemailOnOffActivity.
        int[] rows = {R.id.btn_greetings, R.id.btnVoicemailOnOff, R.id.btnAutoPlay, R.id.btnAlwaysSpeaker};
        Class<?>[] screens = {GreetingsOverviewActivity.class, VoicemailOnOffActivity.class,
                AutoPlayOnOffActivity.class, AlwaysSpeakerOnOffActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            // One nextStarted call per tap, so each iteration consumes exactly the intent its own
            // tap started.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // FAQ and contact are on (bools), the forum is off
        assertEquals(View.GONE, settings.findViewById(R.id.btn_services_2).getVisibility());
        click(settings, R.id.btn_services_1);
        // Service links are ACTION_VIEW intents whose data is the URL string taken from resources,
        // compared exactly by assertView.
        assertView(settings.getString(R.string.settings_btn_service1_url), nextStarted());
        click(settings, R.id.btn_services_3);
        assertView(settings.getString(R.string.settings_btn_service3_url), nextStarted());

        // Robolectric's power manager starts with no exemption for this package, so the label
        // reads inactive.
        assertEquals(settings.getString(R.string.settings_txt_generic_inactive), text(settings, R.id.txtBatteryOptimization));
        click(settings, R.id.btnBatteryOptimization);
        Intent ask = nextStarted();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The request names this app through a package: URI, which the system dialog needs to know
        // which app asks.
        assertEquals("package:" + settings.getPackageName(), ask.getDataString());
        // the user allowed it; focus comes back to settings
        shadowOf(settings.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(settings.getPackageName(), true);
        // The screen rereads the exemption when it regains focus; calling this stands for
        // returning from the system dialog, and without it the label would still read inactive.
        settings.onWindowFocusChanged(true);
        assertEquals(settings.getString(R.string.settings_txt_generic_active), text(settings, R.id.txtBatteryOptimization));
        click(settings, R.id.btnBatteryOptimization);
        // Once exempt, a second tap does not ask again: it shows a toast and opens the general
        // battery-optimization settings list instead.
        assertEquals("Already enabled", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void voicemailOnAndOffOpenTheSmsComposerTo1233() {
        VoicemailOnOffActivity onOff = Robolectric.setupActivity(VoicemailOnOffActivity.class);
        // bodies and buttons are parallel arrays: the On button must put bodies[0] in the SMS body
        // and the Off button bodies[1].
        String[] bodies = {"AAN", "UIT"};
        int[] buttons = {R.id.btnVoicemailOn, R.id.btnVoicemailOff};
        for (int i = 0; i < buttons.length; i++) {
            click(onOff, buttons[i]);
            Intent composer = nextStarted();
            // ACTION_SENDTO with an smsto: URI opens an SMS composer for the user to send rather
            // than sending directly; both buttons address the same number.
            assertEquals(Intent.ACTION_SENDTO, composer.getAction());
            assertEquals("smsto:1233", composer.getDataString());
            assertEquals(bodies[i], composer.getStringExtra("sms_body"));
        }
    }

    @Test
    public void screensAndTheirActionsAreQueuedByTheAdobeLibrary() {
        // the context the app's tracker gives the library on its first hit, so that the queue can be read before it
        Config.setContext(vvm.app);
        // A baseline, so the checks count only the hits this test adds, whatever earlier work left
        // queued.
        long before = Analytics.getQueueSize();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Opening settings adds one hit; await keeps polling until the count is reached, so a hit
        // queued after setupActivity returns is still seen.
        PlatformRule.await(() -> Analytics.getQueueSize() == before + 1);

        click(settings, R.id.btnVoicemailOnOff);
        // Built from the intent the row tap started, so the on/off screen runs as if the tap had
        // launched it.
        VoicemailOnOffActivity onOff = Robolectric.buildActivity(VoicemailOnOffActivity.class, nextStarted()).setup().get();
        click(onOff, R.id.btnVoicemailOn);
        // The row tap, the on/off screen opening and the On tap add two more hits between them;
        // only the total of three over the baseline is checked.
        PlatformRule.await(() -> Analytics.getQueueSize() == before + 3);
    }

    @Test
    public void autoPlayAndAlwaysSpeakerChoicesAreStoredAndReadBack() {
        AutoPlayOnOffActivity autoPlay = Robolectric.setupActivity(AutoPlayOnOffActivity.class);
        // With nothing stored, auto play opens on On and always-speaker on Off; each tap below
        // stores the opposite choice.
        assertTrue(((RadioButton) autoPlay.findViewById(R.id.btnOn)).isChecked());
        click(autoPlay, R.id.btnOff);
        AlwaysSpeakerOnOffActivity speaker = Robolectric.setupActivity(AlwaysSpeakerOnOffActivity.class);
        assertTrue(((RadioButton) speaker.findViewById(R.id.btnOff)).isChecked());
        click(speaker, R.id.btnOn);

        // The screens write to the private preferences file named settings; each fallback passed
        // to getBoolean is the opposite of the expected value, so a missing key fails the check.
        SharedPreferences prefs = vvm.app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("auto_play", true));
        assertTrue(prefs.getBoolean("always_play_via_speaker", false));
        // read back: the screen opens on the stored choice, settings shows both, a player starts on speaker
        autoPlay = Robolectric.setupActivity(AutoPlayOnOffActivity.class);
        // A fresh screen opens on the stored Off, showing the choice is read back rather than kept
        // in the first activity.
        assertTrue(((RadioButton) autoPlay.findViewById(R.id.btnOff)).isChecked());
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(settings.getString(R.string.settings_txt_generic_inactive), text(settings, R.id.txtSelectedAutoPlay));
        assertEquals(settings.getString(R.string.settings_txt_generic_active), text(settings, R.id.txtSelectedAlwaysSpeaker));
        // A voice signature gives the overview's player a greeting; the sync brings it into the
        // local mailbox before the overview opens, and false leaves it inactive.
        vvm.platform.addGreeting(MSISDN, "voice-signature", 3, false);
        PlatformRule.await(vvm.mailbox().syncAllGreetings().test()).assertComplete();
        GreetingsOverviewActivity greetings = Robolectric.setupActivity(GreetingsOverviewActivity.class);
        // The player starts in speaker mode because always-speaker was stored as true above.
        assertTrue(((AudioPlayerLayout) greetings.findViewById(R.id.audioPlayer)).isSpeakerOn());
    }

    @Test
    public void logoutSendsTheDeactivationSmsClearsTheActivationAndOpensWelcome() {
        // Granted up front, so logout goes straight to sending instead of asking for the
        // permission.
        shadowOf(vvm.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        click(settings, R.id.btnLogout);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals(VoicemailPlatform.NUMBER, sms.getLastSentDataMessageParams().getDestinationAddress());
        // Read as ISO-8859-1 so each byte maps to one character and the prefix is compared byte
        // for byte.
        assertTrue(new String(sms.getLastSentDataMessageParams().getData(), StandardCharsets.ISO_8859_1).startsWith("Deactivate:"));
        assertEquals(1, vvm.network.carry());

        assertFalse(vvm.client().hasActivation());
        Intent welcome = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes welcome replace the back stack, so Back cannot return to
        // the logged-out settings.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logoutWithoutPhonePermissionShowsTheErrorAndKeepsTheActivation() {
        // No permission is granted here, so logout has to ask for it first.
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        click(settings, R.id.btnLogout);
        // Robolectric records the request without answering it; the test replays the system's
        // answer by hand with the request's own code.
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Two results, the first granted and the second denied: a single denial is enough to stop
        // the logout.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(settings.getString(R.string.error_logout_permission_missing), text(settings, R.id.txt_snack_bar_success_message));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams());
        assertTrue(vvm.client().hasActivation());
        // only the system's permission dialog was opened, welcome was not
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // null shows no further intent was started after the permission request.
        assertNull(nextStarted());
    }

    /**
     * Checks that an intent is a view of exactly the given URL string.
     */
    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
