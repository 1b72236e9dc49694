package vvmplatform;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;

/**
 * The stand-in platform's IMAP port: passes each connection through to GreenMail line by line and
 * answers the two OMTP commands GreenMail does not know, {@code XCHANGE_TUI_PWD PWD=<new>
 * OLD_PWD=<old>} and {@code XCLOSE_NUT}, for the user who logged in on that connection. On a
 * TLS port it also offers {@code AUTHENTICATE DIGEST-MD5}, checked here with the JDK's SASL server
 * and then logged in to GreenMail with the user's password.
 */
final class ImapFront implements Closeable {
    private static final Pattern LITERAL = Pattern.compile("\\{(\\d+)\\+?}\r?\n$");

    private final VoicemailPlatform mPlatform;
    private final ServerSocket mServer;
    private final int mBackendPort;
    private final boolean mDigest;
    private final Set<Socket> mSockets = ConcurrentHashMap.newKeySet();

    /** Listens on server, a plain or TLS socket; digest offers DIGEST-MD5 login. */
    ImapFront(VoicemailPlatform platform, ServerSocket server, int port, String bindAddress, int backendPort,
              boolean digest) throws IOException {
        mPlatform = platform;
        mBackendPort = backendPort;
        mDigest = digest;
        mServer = server;
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(bindAddress, port));
        daemon(this::accept, "imap-front");
    }

    @Override
    public void close() {
        try {
            mServer.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : mSockets) {
            closeQuietly(socket);
        }
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                Socket client = mServer.accept();
                Socket backend = new Socket("127.0.0.1", mBackendPort);
                mSockets.add(client);
                mSockets.add(backend);
                Connection connection = new Connection(client, backend);
                daemon(connection::down, "imap-front-down");
                daemon(connection::up, "imap-front-up");
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        private final Socket mClient;
        private final Socket mBackend;
        private final OutputStream mClientOut;
        private volatile String mUser;
        private volatile String mLoginTag;
        private volatile String mLoginUser;
        /** The client's tag of a DIGEST-MD5 login that the front's own LOGIN stands for. */
        private volatile String mDigestTag;

        Connection(Socket client, Socket backend) throws IOException {
            mClient = client;
            mBackend = backend;
            mClientOut = client.getOutputStream();
        }

        /** Client to GreenMail, taking out the OMTP commands. */
        void up() {
            try {
                InputStream in = new BufferedInputStream(mClient.getInputStream());
                OutputStream out = mBackend.getOutputStream();
                boolean commandStart = true;
                boolean plainResponse = false;
                byte[] line;
                while ((line = readLine(in)) != null) {
                    String text = new String(line, StandardCharsets.ISO_8859_1);
                    if (plainResponse) {
                        // the answer to "AUTHENTICATE PLAIN"'s continuation
                        plainResponse = false;
                        mLoginUser = plainUser(text.trim());
                    } else if (commandStart) {
                        String[] words = text.trim().split(" ");
                        String command = words.length > 1 ? words[1].toUpperCase(Locale.ROOT) : "";
                        if (command.equals("XCHANGE_TUI_PWD") || command.equals("XCLOSE_NUT")) {
                            answer(words[0], command, words);
                            continue;
                        } else if (command.equals("LOGIN") && words.length > 2) {
                            mLoginTag = words[0];
                            mLoginUser = unquote(text.trim().substring(words[0].length() + 7));
                        } else if (mDigest && command.equals("AUTHENTICATE") && words.length > 2
                                && words[2].equalsIgnoreCase("DIGEST-MD5")) {
                            digest(words[0], in, out);
                            continue;
                        } else if (command.equals("AUTHENTICATE") && words.length > 2
                                && words[2].equalsIgnoreCase("PLAIN")) {
                            mLoginTag = words[0];
                            if (words.length > 3) {
                                mLoginUser = plainUser(words[3]);
                            } else {
                                plainResponse = true;
                            }
                        }
                    }
                    out.write(line);
                    out.flush();
                    Matcher literal = LITERAL.matcher(text);
                    if (literal.find()) {
                        copy(in, out, Long.parseLong(literal.group(1)));
                        commandStart = false;
                    } else {
                        commandStart = true;
                    }
                }
            } catch (IOException ignored) {
            } finally {
                closeBoth();
            }
        }

        /** GreenMail to client, noting when a login succeeded. */
        void down() {
            try {
                InputStream in = new BufferedInputStream(mBackend.getInputStream());
                byte[] line;
                while ((line = readLine(in)) != null) {
                    String text = new String(line, StandardCharsets.ISO_8859_1);
                    String loginTag = mLoginTag;
                    if (loginTag != null && text.startsWith(loginTag + " ")) {
                        if (text.startsWith(loginTag + " OK")) {
                            mUser = mLoginUser;
                        }
                        mLoginTag = null;
                        if (mDigestTag != null) {
                            line = (mDigestTag + text.substring(loginTag.length())).getBytes(StandardCharsets.ISO_8859_1);
                            mDigestTag = null;
                        }
                    } else if (mDigest && (text.startsWith("* CAPABILITY ") || text.startsWith("* OK [CAPABILITY "))) {
                        // Only untagged CAPABILITY lines and a greeting with a CAPABILITY code
                        // gain AUTH=DIGEST-MD5; a CAPABILITY code inside a tagged OK is passed on
                        // unchanged.
                        line = text.replaceFirst("IMAP4rev1", "IMAP4rev1 AUTH=DIGEST-MD5")
                                .getBytes(StandardCharsets.ISO_8859_1);
                    }
                    write(line);
                }
            } catch (IOException ignored) {
            } finally {
                closeBoth();
            }
        }

        private void answer(String tag, String command, String[] words) throws IOException {
            String user = mUser;
            String reply;
            if (user == null) {
                reply = tag + " BAD " + command + " not allowed before login";
            } else if (command.equals("XCLOSE_NUT")) {
                reply = mPlatform.closeNut(user) ? tag + " OK XCLOSE_NUT completed" : tag + " NO unknown subscriber";
            } else {
                Map<String, String> args = new HashMap<>();
                for (int i = 2; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    if (eq > 0) {
                        args.put(words[i].substring(0, eq).toUpperCase(Locale.ROOT), words[i].substring(eq + 1));
                    }
                }
                String refused = mPlatform.changePin(user, args.get("OLD_PWD"), args.get("PWD"));
                reply = refused == null ? tag + " OK XCHANGE_TUI_PWD completed" : tag + " NO " + refused;
            }
            write((reply + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }

        /**
         * Runs a DIGEST-MD5 exchange with the client; once it succeeds the front logs in to
         * GreenMail for that user and GreenMail's answer goes back under the client's tag.
         */
        private void digest(String tag, InputStream in, OutputStream backend) throws IOException {
            String[] user = new String[1];
            // Only qop=auth is offered, so a DIGEST-MD5 login here never sets up the integrity or
            // privacy layer that the mechanism can provide.
            SaslServer sasl = Sasl.createSaslServer("DIGEST-MD5", "imap", mPlatform.tlsHost,
                    Map.of(Sasl.QOP, "auth"), callbacks -> {
                        for (Callback callback : callbacks) {
                            if (callback instanceof NameCallback) {
                                user[0] = ((NameCallback) callback).getDefaultName();
                            } else if (callback instanceof PasswordCallback) {
                                String password = mPlatform.password(user[0]);
                                ((PasswordCallback) callback).setPassword(
                                        password == null ? new char[0] : password.toCharArray());
                            } else if (callback instanceof AuthorizeCallback) {
                                AuthorizeCallback authorize = (AuthorizeCallback) callback;
                                authorize.setAuthorized(authorize.getAuthenticationID().equals(
                                        authorize.getAuthorizationID()));
                            } else if (!(callback instanceof RealmCallback)) {
                                throw new javax.security.auth.callback.UnsupportedCallbackException(callback);
                            }
                        }
                    });
            try {
                byte[] challenge = sasl.evaluateResponse(new byte[0]);
                while (true) {
                    write(("+ " + Base64.getEncoder().encodeToString(challenge) + "\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                    byte[] line = readLine(in);
                    String response = line == null ? "*" : new String(line, StandardCharsets.ISO_8859_1).trim();
                    if (response.equals("*")) {
                        write((tag + " BAD AUTHENTICATE cancelled\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    if (sasl.isComplete()) {
                        break;
                    }
                    challenge = sasl.evaluateResponse(Base64.getDecoder().decode(response));
                }
            } catch (SaslException | IllegalArgumentException e) {
                write((tag + " NO AUTHENTICATE failed\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            mDigestTag = tag;
            mLoginUser = user[0];
            mLoginTag = "D" + tag;
            backend.write(("D" + tag + " LOGIN " + quote(user[0]) + " " + quote(mPlatform.password(user[0]))
                    + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            backend.flush();
        }

        private void write(byte[] bytes) throws IOException {
            synchronized (mClientOut) {
                mClientOut.write(bytes);
                mClientOut.flush();
            }
        }

        private void closeBoth() {
            closeQuietly(mClient);
            closeQuietly(mBackend);
            mSockets.remove(mClient);
            mSockets.remove(mBackend);
        }
    }

    /** The user name, LOGIN's first argument, as an atom or a quoted string. */
    private static String unquote(String args) {
        if (!args.startsWith("\"")) {
            int space = args.indexOf(' ');
            return space < 0 ? args : args.substring(0, space);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < args.length(); i++) {
            char c = args.charAt(i);
            if (c == '\\' && i + 1 < args.length()) {
                sb.append(args.charAt(++i));
            } else if (c == '"') {
                break;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** SASL PLAIN: authzid NUL authcid NUL password. */
    private static String plainUser(String base64) {
        try {
            String[] parts = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8).split("\0");
            return parts.length == 3 ? parts[1] : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            line.write(b);
            if (b == '\n') {
                break;
            }
        }
        return line.size() == 0 ? null : line.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                throw new IOException("connection closed inside a literal");
            }
            out.write(buffer, 0, n);
            count -= n;
        }
        out.flush();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
