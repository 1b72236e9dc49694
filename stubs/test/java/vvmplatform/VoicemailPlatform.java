package vvmplatform;

import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.DummySSLServerSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Flags;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;
import jakarta.activation.DataHandler;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.Closeable;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stands in for the carrier's OMTP visual-voicemail platform, which cannot be reached from here.
 * It keeps the subscribers' mailboxes, answers the client's Activate / Deactivate SMS with a
 * STATUS SMS, writes SYNC SMS for new voicemails and serves the mailboxes over IMAP on loopback:
 * the IMAP work is GreenMail's, with the OMTP commands added in front of it by {@link ImapFront}.
 * The STATUS SMS names {@link #host}, a loopback name that the JVM maps to 127.0.0.1 through
 * -Djdk.net.hosts.file (see stubs/test/hosts); on port {@link #PORT} the app speaks plain IMAP.
 * A subscriber set to {@link Subscriber#tls} is sent to {@link #tlsHost}, where the app uses TLS
 * and DIGEST-MD5, as with the carrier's own servers. While another run on this machine holds
 * those ports, the platform takes the next loopback address of stubs/test/hosts and its names.
 */
public class VoicemailPlatform implements Closeable {
    public static final int PORT = 1143;
    public static final int TLS_PORT = 1993;
    /** The number the client sends its SMS to, and the sender of the platform's SMS. */
    public static final String NUMBER = "122";
    public static final String GREETINGS = "GREETINGS";
    public static final String GREETING_ON = "$CNS-Greeting-On";

    /** One subscriber's voicemail account. */
    public static class Subscriber {
        public final String msisdn;
        public String password;
        public String pin;
        /** OMTP provisioning status: N (new, tutorial not done), R (ready), B (blocked), ... */
        public String status;
        public int greetingLength = 60;
        public int voiceSignatureLength = 10;
        /** Whether the STATUS SMS sends the client to the TLS server. */
        public boolean tls;
        final GreenMailUser user;
        String clientPrefix = "//VVM";
        short clientPort = 1;

        Subscriber(String msisdn, String password, String pin, String status, GreenMailUser user) {
            this.msisdn = msisdn;
            this.password = password;
            this.pin = pin;
            this.status = status;
            this.user = user;
        }

        public String getUser() {
            return user.getLogin();
        }
    }

    /** An SMS the platform sends to a subscriber's application port. */
    public static class Sms {
        public final String to;
        public final short port;
        public final String body;

        Sms(String to, short port, String body) {
            this.to = to;
            this.port = port;
            this.body = body;
        }
    }

    private final GreenMail mGreenMail;
    /** The names the STATUS SMS gives for plain IMAP and for TLS. */
    public final String host;
    public final String tlsHost;
    private ImapFront mFront;
    private ImapFront mTlsFront;
    private final Map<String, Subscriber> mSubscribers = new LinkedHashMap<>();
    private final Session mSession = Session.getInstance(new Properties());
    private boolean mAnswering = true;
    /**
     * Ends this platform's IMAP logins, so that a client still holding another platform's access
     * (left from a test before, or a run beside on this machine) cannot reach these mailboxes.
     */
    private final String mLoginSuffix = "-" + Long.toString(System.nanoTime(), 36);

    public VoicemailPlatform() throws IOException {
        mGreenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP));
        mGreenMail.start();
        int backend = mGreenMail.getImap().getPort();
        int n = 1;
        while (true) {
            try {
                mFront = new ImapFront(this, new ServerSocket(), PORT, "127.0.0." + n, backend, false);
                mTlsFront = new ImapFront(this, tlsServerSocket(), TLS_PORT, "127.0.0." + n, backend, true);
                break;
            } catch (BindException e) {
                if (mFront != null) {
                    mFront.close();
                    mFront = null;
                }
                if (++n > 4) {
                    mGreenMail.stop();
                    throw e;
                }
            }
        }
        String suffix = n == 1 ? "" : String.valueOf(n);
        host = "vvm" + suffix + ".acmevoice.test";
        tlsHost = "vvm" + suffix + ".carrier.test";
    }

    /** A TLS server socket with GreenMail's own test certificate (keystore password "changeit"). */
    private static ServerSocket tlsServerSocket() throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(new DummySSLServerSocketFactory().getKeyStore(), "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls.getServerSocketFactory().createServerSocket();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() {
        mFront.close();
        mTlsFront.close();
        mGreenMail.stop();
    }

    public synchronized Subscriber addSubscriber(String msisdn, String password, String pin, String status) {
        GreenMailUser user = mGreenMail.setUser(msisdn + "@" + host, msisdn + mLoginSuffix, password);
        try {
            imap().createMailbox(user, GREETINGS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Subscriber subscriber = new Subscriber(msisdn, password, pin, status, user);
        mSubscribers.put(msisdn, subscriber);
        return subscriber;
    }

    public synchronized Subscriber subscriber(String msisdn) {
        return mSubscribers.get(msisdn);
    }

    /** Gives the subscriber a new IMAP password, as a platform reset does. */
    public synchronized void changePassword(String msisdn, String password) {
        Subscriber subscriber = mSubscribers.get(msisdn);
        subscriber.password = password;
        subscriber.user.setPassword(password);
    }

    /** While false the platform takes in no SMS and so answers none. */
    public synchronized void setAnswering(boolean answering) {
        mAnswering = answering;
    }

    public MailFolder folder(String msisdn, String name) {
        try {
            return "INBOX".equals(name) ? imap().getInbox(subscriber(msisdn).user)
                    : imap().getFolder(subscriber(msisdn).user, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves a voicemail from sender of the given length in the subscriber's INBOX; returns its UID. */
    public long addVoicemail(String msisdn, String sender, int seconds, Date date) {
        MimeMessage message = audioMessage(sender, msisdn, seconds, date, "voice-message", null);
        return folder(msisdn, "INBOX").appendMessage(message, new Flags(), date);
    }

    /** Stores a greeting in GREETINGS, switched on when active; returns its UID. */
    public long addGreeting(String msisdn, String type, int seconds, boolean active) {
        Date date = new Date();
        MimeMessage message = audioMessage(msisdn, msisdn, seconds, date, "x-voice-grtng", type);
        Flags flags = active ? new Flags(GREETING_ON) : new Flags();
        return folder(msisdn, GREETINGS).appendMessage(message, flags, date);
    }

    private MimeMessage audioMessage(String from, String to, int seconds, Date date, String context,
                                     String greetingType) {
        try {
            MimeMessage message = new MimeMessage(mSession);
            message.setFrom(from + "@" + host);
            message.setRecipients(jakarta.mail.Message.RecipientType.TO, to + "@" + host);
            message.setSentDate(date);
            message.setSubject("voice mail");
            message.setHeader("Message-Context", context);
            message.setHeader("Content-Duration", String.valueOf(seconds));
            if (greetingType != null) {
                message.setHeader("X-CNS-Greeting-Type", greetingType);
            }
            MimeBodyPart text = new MimeBodyPart();
            text.setText("");
            MimeBodyPart audio = new MimeBodyPart();
            audio.setDataHandler(new DataHandler(new ByteArrayDataSource(Amr.silence(seconds), "audio/amr")));
            audio.setHeader("Content-Type", "audio/amr");
            audio.setHeader("Content-Transfer-Encoding", "base64");
            audio.setFileName("message.amr");
            message.setContent(new MimeMultipart(text, audio));
            message.saveChanges();
            return message;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes an SMS the client sent to the platform's number and returns the platform's answer,
     * or null when it gives none.
     */
    public synchronized Sms receiveSms(String from, String body) {
        if (!mAnswering) {
            return null;
        }
        // "Activate:pv=13;ct=6;pt=1;//VVM:" - a command, then key=value fields and the prefix the
        // answers must start with.
        int colon = body.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String command = body.substring(0, colon);
        Map<String, String> fields = new LinkedHashMap<>();
        String prefix = null;
        for (String field : body.substring(colon + 1).split(";")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                fields.put(field.substring(0, eq), field.substring(eq + 1));
            } else if (field.endsWith(":") && field.length() > 1) {
                prefix = field.substring(0, field.length() - 1);
            }
        }
        Subscriber subscriber = mSubscribers.get(from);
        if (subscriber == null) {
            String reply = (prefix != null ? prefix : "//VVM") + ":STATUS:st=U;rc=3";
            return new Sms(from, portOf(fields, (short) 1), reply);
        }
        if (prefix != null) {
            subscriber.clientPrefix = prefix;
        }
        subscriber.clientPort = portOf(fields, subscriber.clientPort);
        if ("Activate".equals(command)) {
            return new Sms(from, subscriber.clientPort, status(subscriber));
        } else if ("Deactivate".equals(command)) {
            return new Sms(from, subscriber.clientPort, subscriber.clientPrefix + ":STATUS:st=U;rc=0");
        }
        return null;
    }

    private static short portOf(Map<String, String> fields, short fallback) {
        String pt = fields.get("pt");
        return pt != null ? Short.parseShort(pt) : fallback;
    }

    private String status(Subscriber subscriber) {
        StringBuilder sb = new StringBuilder(subscriber.clientPrefix).append(":STATUS:st=").append(subscriber.status);
        if ("B".equals(subscriber.status)) {
            // a blocked subscriber gets no access
            return sb.append(";rc=2").toString();
        }
        return sb.append(";rc=0;srv=1:").append(subscriber.tls ? tlsHost : host)
                .append(";tui=1233;ipt=").append(subscriber.tls ? TLS_PORT : PORT)
                .append(";u=").append(subscriber.getUser()).append(";pw=").append(subscriber.password)
                .append(";g_len=").append(subscriber.greetingLength)
                .append(";vs_len=").append(subscriber.voiceSignatureLength).toString();
    }

    /** The SYNC SMS announcing the voicemail with this UID in the subscriber's INBOX. */
    public synchronized Sms newMessageSms(String msisdn, long uid) {
        Subscriber subscriber = mSubscribers.get(msisdn);
        MailFolder inbox = folder(msisdn, "INBOX");
        try {
            MimeMessage message = inbox.getMessage(uid).getMimeMessage();
            String sender = message.getFrom()[0].toString();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm Z", Locale.US);
            String body = subscriber.clientPrefix + ":SYNC:ev=NM;id=" + uid + ";c=" + inbox.getUnseenCount()
                    + ";t=v;s=" + sender.substring(0, sender.indexOf('@'))
                    + ";dt=" + format.format(message.getSentDate())
                    + ";l=" + message.getHeader("Content-Duration", null);
            return new Sms(msisdn, subscriber.clientPort, body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** XCHANGE_TUI_PWD: null when the PIN was changed, otherwise the reason it was refused. */
    synchronized String changePin(String login, String oldPin, String newPin) {
        Subscriber subscriber = byLogin(login);
        if (subscriber == null || !subscriber.pin.equals(oldPin)) {
            return "old password mismatch";
        }
        if (newPin == null || !newPin.matches("[0-9]{4,8}")) {
            return "password invalid";
        }
        subscriber.pin = newPin;
        return null;
    }

    /** XCLOSE_NUT: the subscriber has been through the new-user tutorial. */
    synchronized boolean closeNut(String login) {
        Subscriber subscriber = byLogin(login);
        if (subscriber == null) {
            return false;
        }
        if ("N".equals(subscriber.status)) {
            subscriber.status = "R";
        }
        return true;
    }

    synchronized String password(String login) {
        Subscriber subscriber = byLogin(login);
        return subscriber == null ? null : subscriber.password;
    }

    private Subscriber byLogin(String login) {
        for (Subscriber subscriber : mSubscribers.values()) {
            if (subscriber.getUser().equals(login)) {
                return subscriber;
            }
        }
        return null;
    }

    private ImapHostManager imap() {
        return mGreenMail.getManagers().getImapHostManager();
    }
}
