/*
 * Covers the rooted-device warning and the update-available screen by starting them directly. A
 * loopback HTTP server plays the store page, serving whatever version mPublished holds.
 * storeSells() runs the app's update check and waits until that version is recorded as newer, and
 * the screens are then driven by their buttons. The tests assert where each button leads and
 * whether the update still counts as unseen.
 */
package co.selrania.kpnvvm.entry.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.RootedCheckProvider;
import co.selrania.kpnvvm.entry.model.AppUpdateChecker;

import com.rampo.updatechecker.UpdateChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;

/** The rooted warning and update available, started directly behind the decommissioning date. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EntryScreensTest {
    private ApplicationController mApp;
    private HttpServer mStore;
    /**
     * Volatile because the server's own thread reads it when building each page.
     */
    private volatile String mPublished;

    @Before
    public void setUp() throws Exception {
        mApp = Screens.app();
        // the store page, on loopback, names mPublished as the version on sale
        mStore = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mStore.createContext("/", exchange -> {
            byte[] page = ("<div itemprop=\"softwareVersion\">" + mPublished + "</div>").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        mStore.start();
        // Points the update checker at this server; tearDown clears it again.
        System.setProperty(UpdateChecker.STORE_URL, "http://127.0.0.1:" + mStore.getAddress().getPort() + "/?id=");
    }

    @After
    public void tearDown() {
        mStore.stop(0);
        System.clearProperty(UpdateChecker.STORE_URL);
    }

    @Test
    public void rootedWarningContinueMarksItSeenAndReturnsToEntry() {
        RootedActivity rooted = Robolectric.buildActivity(RootedActivity.class).setup().get();
        // Fresh state: the warning does not count as seen until its button is pressed.
        assertFalse(RootedCheckProvider.hasSeenWarning(mApp));

        rooted.findViewById(R.id.btnCta).performClick();

        assertTrue(RootedCheckProvider.hasSeenWarning(mApp));
        Screens.opens(EntryActivity.class);
        assertTrue(rooted.isFinishing());
    }

    @Test
    public void updateOpensStoreLinkAndSkipMarksNewerVersionSeen() {
        // installed 6.0.3 (manifest); the store sells 6.1.0
        storeSells("6.1.0");
        UpdateAvailableActivity screen = Robolectric.buildActivity(UpdateAvailableActivity.class).setup().get();
        screen.findViewById(R.id.btn_update).performClick();

        // The store link itself, rather than an app screen, so Screens.next() is used instead of
        // opens().
        Intent store = Screens.next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + mApp.getString(R.string.core_applicationid), store.getDataString());
        assertTrue(screen.isFinishing());
        // Tapping update also marks 6.1.0 as seen.
        assertFalse(AppUpdateChecker.shouldShowUpdateAvailable(mApp));

        // Must be newer than the already-seen 6.1.0, because storeSells waits until an update is
        // shown again.
        storeSells("7.0");
        screen = Robolectric.buildActivity(UpdateAvailableActivity.class).setup().get();
        screen.findViewById(R.id.btn_skip).performClick();

        Screens.opens(EntryActivity.class);
        // Skipping keeps 7.0 as the latest version but marks it seen, so it is no longer offered.
        assertEquals("7.0", AppUpdateChecker.getLatestVersion(mApp));
        assertFalse(AppUpdateChecker.shouldShowUpdateAvailable(mApp));
    }

    /** Runs the app's update check against the store page until it records the version as new. */
    private void storeSells(String version) {
        mPublished = version;
        AppUpdateChecker.checkForNewVersion(mApp);
        // Returns only once the check has flagged the version as new; a version not newer than the
        // one last seen would wait until the 20-second limit.
        Screens.await(() -> AppUpdateChecker.shouldShowUpdateAvailable(mApp));
        assertEquals(version, AppUpdateChecker.getLatestVersion(mApp));
    }
}
