/*
 * Runs the app's update-check callbacks against a small HTTP server on loopback whose page names
 * whatever version mPublished holds, with the installed version fixed at 6.1.0 through
 * Robolectric's package manager shadow. Each test sets mPublished, then check() starts the update
 * checker with a subclass of AppUpdateChecker.AppUpdateCheckerResult that records the outcome as
 * text, and pumps the main looper until that outcome arrives. The assertions then read the
 * update-available flag kept by AppUpdateChecker.
 */
package co.selrania.kpnvvm.entry.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rampo.updatechecker.UpdateChecker;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update check against a store page served on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateCheckerTest {
    private Application mApp;
    private HttpServer mStore;
    private String mPublished;
    private String mOutcome;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // The installed version the checker compares against: 6.10.0 is expected to count as newer
        // than it, and 6.1.0 as equal.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).versionName = "6.1.0";
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // store address is built.
        mStore = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mStore.createContext("/", exchange -> {
            // The page is built on each request, so mPublished must be set before check(). The
            // spaces around the version mean the checker has to trim it, as the expected "up to
            // date 6.1.0" shows.
            byte[] page = ("<html><div itemprop=\"softwareVersion\"> " + mPublished + " </div></html>").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        mStore.start();
        // Points the checker at this server. tearDown clears the property so later tests do not
        // inherit it.
        System.setProperty(UpdateChecker.STORE_URL, "http://127.0.0.1:" + mStore.getAddress().getPort() + "/details?id=");
    }

    @After
    public void tearDown() {
        mStore.stop(0);
        System.clearProperty(UpdateChecker.STORE_URL);
    }

    @Test
    public void newerVersionIsShownOnce() {
        mPublished = "6.10.0";
        check();
        assertEquals("update 6.10.0", mOutcome);
        assertTrue(AppUpdateChecker.shouldShowUpdateAvailable(mApp));
        AppUpdateChecker.notifyUpdateAvailableSeen(mApp);
        assertFalse(AppUpdateChecker.shouldShowUpdateAvailable(mApp));
    }

    @Test
    public void sameVersionIsUpToDate() {
        mPublished = "6.1.0";
        check();
        assertEquals("up to date 6.1.0", mOutcome);
        assertFalse(AppUpdateChecker.shouldShowUpdateAvailable(mApp));
    }

    /** Checks as the app does, noting the outcome, and runs the main looper until it comes. */
    private void check() {
        new UpdateChecker(mApp, new AppUpdateChecker.AppUpdateCheckerResult(mApp) {
            @Override
            public void foundUpdateAndShowIt(String version) {
                // Calls super so the app's own handling runs; that handling is what the test
                // relies on for shouldShowUpdateAvailable to be true afterwards.
                super.foundUpdateAndShowIt(version);
                mOutcome = "update " + version;
            }

            @Override
            public void returnUpToDate(String version) {
                // Does not call super; the up-to-date test only needs the outcome and that no
                // update ends up flagged.
                mOutcome = "up to date " + version;
            }
        });
        UpdateChecker.start("co.selrania.kpnvvm");
        // Waits at most 10 seconds. If no callback comes, mOutcome stays null and the test's
        // assertEquals fails instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (mOutcome == null && System.currentTimeMillis() < end) {
            // Idling runs whatever has been posted to the main looper, which nothing else runs
            // during this loop. The 5 ms park between passes gives the server and checker threads
            // time to work.
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }
}
