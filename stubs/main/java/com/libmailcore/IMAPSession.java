// Stand-in for MailCore2's com.libmailcore.IMAPSession, on Angus Mail: one IMAP account and its queue of operations.
package com.libmailcore;

import android.os.Handler;
import android.os.Looper;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Provider;
import jakarta.mail.Session;
import jakarta.mail.UIDFolder;
import jakarta.mail.URLName;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.angus.mail.iap.CommandFailedException;
import org.eclipse.angus.mail.iap.ProtocolException;
import org.eclipse.angus.mail.iap.Response;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;
import org.eclipse.angus.mail.imap.protocol.IMAPProtocol;

/**
 * Operations run one after another on the session's own thread, each on a connection that is
 * opened (and logged in) when needed; their callbacks run on the main thread.
 */
public class IMAPSession {
    private String mUsername;
    private String mPassword;
    private String mHostname;
    private int mPort;
    private int mAuthType = AuthType.AuthTypeSASLNone;
    private int mConnectionType = ConnectionType.ConnectionTypeClear;
    private String mCertificatePath;
    private boolean mCheckCertificate = true;

    // One thread at most, which ends when the queue has been idle for a while.
    private final ExecutorService mQueue = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "IMAPSession");
                thread.setDaemon(true);
                return thread;
            });
    private final Handler mMainThread = new Handler(Looper.getMainLooper());
    private final Set<IMAPOperation> mOperations = new HashSet<>();
    private Session mMailSession;
    private IMAPStore mStore;

    public void setUsername(String username) { mUsername = username; }

    public void setPassword(String password) { mPassword = password; }

    public void setHostname(String hostname) { mHostname = hostname; }

    public void setPort(int port) { mPort = port; }

    public void setAuthType(int authType) { mAuthType = authType; }

    public void setConnectionType(int connectionType) { mConnectionType = connectionType; }

    /** A directory (or file) of X.509 certificates: with any there, only they are trusted. */
    public void setCertificatePath(String certificatePath) { mCertificatePath = certificatePath; }

    public void setCheckCertificateEnabled(boolean enabled) { mCheckCertificate = enabled; }

    public String username() {
        return mUsername;
    }

    /** Operations not yet called back never are. */
    public void cancelAllOperations() {
        synchronized (mOperations) {
            for (IMAPOperation operation : mOperations) operation.cancel();
        }
    }

    public IMAPOperation connectOperation() {
        return new IMAPOperation(this, ErrorCode.ErrorConnection) {
            @Override
            void run(IMAPStore store) {
            }
        };
    }

    public IMAPFolderInfoOperation folderInfoOperation(String folder) {
        return new IMAPFolderInfoOperation(this, folder);
    }

    public IMAPFetchMessagesOperation fetchMessagesByUIDOperation(String folder, int kind, IndexSet uids) {
        return new IMAPFetchMessagesOperation(this, folder, kind, uids);
    }

    public IMAPFetchContentOperation fetchMessageByUIDOperation(String folder, long uid) {
        return new IMAPFetchContentOperation(this, folder, uid);
    }

    public IMAPOperation storeFlagsByUIDOperation(String folder, IndexSet uids, int kind, int flags) {
        return storeFlagsByUIDOperation(folder, uids, kind, flags, null);
    }

    public IMAPOperation storeFlagsByUIDOperation(final String folder, final IndexSet uids, final int kind,
                                                  final int flags, final List<String> customFlags) {
        return new IMAPOperation(this, ErrorCode.ErrorStore) {
            @Override
            void run(IMAPStore store) throws MessagingException {
                IMAPFolder imapFolder = open(store, folder, Folder.READ_WRITE);
                try {
                    // Every kind but Remove adds the flags, so Set acts as Add here, whereas
                    // MailCore2's Set replaces the message's flags.
                    imapFolder.setFlags(messages(imapFolder, uids), flags(flags, customFlags),
                            kind != IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindRemove);
                } finally {
                    imapFolder.close(false);
                }
            }
        };
    }

    public IMAPOperation expungeOperation(final String folder) {
        return new IMAPOperation(this, ErrorCode.ErrorExpunge) {
            @Override
            void run(IMAPStore store) throws MessagingException {
                IMAPFolder imapFolder = open(store, folder, Folder.READ_WRITE);
                try {
                    imapFolder.expunge();
                } finally {
                    imapFolder.close(false);
                }
            }
        };
    }

    public IMAPOperation appendMessageOperation(final String folder, final byte[] data, final int flags,
                                                final List<String> customFlags) {
        return new IMAPOperation(this, ErrorCode.ErrorAppend) {
            @Override
            void run(IMAPStore store) throws MessagingException {
                MimeMessage message = new MimeMessage(mMailSession, new ByteArrayInputStream(data));
                message.setFlags(flags(flags, customFlags), true);
                store.getFolder(folder).appendMessages(new Message[]{message});
            }
        };
    }

    /**
     * Sends the command line as it is, with a tag, and succeeds on an OK answer. Urgent or not,
     * the operation waits its turn in the queue like any other.
     */
    public IMAPOperation customCommand(final String command, boolean urgent) {
        // A plain IMAPOperation comes back, so the server's reply text is not kept, unlike
        // MailCore2's custom command operation, which gives the response.
        return new IMAPOperation(this, ErrorCode.ErrorCustomCommand) {
            @Override
            void run(IMAPStore store) throws MessagingException {
                ((IMAPFolder) store.getFolder("INBOX")).doCommand(protocol -> {
                    Response[] responses = protocol.command(command, null);
                    protocol.notifyResponseHandlers(responses);
                    protocol.handleResult(responses[responses.length - 1]);
                    return null;
                });
            }
        };
    }

    void enqueue(final IMAPOperation operation, final OperationCallback callback) {
        synchronized (mOperations) {
            mOperations.add(operation);
        }
        mQueue.execute(() -> {
            MailException error = null;
            if (!operation.isCancelled()) {
                try {
                    operation.run(store());
                } catch (Exception e) {
                    error = MailException.from(e, operation.errorCode());
                }
            }
            final MailException failure = error;
            mMainThread.post(() -> {
                synchronized (mOperations) {
                    mOperations.remove(operation);
                }
                if (operation.isCancelled()) return;
                if (failure == null) {
                    callback.succeeded();
                } else {
                    callback.failed(failure);
                }
            });
        });
    }

    static IMAPFolder open(IMAPStore store, String folder, int mode) throws MessagingException {
        IMAPFolder imapFolder = (IMAPFolder) store.getFolder(folder);
        imapFolder.open(mode);
        return imapFolder;
    }

    /** The messages of an open folder whose UIDs are in the set. */
    static Message[] messages(IMAPFolder folder, IndexSet uids) throws MessagingException {
        List<Message> messages = new ArrayList<>();
        for (Range range : uids.mRanges) {
            long last = range.length == Range.RangeMax ? UIDFolder.LASTUID : range.location + range.length;
            messages.addAll(Arrays.asList(folder.getMessagesByUID(range.location, last)));
        }
        return messages.toArray(new Message[0]);
    }

    private static Flags flags(int flags, List<String> customFlags) {
        Flags result = new Flags();
        if ((flags & MessageFlag.MessageFlagSeen) != 0) result.add(Flags.Flag.SEEN);
        if ((flags & MessageFlag.MessageFlagDeleted) != 0) result.add(Flags.Flag.DELETED);
        if (customFlags != null) {
            for (String flag : customFlags) result.add(flag);
        }
        return result;
    }

    /** The connected store, logging in again when the connection was lost. */
    private IMAPStore store() throws Exception {
        if (mStore == null) {
            // Only ConnectionTypeTLS turns TLS on, so any other type, StartTLS included, gives a
            // clear connection here, while MailCore2 would upgrade with STARTTLS.
            boolean tls = mConnectionType == ConnectionType.ConnectionTypeTLS;
            // TLS on the "imap" store, so that a SASL login names the service "imap", as servers expect
            String prefix = "mail.imap.";
            Properties properties = new Properties();
            properties.put(prefix + "ssl.enable", String.valueOf(tls));
            if (tls && !mCheckCertificate) {
                properties.put(prefix + "ssl.trust", "*");
                properties.put(prefix + "ssl.checkserveridentity", "false");
            } else if (tls && pinnedCertificates() != null) {
                properties.put(prefix + "ssl.socketFactory", pinnedContext().getSocketFactory());
            }
            mMailSession = Session.getInstance(properties);
            String protocol = "imap";
            // Any auth type but DIGEST-MD5 gets Angus Mail's default login here, whereas MailCore2
            // uses the chosen mechanism, such as CRAM-MD5 or XOAUTH2.
            mStore = (IMAPStore) (mAuthType == AuthType.AuthTypeSASLDIGESTMD5
                    ? mMailSession.getStore(new Provider(Provider.Type.STORE, protocol, DigestMd5Store.class.getName(), "", null))
                    : mMailSession.getStore(protocol));
        }
        if (!mStore.isConnected()) {
            mStore.connect(mHostname, mPort, mUsername, mPassword);
        }
        return mStore;
    }

    /** An IMAP store that logs in with SASL DIGEST-MD5 only, never falling back to a plain login. */
    public static class DigestMd5Store extends IMAPStore {
        private String mUser;
        private String mPassword;

        public DigestMd5Store(Session session, URLName url) {
            super(session, url, url.getProtocol(), "imaps".equals(url.getProtocol()));
        }

        @Override
        protected synchronized boolean protocolConnect(String host, int port, String user, String password)
                throws MessagingException {
            mUser = user;
            mPassword = password;
            return super.protocolConnect(host, port, user, password);
        }

        @Override
        protected void preLogin(IMAPProtocol protocol) throws ProtocolException {
            try {
                protocol.sasllogin(new String[]{"DIGEST-MD5"}, null, null, mUser, mPassword);
            } catch (UnsupportedOperationException noDigestMd5) {
                // Neither the server nor the client offers it.
            }
            if (!protocol.isAuthenticated()) throw new CommandFailedException("DIGEST-MD5 login failed");
        }
    }

    private File[] pinnedCertificates() {
        if (mCertificatePath == null) return null;
        File path = new File(mCertificatePath);
        File[] files = path.isDirectory() ? path.listFiles() : path.isFile() ? new File[]{path} : null;
        return files == null || files.length == 0 ? null : files;
    }

    private SSLContext pinnedContext() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (File file : pinnedCertificates()) {
            try (InputStream in = new FileInputStream(file)) {
                for (Certificate certificate : factory.generateCertificates(in)) {
                    trusted.setCertificateEntry("pinned" + trusted.size(), certificate);
                }
            }
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }
}
