/*
 * Launches EntryActivity with the package's launcher intent and expects the decommissioning
 * screen, both before and after the notice counts as seen. That screen must have no continue
 * button and start nothing.
 */
package co.selrania.kpnvvm.entry.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The launcher, behind the decommissioning date (in force on this machine's date). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EntryActivityTest {

    @Test
    public void launcherOpensDecommissionedScreenWithNoWayOn() {
        ApplicationController app = Screens.app();
        // Checked first so that, on a date before decommissioning, the test fails here with a
        // clear reason rather than on the screen assertions.
        assertTrue(app.isAppDecommissioned());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Robolectric.buildActivity(EntryActivity.class, launch).setup();
        Screens.opens(AppDecommissioningActivity.class);
        // the "before" screen counting as seen does not get past the date
        app.hasSeenDecommissioningDialog = true;
        Robolectric.buildActivity(EntryActivity.class, launch).setup();
        Intent decommissioned = Screens.opens(AppDecommissioningActivity.class);

        AppDecommissioningActivity after = Robolectric.buildActivity(AppDecommissioningActivity.class, decommissioned).setup().get();
        assertNull(after.findViewById(R.id.btnContinue));
        // Setting up the decommissioning screen starts no further activity, so it is a dead end.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
