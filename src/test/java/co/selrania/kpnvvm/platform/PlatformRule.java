package co.selrania.kpnvvm.platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.DatabaseManager;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.omtp.sms.model.StatusMessage;

import io.reactivex.observers.TestObserver;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import androidkeystore.AndroidKeyStoreProvider;

import vvmplatform.PhoneNetwork;
import vvmplatform.VoicemailPlatform;

/**
 * The app as Robolectric creates it from the manifest (lazily, so that the device's keystore,
 * stood in for by AndroidKeyStoreProvider, is there first: test classes carry
 * {@code @LazyApplication(LazyLoad.ON)}), on a phone whose SIM has {@link #MSISDN},
 * with the stand-in platform and phone network around it.
 */
public class PlatformRule extends ExternalResource {
    public static final String MSISDN = "31612345678";
    public static final String SIM = "8931440000000000001";

    public ApplicationController app;
    public VoicemailPlatform platform;
    public PhoneNetwork network;
    private SmsHandler mHandler;

    @Override
    protected void before() throws Throwable {
        // each test is a new process: what the app and its libraries keep in statics starts again
        DatabaseManager.sDefaultDB = null;
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        // (and the apps of earlier tests, still registered there, no longer get this one's SMS)
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        AndroidKeyStoreProvider.install();
        app = (ApplicationController) RuntimeEnvironment.getApplication();
        // the manifest's providers, which the system creates as the process starts and Robolectric
        // does not (androidx.startup's starts WorkManager)
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
        new SimSerialProvider().cacheSerialNumber(app, SIM);
        platform = new VoicemailPlatform();
        network = new PhoneNetwork(app, platform, MSISDN);
        // its injected fields are the app graph's own singletons
        mHandler = new SmsHandler(app);
    }

    @Override
    protected void after() {
        // the process ends: its work and IMAP operations stop, or they would reach the next test's
        // platform on the same port
        WorkManager.getInstance(app).cancelAllWork();
        mHandler.mailbox.reconnect(null);
        platform.close();
    }

    public Mailbox mailbox() {
        return mHandler.mailbox;
    }

    public VoicemailClient client() {
        return mHandler.voicemailClient;
    }

    /** Asks for activation as the app does; the network carries the SMS both ways. */
    public TestObserver<StatusMessage> activate() {
        TestObserver<StatusMessage> reply = client().requestActivation().test();
        network.carry();
        return reply;
    }

    /** Runs the main looper until done holds, for at most 20 seconds. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> TestObserver<T> await(TestObserver<T> observer) {
        await(observer::isTerminated);
        return observer;
    }
}
