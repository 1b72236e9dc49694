/*
 * Drives SmsMessagingImpl's activation SMS under Robolectric. emitActivate sends a data SMS that
 * the shadow SmsManager records, and the test replays that message's sent intent as an ordered
 * broadcast carrying a chosen result code. The observer must then complete on RESULT_OK, or fail
 * with a message naming the error constant.
 */
package co.selrania.omtp.sms.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.telephony.SmsManager;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Messaging.byApp as SmsMessagingImpl sends the activation SMS with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(mApp).grantPermissions(Manifest.permission.SEND_SMS);
    }

    /** Sends the activation SMS and lets the radio answer its sent report with resultCode. */
    private TestObserver<Void> activateAndReport(int resultCode) {
        // Subscribing with test() starts the send, so the shadow already holds it as the last data
        // message.
        TestObserver<Void> observer = new SmsMessagingImpl(mApp).emitActivate(mApp).test();
        ShadowSmsManager.DataMessageParams sent = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams();
        assertEquals("122", sent.getDestinationAddress());
        assertEquals(1, sent.getDestinationPort());
        assertArrayEquals("Activate:pv=13;ct=6;pt=1;//VVM:".getBytes(), sent.getData());

        // The shadow's saved Intent is broadcast with resultCode, playing the radio's sent report.
        mApp.sendOrderedBroadcast(shadowOf(sent.getSentIntent()).getSavedIntent(), null, null, null,
                resultCode, null, null);
        // The broadcast is delivered only once the main looper is idled, before the observer is
        // checked.
        ShadowLooper.idleMainLooper();
        return observer;
    }

    @Test
    public void dataSmsSentCompletes() {
        activateAndReport(Activity.RESULT_OK).assertComplete();
    }

    @Test
    public void radioFailureFailsWithItsReason() {
        activateAndReport(SmsManager.RESULT_ERROR_RADIO_OFF)
                .assertError(e -> e.getMessage().endsWith(": RESULT_ERROR_RADIO_OFF"));
    }
}
