/*
 * Runs SYNC SMS handling end to end against the rule's platform and network, after a subscriber
 * has been added and activated. Notification work queued for NotificationService is captured by
 * JobQueue and run only when a test calls runNotificationWork. Sync work runs under WorkManager as
 * unique work named after the SMS body, and tests poll it until it finishes. The order matters:
 * the SMS notification is run first, then the sync is awaited, then the notifications it queued
 * are run.
 */
package co.selrania.kpnvvm.core.model.service.notifications;

import static co.selrania.kpnvvm.platform.PlatformRule.MSISDN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.authentication.model.service.SyncSmsHandler;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Date;
import java.util.List;

import vvmplatform.VoicemailPlatform;

/**
 * SYNC SMS from the platform stand-in: BinarySmsReceiver → SmsHandler → NotificationService (a JobIntentService)
 * and SyncSmsHandler under the app's WorkManager, which syncs the mailbox and has each new voicemail notified.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = JobQueue.class)
public class SyncSmsJobsTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    private ShadowNotificationManager mNotifications;

    @Before
    public void activate() {
        // sWork is static and outlives each test, so leftover work must not count toward this
        // test's expected totals.
        JobQueue.sWork.clear();
        // The subscriber has to exist on the platform before activation, and activation must
        // finish without errors.
        vvm.platform.addSubscriber(MSISDN, "s3cret", "2580", "N");
        PlatformRule.await(vvm.activate()).assertNoErrors();
        // The shadow gives access to posted notifications by id.
        mNotifications = shadowOf((NotificationManager) vvm.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Polls the sync work for the SMS body, idling the main looper, until it has finished. */
    private WorkInfo.State awaitWork(String body) {
        WorkManager workManager = WorkManager.getInstance(vvm.app);
        // The one-element array lets the polling lambda keep the last WorkInfo it saw, so a
        // failure message can show the work's state.
        WorkInfo[] info = new WorkInfo[1];
        try {
            PlatformRule.await(() -> {
                try {
                    // One unique work per body, named "sync-data-" plus the body, so two SMS get
                    // separate work.
                    List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("sync-data-" + body).get();
                    info[0] = infos.isEmpty() ? null : infos.get(0);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // Polling stops at any finished state: succeeded, failed or cancelled. Callers
                // assert which one.
                return info[0] != null && info[0].getState().isFinished();
            });
        } catch (AssertionError e) {
            throw new AssertionError("work " + info[0], e);
        }
        return info[0].getState();
    }

    @Test
    public void newVoicemailSmsIsNotifiedThenSyncedAndEachVoicemailNotifiedOnce() {
        // The base deep link: the app's scheme followed by "://voicemails".
        String base = vvm.app.getString(R.string.uri_scheme) + "://voicemails";
        vvm.platform.addVoicemail(MSISDN, "0201234567", 12, new Date());
        // Two voicemails are on the platform, but the SMS names only the second one's uid.
        long uid = vvm.platform.addVoicemail(MSISDN, "0301234567", 5, new Date());
        VoicemailPlatform.Sms sms = vvm.platform.newMessageSms(MSISDN, uid);

        vvm.network.deliver(sms);

        // the SMS itself is notified at once, before any sync
        JobQueue.runNotificationWork(1);
        // Notifications are posted under the voicemail's uid cast to int.
        Notification announced = mNotifications.getNotification((int) uid);
        assertEquals("new-voicemail", announced.getChannelId());
        assertEquals(base, shadowOf(announced.contentIntent).getSavedIntent().getDataString());

        // the background sync takes the voicemails in and has each notified
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(sms.body));
        assertEquals(2, vvm.mailbox().getLocalVoicemails().size());
        // The sync queues one notification item for each of the two new voicemails.
        JobQueue.runNotificationWork(2);
        Notification notification = mNotifications.getNotification((int) uid);
        assertEquals("new-voicemail", notification.getChannelId());
        // The notification under the same uid is replaced. It now counts two voicemails and
        // carries listen, call and text actions, each linking to base + "/" + uid + a suffix such
        // as "/listen".
        assertEquals(2, notification.number);
        assertEquals(3, notification.actions.length);
        String[] suffixes = {"/listen", "/call", "/text"};
        for (int i = 0; i < suffixes.length; i++) {
            assertEquals(base + "/" + uid + suffixes[i],
                    shadowOf(notification.actions[i].actionIntent).getSavedIntent().getDataString());
        }

        // a later voicemail: only it is notified after the next sync
        long later = vvm.platform.addVoicemail(MSISDN, "0401234567", 3, new Date());
        VoicemailPlatform.Sms next = vvm.platform.newMessageSms(MSISDN, later);
        vvm.network.deliver(next);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(next.body));
        // Two items: the SMS's own notification and the one the sync queued for the single new
        // voicemail.
        JobQueue.runNotificationWork(2);
        assertNotNull(mNotifications.getNotification((int) later));
        // Publishing again queues nothing, since every voicemail has already been notified.
        vvm.mailbox().publishNotifications(vvm.app, true);
        assertTrue(JobQueue.sWork.isEmpty());
    }

    @Test
    public void greetingsUpdateSyncsTheGreetings() {
        vvm.platform.addGreeting(MSISDN, "normal-greeting", 8, true);
        String body = "//VVM:SYNC:ev=GU;c=1";

        // Schedules the sync directly without delivering an SMS. The GU event makes it sync the
        // greetings.
        SyncSmsHandler.scheduleWhenNetwork(vvm.app, body);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(body));
        // The one greeting on the platform is now stored locally.
        assertEquals(1, vvm.mailbox().getLocalGreetings().size());
    }
}
