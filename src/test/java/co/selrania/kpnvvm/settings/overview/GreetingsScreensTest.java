/*
 * Drives the greetings overview and the personal greetings screen under Robolectric against the
 * platform's greetings folder, checking both what the screens show and the keywords the server
 * stores. Greetings are added on the platform, then brought in either by pull-to-refresh on the
 * overview or by syncing the mailbox before a screen opens. Selection on screen is read from each
 * row's imgSelected visibility, and on the server from the GREETING_ON keyword, counted over every
 * greeting in the folder by greetingsOn. Screens.outage and Screens.restore take the greetings
 * store down and back to exercise the error view and its retry.
 */
package co.selrania.kpnvvm.settings.overview;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static co.selrania.kpnvvm.settings.Screens.click;
import static co.selrania.kpnvvm.settings.Screens.nextStarted;
import static co.selrania.kpnvvm.settings.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.kpnvvm.platform.PlatformRule;
import co.selrania.kpnvvm.settings.Screens;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.kpnvvm.settings.record.RecordGreetingActivity;

import com.icegreen.greenmail.store.MailFolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vvmplatform.VoicemailPlatform;

/** The greetings overview and the personal greetings, on greetings synced from the platform. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GreetingsScreensTest {
    /**
     * A new rule for every test, so each test starts on its own platform and greetings folder.
     */
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @Before
    public void activate() {
        // Runs before the media info provider below is set, so every screen the tests open sees an
        // activated client.
        Screens.activate(vvm);
        // the device's decoder: any greeting file plays for three seconds
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void overviewRefreshesChoosesGreetingsRetriesAndPlays() throws Exception {
        GreetingsOverviewActivity overview = Robolectric.setupActivity(GreetingsOverviewActivity.class);
        View number = overview.findViewById(R.id.numbergreetingLayout);
        View signature = overview.findViewById(R.id.voicesignatureLayout);
        View personal = overview.findViewById(R.id.personalgreetingLayout);
        // With no greetings on the platform, the number greeting is selected and the voice
        // signature cannot be activated.
        assertTrue(isSelected(number));
        assertFalse(signature.findViewById(R.id.btnActivate).isEnabled());

        // The uid is kept so the server-side keyword on the voice signature can be checked later.
        long signatureUid = vvm.platform.addGreeting(MSISDN, "voice-signature", 3, false);
        vvm.platform.addGreeting(MSISDN, "normal-greeting", 5, true);
        // The refresh reloads from the platform; the personal greeting was added as active, so it
        // becomes the selected row.
        Screens.pullToRefresh((SwipeRefreshLayout) overview.findViewById(R.id.listContainer));
        PlatformRule.await(() -> isSelected(personal));
        assertFalse(isSelected(number));
        assertTrue(signature.findViewById(R.id.btnActivate).isEnabled());

        // the number greeting: no greeting keeps the keyword on the server
        click(number, R.id.btnActivate);
        PlatformRule.await(() -> isSelected(number));
        // greetingsOn counts over the whole folder, so 0 means choosing the number greeting
        // cleared the keyword from the personal greeting too.
        assertEquals(0, greetingsOn());
        // the voice signature: the keyword goes on its uid
        click(signature, R.id.btnActivate);
        PlatformRule.await(() -> isSelected(signature));
        assertTrue(folder().getMessage(signatureUid).getFlags().contains(VoicemailPlatform.GREETING_ON));

        AudioPlayerLayout player = signature.findViewById(R.id.audioPlayer);
        click(signature, R.id.btn_playpause);
        // Playback can start without real audio because the media info provider set in activate
        // gives every file a three-second length.
        PlatformRule.await(player::isPlaying);

        click(overview, R.id.btnPersonalGreeting);
        // The personal greeting button opens the personal greetings list rather than choosing a
        // greeting.
        assertEquals(PersonalGreetingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the platform's greetings store is down: choosing fails and offers a retry, which works once it is back
        Screens.outage(vvm);
        click(number, R.id.btnActivate);
        PlatformRule.await(() -> overview.getString(R.string.greetings_overview_error_failed_title)
                .equals(text(overview, R.id.txt_error_message)));
        // A failed choice leaves the previous selection, the voice signature, in place.
        assertTrue(isSelected(signature));
        Screens.restore(vvm);
        click(overview, R.id.btn_try_again);
        // The retry repeats the failed choice of the number greeting, now against the restored
        // store.
        PlatformRule.await(() -> isSelected(number));
        assertFalse(isSelected(signature));
        // Zero again: the retry also cleared the voice signature's keyword on the server.
        assertEquals(0, greetingsOn());
    }

    @Test
    public void personalGreetingsListsActivatesAndRecords() throws Exception {
        // Two personal greetings, one active lasting 5 s and one inactive lasting 8 s, synced
        // before the screen opens so it lists both at once.
        long on = vvm.platform.addGreeting(MSISDN, "normal-greeting", 5, true);
        long off = vvm.platform.addGreeting(MSISDN, "normal-greeting", 8, false);
        PlatformRule.await(vvm.mailbox().syncAllGreetings().test()).assertComplete();

        PersonalGreetingsActivity screen = Robolectric.setupActivity(PersonalGreetingsActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtDisclaimer).getVisibility());
        PersonalGreetingLayout first = screen.findViewById(R.id.personalGreetingLayout1);
        PersonalGreetingLayout second = screen.findViewById(R.id.personalGreetingLayout2);
        // The two rows can hold the greetings in either order, so the inactive row is found by its
        // uid and the active one is whichever row remains.
        PersonalGreetingLayout inactive = rowOf(first, second, off);
        PersonalGreetingLayout active = inactive == first ? second : first;
        assertEquals(on, active.getGreeting().getUid());
        assertTrue(isSelected(active));
        assertFalse(isSelected(inactive));
        // The inactive row's duration uses the quantity string for 8, with 8 also passed as the
        // format argument.
        assertEquals(screen.getResources().getQuantityString(R.plurals.greetings_personal_duration_seconds, 8, 8),
                ((TextView) inactive.findViewById(R.id.txtDuration)).getText().toString());

        click(inactive, R.id.btnActivate);
        // the reload may put the two (equally dated) greetings in the other slots
        PlatformRule.await(() -> isSelected(rowOf(first, second, off)));
        assertFalse(isSelected(rowOf(first, second, on)));
        // Activation moved the keyword on the server: only the former inactive greeting holds it
        // now.
        assertTrue(folder().getMessage(off).getFlags().contains(VoicemailPlatform.GREETING_ON));
        assertFalse(folder().getMessage(on).getFlags().contains(VoicemailPlatform.GREETING_ON));
        assertEquals(screen.getString(R.string.greetings_record_upload_success), text(screen, R.id.txt_snack_bar_success_message));

        click(screen, R.id.btnRecord);
        // The record button opens the recorder for a normal greeting from the settings view.
        assertRecorder(nextStarted());
    }

    @Test
    public void noPersonalGreetingOpensTheRecorder() {
        // With no personal greeting to list, the screen opens the recorder straight away and
        // finishes itself.
        PersonalGreetingsActivity screen = Robolectric.setupActivity(PersonalGreetingsActivity.class);
        assertRecorder(nextStarted());
        assertTrue(screen.isFinishing());
    }

    /**
     * The recorder must be asked for a normal greeting and told it was opened from settings; -1
     * makes a missing view extra fail the check.
     */
    private static void assertRecorder(Intent intent) {
        assertEquals(RecordGreetingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("normal-greeting", intent.getStringExtra(RecordGreetingActivity.EXTRA_TYPE));
        assertEquals(GreetingsRecorder.GreetingsView.SETTINGS, intent.getIntExtra(RecordGreetingActivity.EXTRA_VIEW, -1));
    }

    /**
     * Returns second whenever first does not hold the uid, without checking second, so callers
     * must pass a uid one of the two rows holds.
     */
    private static PersonalGreetingLayout rowOf(PersonalGreetingLayout first, PersonalGreetingLayout second, long uid) {
        return first.getGreeting().getUid() == uid ? first : second;
    }

    private static boolean isSelected(View row) {
        // A row counts as selected exactly when its check mark is visible.
        return row.findViewById(R.id.imgSelected).getVisibility() == View.VISIBLE;
    }

    private MailFolder folder() {
        // The server-side greetings folder of the test number, read directly from the platform
        // rather than through the app.
        return vvm.platform.folder(MSISDN, VoicemailPlatform.GREETINGS);
    }

    /**
     * Counts the greetings carrying the GREETING_ON keyword, fetching the folder again for each
     * uid; an empty folder gives 0.
     */
    private int greetingsOn() throws Exception {
        int on = 0;
        for (long uid : folder().getMessageUids()) {
            on += folder().getMessage(uid).getFlags().contains(VoicemailPlatform.GREETING_ON) ? 1 : 0;
        }
        return on;
    }
}
