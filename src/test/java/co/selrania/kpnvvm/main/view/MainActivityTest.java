/*
 * Checks that MainActivity, on create, hands off to AppDecommissioningActivity and finishes before
 * it builds its view binding.
 */
package co.selrania.kpnvvm.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.selrania.kpnvvm.entry.view.AppDecommissioningActivity;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The inbox screen stays behind the decommissioning date check. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @Test
    public void opensTheDecommissioningRoute() {
        // Only create runs, since the redirect already happens there.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDecommissioningActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A null binding shows that onCreate returned before inflating the inbox layout, so
        // nothing of the inbox is set up.
        assertNull(activity.mBinding);
    }
}
