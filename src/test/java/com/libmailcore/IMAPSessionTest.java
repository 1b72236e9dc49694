package com.libmailcore;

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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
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

import co.selrania.omtp.mailbox.MessageParser;

/** The libmailcore stand-in against a GreenMail IMAP server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMAPSessionTest {
    private static final String KEYWORD = "$CNS-Greeting-On";
    private static final byte[] AUDIO = new byte[300];

    static {
        for (int i = 0; i < AUDIO.length; i++) AUDIO[i] = (byte) (i * 7);
    }

    private GreenMail mServer;
    private GreenMailUser mUser;
    private MailException mFailure;

    @Before
    public void setUp() throws Exception {
        mServer = new GreenMail(ServerSetupTest.IMAP.dynamicPort());
        mServer.start();
        mUser = mServer.setUser("0612345678@vvm", "0612345678", "secret");
        mUser.deliver(new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream((
                "From: +31201234567@vvm\r\nTo: 0612345678@vvm\r\nMessage-ID: <vm1@vvm>\r\n"
                        + "Message-Context: voice-message\r\nContent-Duration: 12\r\nMIME-Version: 1.0\r\n"
                        + "Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n"
                        + "--b1\r\nContent-Type: text/plain\r\n\r\nvoicemail\r\n"
                        + "--b1\r\nContent-Type: audio/amr\r\nContent-Transfer-Encoding: base64\r\n\r\n"
                        + Base64.getMimeEncoder().encodeToString(AUDIO) + "\r\n--b1--\r\n").getBytes())));
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void fetchesHeadersFlagsAndBody() {
        IMAPSession session = session("secret");
        run(session.connectOperation());
        IMAPFolderInfoOperation info = session.folderInfoOperation("INBOX");
        run(info);
        assertEquals(1, info.info().messageCount());

        IMAPFetchMessagesOperation fetch = session.fetchMessagesByUIDOperation("INBOX", 1557,
                IndexSet.indexSetWithRange(new Range(1, Range.RangeMax)));
        fetch.setExtraHeaders(Arrays.asList("Content-Duration", "X-CNS-Greeting-Type"));
        run(fetch);
        IMAPMessage message = fetch.messages().get(0);
        assertEquals("vm1@vvm", message.header().messageID());
        assertEquals("+31201234567@vvm", message.header().from().mailbox());
        assertEquals(Collections.singletonList("Content-Duration"), message.header().allExtraHeadersNames());
        assertEquals("12", message.header().extraHeaderValueForName("Content-Duration"));
        assertEquals(0, message.flags() & MessageFlag.MessageFlagSeen);

        IMAPFetchContentOperation body = session.fetchMessageByUIDOperation("INBOX", message.uid());
        run(body);
        assertArrayEquals(AUDIO, audio(body.data()));
    }

    @Test
    public void storesAndRemovesFlagsAndKeywordsThenExpunges() {
        IMAPSession session = session("secret");
        IndexSet uid = IndexSet.indexSetWithIndex(inbox().getMessages().get(0).getUid());
        run(session.storeFlagsByUIDOperation("INBOX", uid, IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindAdd,
                MessageFlag.MessageFlagSeen));
        run(session.storeFlagsByUIDOperation("INBOX", uid, IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindAdd,
                0, Collections.singletonList(KEYWORD)));
        Flags flags = inbox().getMessages().get(0).getFlags();
        assertTrue(flags.contains(Flags.Flag.SEEN) && flags.contains(KEYWORD));

        run(session.storeFlagsByUIDOperation("INBOX", uid, IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindRemove,
                MessageFlag.MessageFlagSeen, Collections.singletonList(KEYWORD)));
        flags = inbox().getMessages().get(0).getFlags();
        assertFalse(flags.contains(Flags.Flag.SEEN) || flags.contains(KEYWORD));

        run(session.storeFlagsByUIDOperation("INBOX", uid, IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindAdd,
                MessageFlag.MessageFlagDeleted));
        run(session.expungeOperation("INBOX"));
        assertEquals(0, inbox().getMessageCount());
    }

    @Test
    public void appendsABuiltGreetingWithAKeyword() throws Exception {
        mServer.getManagers().getImapHostManager().createMailbox(mUser, "GREETINGS");
        File file = File.createTempFile("greeting", ".amr");
        Files.write(file.toPath(), AUDIO);
        MessageHeader header = new MessageHeader();
        header.setExtraHeader("X-CNS-Greeting-Type", "normal-greeting");
        MessageBuilder builder = new MessageBuilder();
        builder.setHeader(header);
        builder.setTextBody("");
        builder.addAttachment(Attachment.attachmentWithContentsOfFile(file.getPath()));

        IMAPSession session = session("secret");
        run(session.appendMessageOperation("GREETINGS", builder.data(), 0, Collections.singletonList(KEYWORD)));
        IMAPFetchMessagesOperation fetch = session.fetchMessagesByUIDOperation("GREETINGS", 1557,
                IndexSet.indexSetWithRange(new Range(1, Range.RangeMax)));
        fetch.setExtraHeaders(Collections.singletonList("X-CNS-Greeting-Type"));
        run(fetch);
        IMAPMessage greeting = fetch.messages().get(0);
        assertEquals(Collections.singletonList(KEYWORD), greeting.customFlags());
        assertEquals("normal-greeting", greeting.header().extraHeaderValueForName("X-CNS-Greeting-Type"));

        IMAPFetchContentOperation body = session.fetchMessageByUIDOperation("GREETINGS", greeting.uid());
        run(body);
        assertArrayEquals(AUDIO, audio(body.data()));
    }

    @Test
    public void wrongPasswordFailsAuthentication() {
        run(session("wrong").connectOperation());
        assertEquals(ErrorCode.ErrorAuthentication, mFailure.errorCode());
    }

    private IMAPSession session(String password) {
        IMAPSession session = new IMAPSession();
        session.setUsername("0612345678");
        session.setPassword(password);
        session.setHostname("127.0.0.1");
        session.setPort(mServer.getImap().getPort());
        return session;
    }

    private MailFolder inbox() {
        return mServer.getManagers().getImapHostManager().getFolder(mUser, "INBOX");
    }

    /** The audio as the app reads it. */
    private static byte[] audio(byte[] message) {
        MessageParser parser = new MessageParser();
        parser.read(message);
        return parser.getAudioFile();
    }

    /** Starts the operation and runs the main looper, where it calls back, until it has. */
    private void run(IMAPOperation operation) {
        final boolean[] done = new boolean[1];
        mFailure = null;
        operation.start(new OperationCallback() {
            @Override
            public void succeeded() {
                done[0] = true;
            }

            @Override
            public void failed(MailException exception) {
                mFailure = exception;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue(done[0]);
    }
}
