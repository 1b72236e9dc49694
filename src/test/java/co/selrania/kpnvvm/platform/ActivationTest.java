/*
 * Drives the app's SMS activation end to end against the voicemail platform and phone network that
 * PlatformRule builds for each test, then checks what the client stores. Each test seeds a
 * subscriber, and sometimes voicemails, on the platform. It then calls vvm.activate(), which sends
 * the request and has the network carry the messages both ways, and PlatformRule.await runs the
 * main looper until the reply's observer terminates. Afterwards a test reads the stored Activation
 * back through the client or syncs the mailbox over IMAP. A test may swap RxJava's computation
 * scheduler for a TestScheduler, so resetRx undoes that after every test.
 */
package co.selrania.kpnvvm.platform;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static co.selrania.kpnvvm.platform.PlatformRule.SIM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import co.selrania.kpnvvm.core.model.pojo.Activation;
import co.selrania.omtp.sms.model.StatusMessage;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import vvmplatform.VoicemailPlatform;

/** Activation by SMS: VoicemailClient → Activate SMS → STATUS SMS → BinarySmsReceiver → SmsHandler. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivationTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    @After
    public void resetRx() {
        // RxJavaPlugins handlers are static, so without this reset a TestScheduler installed by
        // one test would keep driving timeouts and delays in the tests that run after it.
        RxJavaPlugins.reset();
    }

    @Test
    public void statusSmsStoresActivationAndReactivationSyncsMailbox() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date(1_700_000_000_000L));
        vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date(1_700_000_600_000L));

        TestObserver<StatusMessage> reply = PlatformRule.await(vvm.activate());
        reply.assertValue(status -> status.getSubscriberStatus() == StatusMessage.SubscriberStatus.NEW
                && status.getReturnCode() == StatusMessage.ReturnCode.SUCCESS);

        // stored encrypted and read back as the app does on its next start
        vvm.client().launch();
        Activation activation = vvm.client().getActivation();
        assertEquals(vvm.platform.subscriber(MSISDN).getUser(), activation.getUsername());
        assertEquals("s3cret", activation.getPassword());
        assertEquals(vvm.platform.host, activation.getHostname());
        assertEquals(VoicemailPlatform.PORT, activation.getPort());
        assertEquals(SIM, activation.getSimSerial());
        assertFalse(activation.isTls());
        assertFalse(activation.hasClosedNut());
        // a first activation leaves the sync to the screens
        assertTrue(vvm.mailbox().getLocalVoicemails().isEmpty());

        // an activated client asking again gets the whole mailbox synced
        PlatformRule.await(vvm.activate());
        // The second activation's sync runs in the background, so this polls the local store,
        // within PlatformRule's 20-second limit, until both seeded voicemails have arrived.
        PlatformRule.await(() -> vvm.mailbox().getLocalVoicemails().size() == 2);
    }

    @Test
    public void carrierHostIsSyncedOverTlsWithDigestMd5() {
        // addSubscriber returns the subscriber, and setting tls on it makes the test expect an
        // activation naming tlsHost, with TLS and digest authentication.
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "R").tls = true;
        vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date());
        vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date());

        PlatformRule.await(vvm.activate()).assertNoErrors();
        Activation activation = vvm.client().getActivation();
        assertEquals(vvm.platform.tlsHost, activation.getHostname());
        assertTrue(activation.isTls() && activation.isDigestAuth());

        // Here the sync is run directly and must complete, rather than being waited for as
        // background work.
        PlatformRule.await(vvm.mailbox().syncAllVoicemails().test()).assertComplete();
        assertEquals(2, vvm.mailbox().getLocalVoicemails().size());
    }

    @Test
    public void blockedSubscriberGetsNoActivation() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "B");

        TestObserver<StatusMessage> reply = PlatformRule.await(vvm.activate());

        reply.assertValue(status -> status.getSubscriberStatus() == StatusMessage.SubscriberStatus.BLOCKED
                && status.getReturnCode() == StatusMessage.ReturnCode.SUBSCRIBER_ERROR);
        // A blocked reply must leave no Activation stored, so the client still counts as
        // unactivated.
        assertFalse(vvm.client().hasActivation());
    }

    @Test
    public void activationAfterAnUnsentDeactivationGetsItsReply() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "R");
        // With SEND_SMS denied, the deactivation request fails, and the test checks that this
        // failure does not keep the later activation from receiving its STATUS reply.
        shadowOf(vvm.app).denyPermissions(Manifest.permission.SEND_SMS);
        PlatformRule.await(vvm.client().requestDeactivation().test()).assertError(Throwable.class);

        shadowOf(vvm.app).grantPermissions(Manifest.permission.SEND_SMS);
        PlatformRule.await(vvm.activate()).assertValue(status -> status.getReturnCode() == StatusMessage.ReturnCode.SUCCESS);
    }

    @Test
    public void silentPlatformTimesOut() {
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "R");
        // With answering off, the platform takes the request but never replies.
        vvm.platform.setAnswering(false);
        TestScheduler clock = new TestScheduler();
        // The timeout below runs on the computation scheduler, so with this handler the two
        // minutes pass only when the test advances clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        // the two minutes AuthenticateActivity gives the platform to answer
        TestObserver<StatusMessage> reply = vvm.client().requestActivation().timeout(2, TimeUnit.MINUTES).test();
        // carry reports one message moved, the outgoing request, since no reply follows.
        assertEquals(1, vvm.network.carry());
        reply.assertNotTerminated();
        // Advancing exactly the timeout's two minutes fires it, failing the observer with
        // TimeoutException.
        clock.advanceTimeBy(2, TimeUnit.MINUTES);

        reply.assertError(TimeoutException.class);
        assertFalse(vvm.client().hasActivation());
    }
}
