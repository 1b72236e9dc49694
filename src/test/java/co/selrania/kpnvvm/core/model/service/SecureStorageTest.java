/*
 * Checks SecureStorage encryption with a key from the key store provider installed before each
 * test. Also checks that SimpleFileStore neither saves nor moves files with a storage whose load
 * was never called, and that MessageParser decodes a line-wrapped base64 audio part whole. load
 * has to run before encrypt and decrypt, and a second instance that loads gets the same key, so
 * earlier ciphertext still decrypts.
 */
package co.selrania.kpnvvm.core.model.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.util.Base64;

import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.omtp.sms.model.StatusMessage;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidkeystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureStorageTest {

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void encryptsAndDecryptsWithTheSameKeyAfterReload() {
        Application app = RuntimeEnvironment.getApplication();
        byte[] plain = "0612345678".getBytes();

        SecureStorage storage = new SecureStorage(app);
        storage.load();
        byte[] cipher = storage.encrypt(plain);
        // The ciphertext is non-empty and differs from the plaintext.
        assertFalse(cipher.length == 0 || Arrays.equals(plain, cipher));
        assertArrayEquals(plain, storage.decrypt(cipher));

        SecureStorage reloaded = new SecureStorage(app);
        reloaded.load();
        assertArrayEquals(plain, reloaded.decrypt(cipher));
    }

    @Test
    public void fileStoreWritesAndMovesNothingWithoutAKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The client gives an activation for SIM "8931", which names the folders the store reads
        // and writes. The SecureStorage passed in is never loaded.
        SimpleFileStore store = new SimpleFileStore(app, new SecureStorage(app), new VoicemailClient() {
            @Override
            public Activation getActivation() {
                return new Activation((StatusMessage) null, "8931");
            }
        });
        File kept = new File(app.getFilesDir(), "INBOX-7");
        Files.write(kept.toPath(), "old".getBytes());
        // save returns false and leaves the existing file's "old" content in place.
        assertFalse(store.save("INBOX-7", "new".getBytes()));
        assertArrayEquals("old".getBytes(), Files.readAllBytes(kept.toPath()));

        File onDevice = new File(Environment.getExternalStorageDirectory(), "KPN VoiceMail/8931/voicemails/INBOX-8");
        onDevice.getParentFile().mkdirs();
        Files.write(onDevice.toPath(), "#!AMR\n".getBytes());
        // moveToApp returns false, keeps the source file on external storage and creates nothing
        // under the app's files directory.
        assertFalse(store.moveToApp());
        assertTrue(onDevice.exists());
        assertFalse(new File(app.getFilesDir(), "8931/voicemails/INBOX-8").exists());
    }

    @Test
    public void wrappedAudioBodyIsDecodedWhole() {
        byte[] audio = new byte[100];
        Arrays.fill(audio, (byte) 7);
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the 136
        // characters for 100 bytes span two lines. Replacing each newline with CRLF gives MIME
        // line breaks, and the parser must join both lines to return all 100 bytes.
        String body = Base64.encodeToString(audio, Base64.DEFAULT);
        MessageParser parser = new MessageParser();
        parser.read("Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n--b1\r\nContent-Type: audio/amr\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\n" + body.replace("\n", "\r\n") + "--b1--\r\n");
        assertArrayEquals(audio, parser.getAudioFile());
    }
}
