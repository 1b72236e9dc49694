/*
 * Drives the first-run PIN screens and the greeting type screen under Robolectric, with a
 * subscriber added on the platform and activated before each test. Each screen step is checked
 * through the intent it starts, which Screens.opens takes in turn. Results on the platform side
 * are read from the subscriber record and the greetings folder.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.entry.view.GreetingTypeActivity;
import co.selrania.kpnvvm.entry.view.Screens;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.platform.PlatformRule;
import co.selrania.kpnvvm.settings.record.RecordGreetingActivity;

import com.icegreen.greenmail.store.MailFolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import vvmplatform.VoicemailPlatform;

/** PIN setup and greeting type, for a new subscriber of the voicemail platform stand-in (mailbox number 1233). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PinSetupTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @Before
    public void activate() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        // Waits for the activation and fails on any reported error, so every test starts with the
        // app already activated.
        PlatformRule.await(vvm.activate()).assertNoErrors();
    }

    @Test
    public void pinRulesShowTheirMessagesAndOnlyAConfirmedPinGoesOn() {
        // 1111 repeats one digit, 3456 and 6543 run up and down, 135 is too short and 1233 is the
        // mailbox number. The first three share the general message.
        EnterPinActivity enter = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        assertRefused(enter, "1111", R.string.entry_changepin_txt_invalidpin);
        assertRefused(enter, "3456", R.string.entry_changepin_txt_invalidpin);
        assertRefused(enter, "6543", R.string.entry_changepin_txt_invalidpin);
        assertRefused(enter, "135", R.string.entry_changepin_txt_invalidpin_length);
        assertRefused(enter, "1233", R.string.entry_changepin_txt_invalidpin_mailboxnumber);
        // 1357 breaks none of these rules, so continue starts ConfirmPinActivity carrying the
        // typed PIN.
        Intent confirm = submit(enter, "1357", ConfirmPinActivity.class);
        assertEquals("1357", confirm.getStringExtra(ConfirmPinActivity.EXTRA_PIN));

        ConfirmPinActivity again = Robolectric.buildActivity(ConfirmPinActivity.class, confirm).setup().get();
        assertRefused(again, "1358", R.string.entry_confirmpin_txt_invalidpin);
        // With the mismatch still typed, continue must start nothing, so a wrong confirmation
        // never reaches the loading screen.
        again.findViewById(R.id.btn_continue).performClick();
        assertNull(shadowOf(vvm.app).getNextStartedActivity());
        Intent loading = submit(again, "1357", LoadingActivity.class);
        assertEquals("1357", loading.getStringExtra(LoadingActivity.EXTRA_PIN));
    }

    @Test
    public void loadingSetsPinAndClosesNutOrOffersRetryWhenRefused() {
        VoicemailPlatform.Subscriber subscriber = vvm.platform.subscriber(MSISDN);
        // the user leaves the screen and comes back while the PIN is being set
        load("1357").pause().stop().restart().start().resume();
        // After the lifecycle round trip the flow still ends on the greeting type screen. The
        // platform record and the client's stored activation both show the new PIN and status R.
        Screens.opens(GreetingTypeActivity.class);
        assertEquals("1357", subscriber.pin);
        assertEquals("R", subscriber.status);
        assertEquals("R", vvm.client().getActivation().getSubscriberStatus());

        // the platform refuses: the PIN the app gives as the old one no longer holds
        load("4680");
        Intent failed = Screens.opens(SetupPinFailedActivity.class);
        assertEquals("1357", subscriber.pin);
        // Retry starts over at entering a PIN.
        SetupPinFailedActivity retry = Robolectric.buildActivity(SetupPinFailedActivity.class, failed).setup().get();
        retry.findViewById(R.id.btn_retry).performClick();
        Screens.opens(EnterPinActivity.class);
    }

    @Test
    public void greetingTypeSelectsNumberGreetingOnPlatformOrOpensRecorder() {
        // The returned uid finds this greeting in the platform folder at the end, where the test
        // waits for its GREETING_ON flag to go.
        long active = vvm.platform.addGreeting(MSISDN, "normal-greeting", 8, true);
        GreetingTypeActivity screen = Robolectric.buildActivity(GreetingTypeActivity.class).setup().get();

        screen.findViewById(R.id.btnVoiceSignature).performClick();
        assertEquals("voice-signature", Screens.opens(RecordGreetingActivity.class).getStringExtra(RecordGreetingActivity.EXTRA_TYPE));
        screen.findViewById(R.id.btnPersonalGreeting).performClick();
        assertEquals("normal-greeting", Screens.opens(RecordGreetingActivity.class).getStringExtra(RecordGreetingActivity.EXTRA_TYPE));

        // The number greeting needs no recording, so it goes straight to MainActivity and switches
        // the active greeting off on the platform. That flag is polled rather than checked once.
        screen.findViewById(R.id.btnNumberGreeting).performClick();
        Screens.opens(MainActivity.class);
        MailFolder greetings = vvm.platform.folder(MSISDN, VoicemailPlatform.GREETINGS);
        Screens.await(() -> !greetings.getMessage(active).getFlags().contains(VoicemailPlatform.GREETING_ON));
    }

    /**
     * The controller is returned after setup so a caller can drive further lifecycle steps.
     */
    private ActivityController<LoadingActivity> load(String pin) {
        return Robolectric.buildActivity(LoadingActivity.class,
                new Intent(vvm.app, LoadingActivity.class).putExtra(LoadingActivity.EXTRA_PIN, pin)).setup();
    }

    /** Types pin (after clearing the field) and waits for the screen to show message as its error. */
    private static void assertRefused(Activity screen, String pin, int message) {
        TextView field = screen.findViewById(R.id.txt_pin);
        TextView error = screen.findViewById(R.id.txt_error);
        // Clearing the field and waiting for the error to hide ensures the message matched next
        // belongs to this PIN, not to a previous refusal with the same text.
        field.setText("");
        Screens.await(() -> error.getVisibility() == View.GONE);
        field.setText(pin);
        String expected = screen.getString(message);
        Screens.await(() -> error.getVisibility() == View.VISIBLE && expected.contentEquals(error.getText()));
    }

    /** Types pin and presses continue until the screen lets it through to next. */
    private static Intent submit(Activity screen, String pin, Class<?> next) {
        ((TextView) screen.findViewById(R.id.txt_pin)).setText(pin);
        // Continue is clicked on each poll, and the peek runs only after a click that a listener
        // handled. Peek leaves the intent pending, so Screens.opens can still take it and check
        // its target.
        Screens.await(() -> screen.findViewById(R.id.btn_continue).performClick() && shadowOf(screen).peekNextStartedActivity() != null);
        return Screens.opens(next);
    }
}
