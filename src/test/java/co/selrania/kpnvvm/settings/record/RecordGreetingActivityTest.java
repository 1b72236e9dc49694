package co.selrania.kpnvvm.settings.record;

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
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.platform.PlatformRule;
import co.selrania.kpnvvm.settings.Screens;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity;

import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import vvmplatform.VoicemailPlatform;

/** Record, stop, play, remove, and continue to upload and activate the greeting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecordGreetingActivityTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @Before
    public void activate() {
        Screens.activate(vvm);
        // the device's decoder: the recording plays for three seconds
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void voiceSignatureIsRecordedPlayedRemovedAndUploadedWithRetry() throws Exception {
        // opened from the greetings overview's voice-signature row
        GreetingsOverviewActivity greetings = Robolectric.setupActivity(GreetingsOverviewActivity.class);
        click(greetings, R.id.btn_record);
        RecordGreetingActivity recorder = Robolectric.buildActivity(RecordGreetingActivity.class, nextStarted()).setup().get();
        assertEquals(recorder.getString(R.string.greetings_record_voicesignature_title), text(recorder, R.id.txtTitle));
        // the platform's voice-signature length (vs_len)
        assertEquals(recorder.getString(R.string.greetings_record_maxduration, 10), text(recorder, R.id.txtDurationSubtitle));

        // the microphone is asked for through RxPermissions
        click(recorder, R.id.btnBackground);
        ShadowActivity.PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(vvm.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        recorder.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        record(recorder, 4);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnRemove).getVisibility());

        // remove, then record again
        click(recorder, R.id.btnRemove);
        assertEquals(View.GONE, recorder.findViewById(R.id.btnRemove).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnRecord).getVisibility());
        assertFalse(new File(GreetingsRecorder.getUnsavedRecordingFilepath(recorder)).exists());
        click(recorder, R.id.btnBackground);
        record(recorder, 3);
        assertEquals(recorder.getResources().getQuantityString(R.plurals.greetings_personal_duration_seconds, 3, 3),
                text(recorder, R.id.txtDurationSubtitle));

        // play it back to the end
        click(recorder, R.id.btnBackground);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnStop).getVisibility());
        ShadowAudioManager audio = shadowOf((AudioManager) recorder.getSystemService(Context.AUDIO_SERVICE));
        assertNull(audio.getLastAbandonedAudioFocusListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnPlay).getVisibility());
        // the music stream is no longer soloed
        assertEquals(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());

        // the platform's greetings store is down: the upload fails with a retry, which works once it is back
        Screens.outage(vvm);
        click(recorder, R.id.btnContinue);
        PlatformRule.await(() -> recorder.getString(R.string.greetings_record_error_failed_title)
                .equals(text(recorder, R.id.txt_error_message)));
        Screens.restore(vvm);
        click(recorder, R.id.btn_try_again);
        PlatformRule.await(recorder::isFinishing);

        Intent overview = nextStarted();
        assertEquals(GreetingsOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertTrue(overview.getBooleanExtra("confirmUploadSuccessful", false));
        MailFolder folder = vvm.platform.folder(MSISDN, VoicemailPlatform.GREETINGS);
        assertEquals(1, folder.getMessageCount());
        StoredMessage uploaded = folder.getMessages().get(0);
        assertTrue(uploaded.getFlags().contains(VoicemailPlatform.GREETING_ON));
        assertEquals("voice-signature", uploaded.getMimeMessage().getHeader("X-CNS-Greeting-Type", null));
        assertEquals("3", uploaded.getMimeMessage().getHeader("Content-Duration", null));
        assertFalse(new File(GreetingsRecorder.getUnsavedRecordingFilepath(recorder)).exists());
    }

    @Test
    public void onboardingGreetingContinuesToTheVoicemails() throws Exception {
        shadowOf(vvm.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // as the first launch's greeting choice opens it
        Intent entry = new Intent(vvm.app, RecordGreetingActivity.class)
                .putExtra(RecordGreetingActivity.EXTRA_TYPE, "normal-greeting")
                .putExtra(RecordGreetingActivity.EXTRA_VIEW, GreetingsRecorder.GreetingsView.ENTRY);
        RecordGreetingActivity recorder = Robolectric.buildActivity(RecordGreetingActivity.class, entry).setup().get();
        assertEquals(recorder.getString(R.string.greetings_record_maxduration, 60), text(recorder, R.id.txtDurationSubtitle));
        click(recorder, R.id.btnBackground);
        record(recorder, 5);
        // removed while it plays: the music stream is no longer soloed
        click(recorder, R.id.btnBackground);
        click(recorder, R.id.btnRemove);
        ShadowAudioManager audio = shadowOf((AudioManager) recorder.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
        click(recorder, R.id.btnBackground);
        record(recorder, 5);

        click(recorder, R.id.btnContinue);
        PlatformRule.await(recorder::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        StoredMessage uploaded = vvm.platform.folder(MSISDN, VoicemailPlatform.GREETINGS).getMessages().get(0);
        assertEquals("normal-greeting", uploaded.getMimeMessage().getHeader("X-CNS-Greeting-Type", null));
        assertTrue(vvm.mailbox().getLocalPersonalGreetings().get(0).isSelected());
    }

    @Test
    public void onboardingVoiceSignatureTapsAreReportedUnderItsOwnScreen() {
        shadowOf(vvm.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowLog.setLoggable("Tracker", Log.DEBUG);
        Intent entry = new Intent(vvm.app, RecordGreetingActivity.class)
                .putExtra(RecordGreetingActivity.EXTRA_TYPE, "voice-signature")
                .putExtra(RecordGreetingActivity.EXTRA_VIEW, GreetingsRecorder.GreetingsView.ENTRY);
        RecordGreetingActivity recorder = Robolectric.buildActivity(RecordGreetingActivity.class, entry).setup().get();
        click(recorder, R.id.btnBackground);
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.startsWith("adobe action")
                && log.msg.contains("action_title=31-begroetingnaam:f-vmactiveren:vvmapp")));
    }

    /** Records for the given seconds (the microphone's AMR lands in the recorder's file), then stops. */
    private static void record(RecordGreetingActivity recorder, int seconds) throws Exception {
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnStop).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 50));
        assertEquals(String.format("00:%02d", seconds), text(recorder, R.id.txtTimer));
        File file = new File(GreetingsRecorder.getUnsavedRecordingFilepath(recorder));
        Files.write(file.toPath(), "#!AMR\n\u0004abcdefghijkl".getBytes("ISO-8859-1"));
        click(recorder, R.id.btnBackground);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btnPlay).getVisibility());
    }
}
