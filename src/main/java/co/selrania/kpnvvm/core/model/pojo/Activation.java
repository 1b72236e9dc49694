/*
 * Holds a voicemail account's connection settings and limits. They come either from a Bundle or
 * from a StatusMessage, and toBundle writes them back under the same keys. When either constructor
 * receives data, it sets the crash-logging user id from a salted MD5 of the username. The query
 * methods work out from the hostname and port whether the settings are complete and whether digest
 * auth and TLS apply.
 */
package co.selrania.kpnvvm.core.model.pojo;

import android.os.Bundle;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.utils.crypto.MD5;
import co.selrania.omtp.sms.model.StatusMessage;

import java.security.NoSuchAlgorithmException;

public class Activation {
    /**
     * These keys are shared by the Bundle constructor and toBundle, so a rename breaks the reading
     * of bundles saved earlier.
     */
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String HOSTNAME = "hostname";
    private static final String PORT = "port";
    private static final String TUI = "tui";
    private static final String STATUS = "status";
    private static final String SIMSERIAL = "sim";
    private static final String GLEN = "g_len";
    private static final String VSLEN = "vs_len";
    private static final String INAPP = "inapp";

    private String mUsername;
    private String mPassword;
    private String mHostname;
    private int mPort;
    private String mTui;
    private String mSubscriberStatus;

    private String mSimSerial;
    private int mGreetingLength;
    private int mVoiceSignatureLength;

    /**
     * Defaults to true; the Bundle constructor overrides it only when the key is present.
     */
    private boolean mStoreInApp = true;

    /**
     * A null bundle leaves strings null, port and lengths 0 and storeInApp true, and sets no crash
     * user id.
     */
    public Activation(Bundle b) {
        if (b != null) {
            mUsername = b.getString(USERNAME);
            mPassword = b.getString(PASSWORD);
            mHostname = b.getString(HOSTNAME);
            mPort = b.getInt(PORT);
            mTui = b.getString(TUI);
            mSubscriberStatus = b.getString(STATUS);

            mSimSerial = b.getString(SIMSERIAL);
            // A missing key falls back to 20 for the greeting length and 10 for the voice
            // signature length; a missing port reads as 0.
            mGreetingLength = b.getInt(GLEN, 20);
            mVoiceSignatureLength = b.getInt(VSLEN, 10);
            mStoreInApp = b.getBoolean(INAPP, true);

            onUsernameChanged();
        }
    }

    /**
     * The SIM serial and storeInApp are set even when status is null, and storeInApp is always
     * forced to true here.
     */
    public Activation(StatusMessage status, String simSerial) {
        if (status != null) {
            mUsername = status.getUser();
            mPassword = status.getPassword();
            mHostname = status.getServer();
            mPort = status.getPort();
            mTui = status.getTui();
            mSubscriberStatus = status.getSubscriberStatus().getValue();

            mGreetingLength = status.getGreetingLength();
            mVoiceSignatureLength = status.getVoiceSignatureLength();

            onUsernameChanged();
        }

        mSimSerial = simSerial;
        mStoreInApp = true;
    }

    /**
     * With a null username nothing is sent. If MD5 is unavailable, the exception is swallowed and
     * the crash user id stays unchanged.
     */
    private void onUsernameChanged() {
        try {
            if (mUsername != null) {
                // Generate MD5 hash from a fixed salt and the username
                String hash = MD5.hash("SALT_PLACEHOLDER" + mUsername);
                // Set userId for crash logging
                ServiceProvider.get(CrashLoggingService.class).setUserId(hash);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(USERNAME, mUsername);
        bundle.putString(PASSWORD, mPassword);
        bundle.putString(HOSTNAME, mHostname);
        bundle.putInt(PORT, mPort);
        bundle.putSerializable(TUI, mTui);
        bundle.putString(STATUS, mSubscriberStatus);

        bundle.putString(SIMSERIAL, mSimSerial);
        bundle.putInt(GLEN, mGreetingLength);
        bundle.putInt(VSLEN, mVoiceSignatureLength);
        bundle.putBoolean(INAPP, mStoreInApp);

        return bundle;
    }

    /**
     * Returns true only when username, password and hostname are all non-null and non-empty; port
     * and TUI are not checked.
     */
    public boolean hasActivation() {
        if (mUsername != null && !mUsername.isEmpty()) {
            if (mPassword != null && !mPassword.isEmpty()) {
                return mHostname != null && !mHostname.isEmpty();
            }
        }

        return false;
    }

    /**
     * True only for a subscriber status exactly equal to "R"; a null status gives false.
     */
    public boolean hasClosedNut() {
        return "R".equals(mSubscriberStatus);
    }

    public String getSimSerial() {
        return mSimSerial;
    }

    public void setSubscriberStatus(String subscriberStatus) {
        mSubscriberStatus = subscriberStatus;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getHostname() {
        return mHostname;
    }

    public int getPort() {
        return mPort;
    }

    public String getTui() {
        return mTui;
    }

    public String getSubscriberStatus() {
        return mSubscriberStatus;
    }

    public int getGreetingLength() {
        return mGreetingLength;
    }

    public int getVoiceSignatureLength() {
        return mVoiceSignatureLength;
    }

    public boolean isStoredInApp() {
        return mStoreInApp;
    }

    public void setStoreInApp(boolean b) {
        mStoreInApp = b;
    }

    public boolean isDigestAuth() {
        // No digest for test hosts and local 192.168 connections
        return mHostname != null && !mHostname.contains("acmevoice") && !mHostname.startsWith("192.168");
    }

    /**
     * A null hostname gives false. Hosts matching the test-host substring use TLS on any port
     * except 1143. Any other host uses TLS unless it starts with "192.168".
     */
    public boolean isTls() {
        if (mHostname == null) {
            return false;
        } else if (mHostname.contains("acmevoice")) {
            return mPort != 1143;
        }

        return !mHostname.startsWith("192.168");
    }

    public boolean useCertificatePinning(){
        return false;
    }
}
