package co.selrania.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import co.selrania.kpnvvm.core.utils.NavigationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes shaped as MainNavigationDestination's (that class waits on the ORM and the screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {
    private final List<String> mCalls = new ArrayList<>();
    private Context mSource;

    public class Destination {
        @Route(url = "/entry/newsim", name = "New sim")
        public boolean onNewSim(Request request) {
            mSource = request.getRequestSource();
            mCalls.add("newsim");
            return true;
        }

        @Route(url = "/voicemails", name = "Dashboard")
        public boolean onDashboard() {
            mCalls.add("dashboard");
            return true;
        }

        @Route(url = "/voicemails/{uid}", name = "Voicemail detail")
        public boolean onDetail(String uid) {
            mCalls.add("detail " + uid);
            return true;
        }

        @Route(url = "/voicemails/{uid}/listen", name = "Voicemail detail - Listen")
        public boolean onListen(String uid) {
            mCalls.add("listen " + uid);
            return true;
        }
    }

    private Application mApp;
    private Navigator mNavigator;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mNavigator = new Navigator();
        mNavigator.registerDestination(new Destination());
    }

    private boolean open(String target) {
        return mNavigator.open(mApp, NavigationUtil.buildUri(mApp, target));
    }

    @Test
    public void eachUriReachesItsRouteWithItsUid() {
        assertTrue(open("/entry/newsim"));
        assertSame(mApp, mSource);
        assertTrue(open("/voicemails"));
        assertTrue(open("/voicemails/42"));
        assertTrue(open("/voicemails/43/listen"));

        assertEquals("[newsim, dashboard, detail 42, listen 43]", mCalls.toString());
        assertEquals(4, mNavigator.listEndpoints().size());
    }

    @Test
    public void unknownRouteIsRefused() {
        assertFalse(open("/voicemails/42/delete"));
        assertFalse(open("/inbox"));
        assertEquals(0, mCalls.size());
    }
}
