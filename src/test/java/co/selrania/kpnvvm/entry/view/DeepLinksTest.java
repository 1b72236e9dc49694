/*
 * Opens deep-link URIs through the same Navigator that EntryActivity is injected with, against a
 * stored voicemail of uid 7 whose notification is shown under id 7. Each call goes through open(),
 * which asserts that the navigator handled the path and returns the activity it started, or null.
 * The tests cover calling and texting the sender, which depends on the CALL_PHONE permission. They
 * also cover unknown uids, which start nothing but still cancel, rebuilding a notification through
 * the JobQueue shadow, the listen route, and the plain screen routes. The static database and the
 * SMS receiver outlive a test, so they are reset on both sides.
 */
package co.selrania.kpnvvm.entry.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.DatabaseManager;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.service.notifications.JobQueue;
import co.selrania.kpnvvm.core.model.service.notifications.VoicemailNotificationBuilder;
import co.selrania.kpnvvm.core.utils.NavigationUtil;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.main.view.TrashActivity;
import co.selrania.kpnvvm.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * Deep links through the app graph's Navigator (the one EntryActivity opens them with) and MainNavigationDestination,
 * with a stored voicemail of uid 7 whose notification is showing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = JobQueue.class)
public class DeepLinksTest {
    /**
     * Stored encoded on the voicemail; the dial and SMS URIs are expected to carry
     * SenderFormatter.format of it.
     */
    private static final String SENDER = "0201234567";

    private ApplicationController mApp;
    private Navigator mNavigator;
    private NotificationManager mManager;
    private ShadowNotificationManager mNotifications;

    @Before
    public void setUp() {
        // Dropping the static database before setup as well as after means the voicemail is stored
        // in a database this test starts with.
        DatabaseManager.sDefaultDB = null;
        // Must come before getApplication, which creates the lazily loaded application.
        AndroidKeyStoreProvider.install();
        mApp = (ApplicationController) RuntimeEnvironment.getApplication();
        // Never launched: it is only injected so the test holds the same Navigator instance the
        // entry screen uses.
        EntryActivity entry = new EntryActivity();
        ApplicationController.getInjectorFrom(mApp).inject(entry);
        mNavigator = entry.mNavigator;

        Voicemail voicemail = new Voicemail();
        voicemail.setId("INBOX-7");
        voicemail.setUid(7);
        voicemail.setEncodedSender(SenderFormatter.encodeSender(SENDER));
        new SmsHandler(mApp).voicemailRepo.add(voicemail);
        mManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id equal to the uid, which is how the links find the notification to
        // cancel.
        mManager.notify(7, VoicemailNotificationBuilder.build(mApp, voicemail, "new-voicemail", 1, null, null));
        mNotifications = shadowOf(mManager);
        // Discards work queued during setup, so the emptiness check later only sees work queued by
        // the links.
        JobQueue.sWork.clear();
    }

    private Intent open(Context source, String path) {
        // The path doubles as the failure message; even unknown uids must be handled (true) so
        // they can still cancel.
        assertTrue(path, mNavigator.open(source, NavigationUtil.buildUri(mApp, path)));
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** The database manager and the SMS listener's LocalBroadcastManager live as long as the process, here the test. */
    @After
    public void endProcess() {
        DatabaseManager.sDefaultDB = null;
        // The app's SMS receiver is registered on a process-wide LocalBroadcastManager and would
        // otherwise keep the old application alive into the next test.
        LocalBroadcastManager.getInstance(mApp).unregisterReceiver(mApp.mOmtpProvider.mSmsMessaging);
    }

    @Test
    public void callAndTextBackReachTheDecodedSenderAndCancelTheNotification() {
        // Without CALL_PHONE the link only opens the dialer, and the uid-7 notification is
        // cancelled either way.
        Intent dial = open(mApp, "/voicemails/7/call");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + SenderFormatter.format(SENDER), dial.getDataString());
        assertNull(mNotifications.getNotification(7));

        shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, the same link places the call directly to the same number.
        Intent call = open(mApp, "/voicemails/7/call");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(dial.getData(), call.getData());

        Intent text = open(mApp, "/voicemails/7/text");
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("sms:" + SenderFormatter.format(SENDER), text.getDataString());
    }

    @Test
    public void unknownUidStartsNothingButStillCancels() {
        // Reuses the uid-7 notification under id 99, so there is something for the unknown uid to
        // cancel.
        mManager.notify(99, mNotifications.getNotification(7));
        assertNull(open(mApp, "/voicemails/99/call"));
        assertNull(mNotifications.getNotification(99));
        assertNull(open(mApp, "/voicemails/99/text"));
        assertNull(open(mApp, "/notifications/99"));
        // None of the unknown-uid links queued notification work.
        assertTrue(JobQueue.sWork.isEmpty());

        // a known one has its notification built again by NotificationService
        mManager.cancel(7);
        assertNull(open(mApp, "/notifications/7"));
        // Runs the one piece of work the link queued, which rebuilds the cancelled notification on
        // its original channel.
        JobQueue.runNotificationWork(1);
        assertEquals("new-voicemail", mNotifications.getNotification(7).getChannelId());
    }

    @Test
    public void listenOpensMainActivityWhichForwardsToDecommissioning() {
        // The uid travels as a string extra with autoplay set, and the notification is cancelled.
        Intent listen = open(mApp, "/voicemails/7/listen");
        assertEquals(MainActivity.class.getName(), listen.getComponent().getClassName());
        assertEquals("7", listen.getStringExtra("uid"));
        assertTrue(listen.getBooleanExtra("autoplay", false));
        assertNull(mNotifications.getNotification(7));

        // the expiry check is in force: the screen hands over to the decommissioning screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, listen).setup().get();
        assertEquals(AppDecommissioningActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenRoutesStartTheirScreens() {
        // A real activity as the source, so the routes are opened from an activity context rather
        // than the application.
        Activity source = Robolectric.buildActivity(Activity.class).setup().get();
        Object[][] routes = {
                {"/settings", SettingsActivity.class}, {"/trash", TrashActivity.class},
                {"/entry/not_available", NotAvailableActivity.class}, {"/entry/rooted_device", RootedActivity.class},
                {"/entry/newsim", NewSimActivity.class}, {"/entry/update_available", UpdateAvailableActivity.class},
                {"/entry/app_decommissioning", AppDecommissioningActivity.class}, {"/entry/pin", EnterPinActivity.class},
        };
        // Each path must start exactly its paired class; the path is the failure message.
        for (Object[] route : routes) {
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(),
                    open(source, (String) route[0]).getComponent().getClassName());
        }
    }
}
