/*
 * Exercises ApplicationController's start-up work on the manifest application, which
 * getApplication creates lazily in each test after the key store is installed. Calling onCreate
 * again stands for a later process start, so each test checks what a repeated start does or skips.
 * The static default database is cleared before and after each test, so every test opens its own
 * database. The SMS receiver registered during start-up is removed after each test.
 */
package co.selrania.kpnvvm.core.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.core.model.database.DatabaseManager;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.omtp.sms.model.StatusMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * The start-up jobs of ApplicationController and its base, on the app Robolectric creates from the manifest. A
 * later start of the process is its onCreate run again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartUpJobsTest {
    /**
     * Used as the voicemail user, the activation's SIM, and the folder name both on external
     * storage and under the app's files directory.
     */
    private static final String SIM = "8931440000000000001";

    private ApplicationController mApp;
    private SharedPreferences mReview;

    @Before
    public void create() {
        // Without this reset, the static database from a previous test would be reused by the
        // newly created application.
        DatabaseManager.sDefaultDB = null;
        AndroidKeyStoreProvider.install();
        mApp = (ApplicationController) RuntimeEnvironment.getApplication();
        // The preferences the review counters are written to, read here directly to check the
        // counts.
        mReview = mApp.getSharedPreferences("AppReviewPrefs", Context.MODE_PRIVATE);
    }

    /** The database manager and the SMS listener's LocalBroadcastManager live as long as the process, here the test. */
    @After
    public void endProcess() {
        DatabaseManager.sDefaultDB = null;
        LocalBroadcastManager.getInstance(mApp).unregisterReceiver(mApp.mOmtpProvider.mSmsMessaging);
    }

    @Test
    public void startInjectsTheGraphAndCountsStartsAndVisits() {
        // The injector exists after the single onCreate that getApplication triggered.
        assertNotNull(mApp.getInjector());
        // the graph's singletons reach the app and every class injected later
        SmsHandler handler = new SmsHandler(mApp);
        assertSame(mApp.mVoicemailClient, handler.voicemailClient);
        assertSame(mApp.mVoicemailRepo, handler.voicemailRepo);
        // That first creation counts as one start.
        assertEquals(1, mReview.getInt("appStarts", 0));

        // Taking even a plain Activity through setup, pause and stop counts as one visit, so the
        // visit count does not depend on which activity leaves the foreground.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEquals(1, mReview.getInt("visits", 0));

        mApp.onCreate();
        assertEquals(2, mReview.getInt("appStarts", 0));
    }

    @Test
    public void plainSendersAreEncodedOnceAtTheNextStart() {
        // A stored row with a plain sender and no encoded sender, which the next start migrates.
        Voicemail voicemail = new Voicemail();
        voicemail.setId("INBOX-7");
        voicemail.setUid(7);
        voicemail.setUser(SIM);
        voicemail.setSender("0201234567");
        mApp.mVoicemailRepo.add(voicemail);

        // The migration empties the plain sender and stores an encoded one that decodes back to
        // the original number.
        mApp.onCreate();
        Voicemail migrated = mApp.mVoicemailRepo.findById("INBOX-7");
        assertEquals("", migrated.getSender());
        assertEquals("0201234567", SenderFormatter.decodeSender(migrated.getEncodedSender()));

        // A further start leaves the encoded sender unchanged, so rows are never encoded twice.
        mApp.onCreate();
        assertEquals(migrated.getEncodedSender(), mApp.mVoicemailRepo.findById("INBOX-7").getEncodedSender());
    }

    @Test
    public void raisedVersionMovesTheActivationsFilesIntoTheAppOnce() throws Exception {
        // An activation whose files are still on external storage. The status message is not
        // needed for the move.
        Activation activation = new Activation((StatusMessage) null, SIM);
        activation.setStoreInApp(false);
        mApp.mVoicemailClient.setActivation(activation);
        File onDevice = new File(Environment.getExternalStorageDirectory(), "KPN VoiceMail/" + SIM + "/voicemails");
        onDevice.mkdirs();
        // ISO-8859-1 maps each character to one byte, so the file holds exactly these six bytes.
        byte[] audio = "#!AMR\n".getBytes("ISO-8859-1");
        Files.write(new File(onDevice, "INBOX-7").toPath(), audio);

        // the same version again: no upgrade
        mApp.onCreate();
        assertTrue(onDevice.exists());

        // Raising the version code and reinstalling the package info makes the next onCreate see a
        // version one higher than the earlier starts saw, which triggers the move.
        PackageInfo info = mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0);
        info.versionCode++;
        shadowOf(mApp.getPackageManager()).installPackage(info);
        mApp.onCreate();

        File inApp = new File(mApp.getFilesDir(), SIM + "/voicemails/INBOX-7");
        SecureStorage storage = mApp.mSecureStorage;
        // The moved file is encrypted, and decrypting it with the app's SecureStorage gives back
        // the original bytes.
        assertArrayEquals(audio, storage.decrypt(Files.readAllBytes(inApp.toPath())));
        // The whole SIM folder on external storage is removed, not only its voicemails folder.
        assertFalse(onDevice.getParentFile().exists());
        // The activation is now marked as stored in the app.
        assertTrue(mApp.mVoicemailClient.getActivation().isStoredInApp());

        // later starts leave files on the device alone
        onDevice.mkdirs();
        Files.write(new File(onDevice, "INBOX-8").toPath(), audio);
        mApp.onCreate();
        assertTrue(new File(onDevice, "INBOX-8").exists());
    }
}
