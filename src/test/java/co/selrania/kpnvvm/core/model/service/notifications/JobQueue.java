package co.selrania.kpnvvm.core.model.service.notifications;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import co.selrania.kpnvvm.platform.PlatformRule;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The system's job scheduler keeps the work enqueued for a JobIntentService until it runs it; Robolectric's shadow
 * drops it, so this shadow keeps it ({@code @Config(shadows = JobQueue.class)}), and runs NotificationService's
 * work as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    public static final List<Intent> sWork = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        sWork.add(work.getIntent());
        return super.enqueue(job, work);
    }

    /** Once count items are queued, runs them through a NotificationService the system creates. */
    public static void runNotificationWork(int count) {
        PlatformRule.await(() -> sWork.size() >= count);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        List<Intent> work = new ArrayList<>(sWork);
        sWork.clear();
        StringBuilder queued = new StringBuilder();
        for (Intent intent : work) {
            queued.append(intent.getStringExtra("syncmessage")).append(' ').append(intent.getStringExtra("id")).append("; ");
        }
        assertEquals(queued.toString(), count, work.size());
        for (Intent intent : work) {
            service.onHandleWork(intent);
        }
    }
}
