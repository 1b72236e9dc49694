package co.selrania.kpnvvm.core.model.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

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
        assertFalse(cipher.length == 0 || Arrays.equals(plain, cipher));
        assertArrayEquals(plain, storage.decrypt(cipher));

        SecureStorage reloaded = new SecureStorage(app);
        reloaded.load();
        assertArrayEquals(plain, reloaded.decrypt(cipher));
    }
}
