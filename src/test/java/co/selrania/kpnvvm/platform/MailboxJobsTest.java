package co.selrania.kpnvvm.platform;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.omtp.mailbox.AuthenticationErrorException;

import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import jakarta.mail.Flags;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vvmplatform.VoicemailPlatform;

/** The mailbox jobs over IMAP against the stand-in platform, after a real activation. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MailboxJobsTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    private Mailbox mMailbox;

    @Before
    public void activate() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        PlatformRule.await(vvm.activate()).assertNoErrors();
        mMailbox = vvm.mailbox();
    }

    @Test
    public void syncStoresVoicemailsWithEncryptedAudioAndPushesSeenAndArchive() throws Exception {
        long first = vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date(1_700_000_000_000L));
        long second = vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date(1_700_000_600_000L));
        long third = vvm.platform.addVoicemail(MSISDN, "0401234567", 3, new Date(1_700_001_200_000L));

        PlatformRule.await(mMailbox.syncAllVoicemails().test()).assertComplete();

        List<Voicemail> voicemails = mMailbox.getLocalVoicemails();
        assertEquals(3, voicemails.size());
        Voicemail newest = voicemails.get(0);
        assertEquals(3, newest.getDuration());
        assertEquals("0401234567", SenderFormatter.format(newest));
        byte[] stored = Files.readAllBytes(new File(vvm.app.getFilesDir(), newest.getFilename()).toPath());
        byte[] audio = SenderFormatter.getSecureStorage().decrypt(stored);
        assertFalse(startsWithAmrMagic(stored));
        assertTrue(startsWithAmrMagic(audio));
        assertEquals(3, mMailbox.getLocalUnlistenedVoicemailsCount());

        mMailbox.markAsSeen(byUid(voicemails, first));
        mMailbox.markAsArchived(byUid(voicemails, second));
        PlatformRule.await(mMailbox.syncAllVoicemails().test()).assertComplete();

        MailFolder inbox = vvm.platform.folder(MSISDN, "INBOX");
        assertArrayEquals(new long[]{first, third}, inbox.getMessageUids());
        assertTrue(inbox.getMessage(first).getFlags().contains(Flags.Flag.SEEN));
        assertEquals(1, mMailbox.getLocalUnlistenedVoicemailsCount());
    }

    @Test
    public void syncSmsForNewVoicemailCountsUnsyncedMessages() {
        vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date());
        long uid = vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date());

        vvm.network.deliver(vvm.platform.newMessageSms(MSISDN, uid));

        assertEquals(2, mMailbox.getUnsyncedMessageCount());
        assertTrue(mMailbox.getLatestUnsyncedMessage().contains("ev=NM;id=" + uid));
        // SyncSmsHandler's work, under the app's WorkManager, takes them in and clears the count
        PlatformRule.await(() -> mMailbox.getUnsyncedMessageCount() == 0);
        assertEquals(2, mMailbox.getLocalVoicemails().size());
    }

    @Test
    public void setPinAndCloseNutReachThePlatform() {
        PlatformRule.await(mMailbox.setPin("4321").test()).assertComplete();
        PlatformRule.await(mMailbox.closeNut().test()).assertComplete();

        VoicemailPlatform.Subscriber subscriber = vvm.platform.subscriber(MSISDN);
        assertEquals("4321", subscriber.pin);
        assertEquals("R", subscriber.status);
        // the app always names the platform's first PIN as the old one, which no longer holds
        PlatformRule.await(mMailbox.setPin("9876").test()).assertError(Exception.class);
        assertEquals("4321", subscriber.pin);
    }

    @Test
    public void createdGreetingIsAppendedActiveAndSynced() throws Exception {
        long old = vvm.platform.addGreeting(MSISDN, "normal-greeting", 8, true);
        vvm.platform.addGreeting(MSISDN, "voice-signature", 2, false);
        File recording = new File(GreetingsRecorder.getUnsavedRecordingFilepath(vvm.app));
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), "#!AMR\n\u0004abcdefghijkl".getBytes("ISO-8859-1"));

        PlatformRule.await(mMailbox.createAndActivateGreeting(6, "normal-greeting").test()).assertComplete();

        MailFolder greetings = vvm.platform.folder(MSISDN, VoicemailPlatform.GREETINGS);
        assertEquals(3, greetings.getMessageCount());
        StoredMessage created = greetings.getMessages().get(2);
        assertTrue(created.getFlags().contains(VoicemailPlatform.GREETING_ON));
        assertFalse(greetings.getMessage(old).getFlags().contains(VoicemailPlatform.GREETING_ON));
        assertEquals("normal-greeting", created.getMimeMessage().getHeader("X-CNS-Greeting-Type", null));

        List<Greeting> local = mMailbox.getLocalGreetings();
        assertEquals(3, local.size());
        for (Greeting greeting : local) {
            assertEquals(greeting.getUid() == created.getUid(), greeting.isSelected());
        }
    }

    @Test
    public void voicemailWhoseBodyCannotBeFetchedStaysNotDownloaded() throws Exception {
        MimeMessage textOnly = new MimeMessage((Session) null);
        textOnly.setFrom("0201234567");
        textOnly.setText("no audio");
        vvm.platform.folder(MSISDN, "INBOX").appendMessage(textOnly, new Flags(), new Date());
        // the retries' back-off runs on a clock the test moves on
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            TestObserver<Void> sync = mMailbox.syncAllVoicemails().test();
            PlatformRule.await(() -> {
                clock.advanceTimeBy(10, TimeUnit.MINUTES);
                return sync.isTerminated();
            });
            sync.assertComplete();
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(mMailbox.getLocalVoicemails().isEmpty());
    }

    @Test
    public void wrongPasswordClearsActivation() {
        vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date());
        vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date());
        vvm.platform.changePassword(MSISDN, "reset");

        PlatformRule.await(mMailbox.syncAllVoicemails().test()).assertError(AuthenticationErrorException.class);

        assertFalse(vvm.client().hasActivation());
        assertTrue(mMailbox.getLocalVoicemails().isEmpty());
    }

    private static Voicemail byUid(List<Voicemail> voicemails, long uid) {
        for (Voicemail voicemail : voicemails) {
            if (voicemail.getUid() == uid) {
                return voicemail;
            }
        }
        throw new AssertionError("no voicemail " + uid + " in " + voicemails);
    }

    private static boolean startsWithAmrMagic(byte[] bytes) {
        return bytes.length > 6 && new String(Arrays.copyOf(bytes, 6)).equals("#!AMR\n");
    }
}
