/*
 * Checks two callbacks of the package's Application through a subclass that records each call as a
 * string. onUpgrade must fire once when the installed version code grows. onAppLeaveForeground
 * must fire only when the last started activity stops. The @Config line makes Robolectric build
 * RecordingApplication as the test application.
 */
package co.selrania.android.application.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationTest.RecordingApplication.class)
public class ApplicationTest {

    public static class RecordingApplication extends Application {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onUpgrade(int oldVersion, int newVersion) {
            calls.add("upgrade " + oldVersion + "->" + newVersion);
        }

        @Override
        protected void onAppLeaveForeground() {
            calls.add("background");
        }
    }

    @Test
    public void upgradeIsCalledOnceWhenTheVersionCodeGrew() throws Exception {
        RecordingApplication app = (RecordingApplication) RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        int installed = info.versionCode;
        // Robolectric already ran onCreate before the test, so earlier calls are dropped before
        // counting.
        app.calls.clear();

        info.versionCode = installed + 10;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.onCreate();
        // The second onCreate sees the version already handled and must not report it again.
        app.onCreate();

        assertEquals("[upgrade " + installed + "->" + (installed + 10) + "]", app.calls.toString());
    }

    @Test
    public void backgroundIsCalledWhenTheLastStartedActivityStops() {
        RecordingApplication app = (RecordingApplication) RuntimeEnvironment.getApplication();
        app.calls.clear();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        // While the second activity is still started, stopping the first must not count as leaving
        // the foreground.
        first.pause().stop();
        assertEquals(0, app.calls.size());
        second.pause().stop();
        assertEquals("[background]", app.calls.toString());
    }
}
