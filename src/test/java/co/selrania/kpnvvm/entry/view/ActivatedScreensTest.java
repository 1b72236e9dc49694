/*
 * Drives the welcome, new-SIM and authentication screens against the fake voicemail platform and
 * phone network provided by PlatformRule. Each test seeds a subscriber with a status, starts a
 * screen with Robolectric, and asserts the next activity through Screens.opens. Status "N" leads
 * to PIN setup, "R" to the main screen and "B" to the not-available screen. The timeout test swaps
 * RxJava's computation scheduler for a TestScheduler, so resetResx-style cleanup after each test
 * is needed to keep that swap from leaking.
 */
package co.selrania.kpnvvm.entry.view;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static co.selrania.kpnvvm.platform.PlatformRule.SIM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity;
import co.selrania.kpnvvm.authentication.view.AuthenticationFailedActivity;
import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.platform.PlatformRule;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.TimeUnit;

/** Welcome, new SIM and authentication, against the voicemail platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivatedScreensTest {
    /**
     * A fresh rule per test, so subscribers, activation and carried messages start empty each
     * time.
     */
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @After
    public void resetRx() {
        // Undoes the scheduler handler installed by the timeout test; without this, later tests
        // would run their timers on a clock nobody advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void welcomeContinueGoesByOperatorThenActivationStatus() {
        // With no activation stored, only the operator code decides the result: 20601 goes to the
        // not-available screen and 20408 on to the permission request.
        continueOnWelcome("20601");
        Screens.opens(NotAvailableActivity.class);
        continueOnWelcome("20408");
        Screens.opens(RequestPermissionActivity.class);

        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        PlatformRule.await(vvm.activate()).assertNoErrors();
        continueOnWelcome("20408");
        Screens.opens(EnterPinActivity.class);

        // Changes only the locally stored activation, not the platform, so this step shows that
        // the welcome screen reads the stored status.
        Activation activation = vvm.client().getActivation();
        activation.setSubscriberStatus("B");
        vvm.client().setActivation(activation);
        continueOnWelcome("20408");
        Screens.opens(NotAvailableActivity.class);
    }

    @Test
    public void newSimClearsActivationAndOpensWelcome() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "R");
        PlatformRule.await(vvm.activate()).assertNoErrors();
        assertTrue(vvm.client().hasActivation());

        NewSimActivity screen = Robolectric.buildActivity(NewSimActivity.class).setup().get();
        // The click clears the activation, caches the current SIM serial, and returns to the
        // welcome screen; all three are asserted below.
        screen.findViewById(R.id.btn_cta).performClick();

        assertFalse(vvm.client().hasActivation());
        assertEquals(SIM, new SimSerialProvider().getCachedSerialNumber(vvm.app));
        Screens.opens(WelcomeActivity.class);
    }

    @Test
    public void authenticationGoesByTheStatusThePlatformSends() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        authenticate();
        Screens.opens(EnterPinActivity.class);

        // The platform subscriber is edited in place, so each authenticate() run picks up the
        // latest status.
        vvm.platform.subscriber(MSISDN).status = "R";
        authenticate();
        Screens.opens(MainActivity.class);

        vvm.platform.subscriber(MSISDN).status = "B";
        authenticate();
        Screens.opens(NotAvailableActivity.class);
    }

    @Test
    public void noAnswerInTimeOpensFailedScreenWhoseRetryAuthenticatesAgain() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        // The platform stops answering, so only the timeout can end the authentication.
        vvm.platform.setAnswering(false);
        TestScheduler clock = new TestScheduler();
        // Installed before authenticate() so that the screen's timer is scheduled on this clock.
        // Advancing it 2 minutes then fires the timeout without any real wait.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        authenticate();
        clock.advanceTimeBy(2, TimeUnit.MINUTES);

        Intent failed = Screens.opens(AuthenticationFailedActivity.class);
        assertEquals("timeout", failed.getStringExtra(AuthenticationFailedActivity.EXTRA_REASON));
        // Back to the real schedulers before the retry, so its timers are not stuck on the stopped
        // test clock.
        RxJavaPlugins.reset();
        vvm.platform.setAnswering(true);
        AuthenticationFailedActivity screen = Robolectric.buildActivity(AuthenticationFailedActivity.class, failed).setup().get();
        screen.findViewById(R.id.btn_retry).performClick();

        // The retry starts AuthenticateActivity; building that exact intent runs the screen again,
        // and a single carry delivers its SMS to the answering platform.
        Robolectric.buildActivity(AuthenticateActivity.class, Screens.opens(AuthenticateActivity.class)).setup();
        vvm.network.carry();
        Screens.opens(EnterPinActivity.class);
    }

    /** The authentication screen as started; the phone network carries its SMS. */
    private void authenticate() {
        Robolectric.buildActivity(AuthenticateActivity.class).setup();
        // carry() returns how many messages it moved; this waits until the screen has sent at
        // least one.
        Screens.await(() -> vvm.network.carry() > 0);
    }

    private void continueOnWelcome(String simOperator) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Set on the shadow after setup but before the click, so the click reads this operator.
        shadowOf(welcome.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        welcome.findViewById(R.id.btnContinue).performClick();
    }
}
