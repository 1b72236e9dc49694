/*
 * Exercises Navigator with one registered MainNavigationDestination. Each test builds an app URI
 * with NavigationUtil.buildUri, opens it, and inspects the Intent Robolectric captured as the next
 * started activity. Routes that match start an activity and make open return true. Routes that
 * match nothing return false and start nothing.
 */
package co.selrania.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import co.selrania.kpnvvm.core.app.MainNavigationDestination;
import co.selrania.kpnvvm.core.utils.NavigationUtil;
import co.selrania.kpnvvm.entry.view.NewSimActivity;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.visual.analytics.AnalyticsEnvironment;
import co.selrania.visual.analytics.VoicemailAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's routes (MainNavigationDestination) through the Navigator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {
    private Application mApp;
    private Navigator mNavigator;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mNavigator = new Navigator();
        // A fresh Navigator per test keeps registrations from carrying over between tests, and
        // analytics logging is off.
        mNavigator.registerDestination(new MainNavigationDestination(mApp, null,
                new VoicemailAnalytics(new AnalyticsEnvironment(mApp, false))));
    }

    @Test
    public void requestRouteStartsFromTheOpeningActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Opening from an activity must start the target through that activity, so the Intent is
        // read from the activity's shadow rather than the application's.
        assertTrue(mNavigator.open(activity, NavigationUtil.buildUri(activity, "/entry/newsim")));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSimActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void uidRouteAndItsSuffixRouteAreTakenApart() {
        // The uid path segment is passed on as a string extra, and the plain route must not add
        // autoplay at all, not even as false.
        assertTrue(mNavigator.open(mApp, NavigationUtil.buildUri(mApp, "/voicemails/42")));
        Intent detail = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("uid"));
        assertFalse(detail.hasExtra("autoplay"));

        assertTrue(mNavigator.open(mApp, NavigationUtil.buildUri(mApp, "/voicemails/43/listen")));
        Intent listen = shadowOf(mApp).getNextStartedActivity();
        assertEquals("43", listen.getStringExtra("uid"));
        assertTrue(listen.getBooleanExtra("autoplay", false));
    }

    @Test
    public void unknownRouteIsRefused() {
        // A suffix other than listen and an unregistered path both fail, so a route is not matched
        // by its prefix alone.
        assertFalse(mNavigator.open(mApp, NavigationUtil.buildUri(mApp, "/voicemails/42/delete")));
        assertFalse(mNavigator.open(mApp, NavigationUtil.buildUri(mApp, "/inbox")));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
