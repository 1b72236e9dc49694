/*
 * Runs the app's IMAP mailbox against a GreenMail server on a loopback port, each test starting
 * from a server that holds one unread voicemail. setUp delivers a multipart message whose audio
 * part is the base64 of AUDIO, then configures the mailbox with the right password. The tests
 * drive the mailbox's reactive calls through await, which pumps the main looper until the stream
 * ends. They read the server's folders directly to check what was stored. Covered are fetching
 * headers, flags and audio, adding and removing flags, expunging, appending a greeting, and how an
 * authentication failure and a refused command surface.
 */
package co.selrania.omtp.mailbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.libmailcore.ErrorCode;
import com.libmailcore.MailException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.locks.LockSupport;

import jakarta.mail.Flags;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.selrania.omtp.Message;
import io.reactivex.observers.BaseTestConsumer;

/** The app's IMAP mailbox (on the libmailcore stand-in) against a GreenMail IMAP server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailcoreMailboxImplTest {
    /**
     * 300 bytes in a repeating pattern (i * 7 cut to a byte), so a decode that dropped, shifted or
     * zeroed bytes would not match.
     */
    private static final byte[] AUDIO = new byte[300];

    static {
        for (int i = 0; i < AUDIO.length; i++) AUDIO[i] = (byte) (i * 7);
    }

    private GreenMail mServer;
    private GreenMailUser mUser;
    private MailcoreMailboxImpl mMailbox;

    @Before
    public void setUp() throws Exception {
        // A dynamic port keeps the server off any fixed port, and configuration reads back
        // whichever port was chosen.
        mServer = new GreenMail(ServerSetupTest.IMAP.dynamicPort());
        mServer.start();
        // The login and password here must match configuration("secret"); the wrong-password test
        // relies on any other password being refused.
        mUser = mServer.setUser("0612345678@vvm", "0612345678", "secret");
        // Delivered with no flags, Content-Duration 12 and a base64 audio/amr part, which the
        // fetch test checks field by field.
        mUser.deliver(new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream((
                "From: +31201234567@vvm\r\nTo: 0612345678@vvm\r\nMessage-ID: <vm1@vvm>\r\n"
                        + "Message-Context: voice-message\r\nContent-Duration: 12\r\nMIME-Version: 1.0\r\n"
                        + "Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n"
                        + "--b1\r\nContent-Type: text/plain\r\n\r\nvoicemail\r\n"
                        + "--b1\r\nContent-Type: audio/amr\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                        + Base64.getMimeEncoder().encodeToString(AUDIO) + "\r\n--b1--\r\n").getBytes())));
        mMailbox = new MailcoreMailboxImpl();
        mMailbox.connectWith(configuration("secret"));
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each test's server and stored messages start fresh.
        mServer.stop();
    }

    @Test
    public void fetchesVoicemailWithHeadersFlagsAndAudio() {
        // The first value is the only message in INBOX, the one setUp delivered.
        Message voicemail = await(mMailbox.fetchMessages("INBOX").test()).assertNoErrors().values().get(0);
        assertEquals("vm1@vvm", voicemail.getMessageId());
        assertEquals("+31201234567@vvm", voicemail.getSender());
        assertEquals("12", voicemail.header("Content-Duration"));
        assertFalse(voicemail.isSeen());

        // The body call returns the decoded audio part, which must equal AUDIO byte for byte.
        byte[] audio = await(mMailbox.fetchMessageBody("INBOX", voicemail.getUid()).test()).assertNoErrors().values().get(0);
        assertArrayEquals(AUDIO, audio);
    }

    @Test
    public void storesAndRemovesFlagsThenExpunges() {
        // The uid is read from the server side, so the mailbox is addressed by the server's own
        // numbering.
        long uid = folder("INBOX").getMessages().get(0).getUid();
        await(mMailbox.addSeenFlag("INBOX", uid).test()).assertComplete();
        await(mMailbox.addCustomFlag("INBOX", uid, "$CNS-Greeting-On").test()).assertComplete();
        Flags flags = folder("INBOX").getMessages().get(0).getFlags();
        assertTrue(flags.contains(Flags.Flag.SEEN));
        assertTrue(flags.contains("$CNS-Greeting-On"));

        await(mMailbox.removeSeenFlag("INBOX", uid).test()).assertComplete();
        await(mMailbox.removeCustomFlag("INBOX", uid, "$CNS-Greeting-On").test()).assertComplete();
        flags = folder("INBOX").getMessages().get(0).getFlags();
        assertFalse(flags.contains(Flags.Flag.SEEN));
        assertFalse(flags.contains("$CNS-Greeting-On"));

        // Flagging as deleted alone keeps the message; only the expunge that follows removes it,
        // leaving a count of 0.
        await(mMailbox.addDeletedFlag("INBOX", uid).test()).assertComplete();
        await(mMailbox.expunge("INBOX").test()).assertComplete();
        assertEquals(0, folder("INBOX").getMessageCount());
    }

    @Test
    public void appendsGreetingThatReadsBackThroughTheParser() throws Exception {
        // GreenMail holds only INBOX for a new user, so the greetings folder is created before the
        // mailbox appends to it.
        mServer.getManagers().getImapHostManager().createMailbox(mUser, "GREETINGS");
        File file = File.createTempFile("greeting", ".amr");
        Files.write(file.toPath(), AUDIO);

        // 7 is the duration in seconds; it comes back below as the Content-Duration header,
        // together with the greeting type.
        await(mMailbox.createGreeting(7, file.getPath(), "normal-greeting").test()).assertComplete();

        Message greeting = await(mMailbox.fetchMessages("GREETINGS").test()).assertNoErrors().values().get(0);
        // An appended greeting comes back already marked as the active greeting.
        assertTrue(greeting.isGreetingOn());
        assertEquals("normal-greeting", greeting.header("X-CNS-Greeting-Type"));
        assertEquals("7", greeting.header("Content-Duration"));
        assertArrayEquals(AUDIO, await(mMailbox.fetchMessageBody("GREETINGS", greeting.getUid()).test()).assertNoErrors().values().get(0));
    }

    @Test
    public void wrongPasswordIsAnAuthenticationError() {
        // Reconfigures with a password the server refuses; the explicit connect then fails with
        // AuthenticationErrorException.
        mMailbox.connectWith(configuration("wrong"));
        await(mMailbox.connect().test()).assertError(AuthenticationErrorException.class);
    }

    @Test
    public void commandTheServerRefusesIsAMailException() {
        // The server refuses the PIN command, and the error surfaces as a MailException coded
        // ErrorCustomCommand rather than as an authentication error.
        MailException failure = (MailException) await(mMailbox.setPin("1234", "5678").test()).errors().get(0);
        assertEquals(ErrorCode.ErrorCustomCommand, failure.errorCode());
    }

    private MailboxConfiguration configuration(String password) {
        return new MailboxConfiguration("0612345678", password, "127.0.0.1", mServer.getImap().getPort(),
                false, false, false, null);
    }

    private MailFolder folder(String name) {
        return mServer.getManagers().getImapHostManager().getFolder(mUser, name);
    }

    /** Runs the main looper, where the mailbox calls back, until the stream ends. */
    static <T extends BaseTestConsumer<?, ?>> T await(T observer) {
        // A 10 s deadline; the observer is returned even when it runs out, so the caller's
        // assertion reports the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!observer.isTerminated() && System.currentTimeMillis() < end) {
            // Runs the main-looper tasks that are due, then parks 5 ms so work on other threads
            // can post its results before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        return observer;
    }
}
