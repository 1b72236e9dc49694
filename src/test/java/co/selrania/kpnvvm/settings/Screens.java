package co.selrania.kpnvvm.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.selrania.kpnvvm.platform.PlatformRule;

import org.robolectric.RuntimeEnvironment;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.lang.reflect.Field;
import java.util.Properties;

import vvmplatform.VoicemailPlatform;

/** What the settings tests do on screen and to the platform. */
public final class Screens {
    public static final String PASSWORD = "s3cret";
    private static final String OFFLINE = "GREETINGS-OFFLINE";

    private Screens() {
    }

    /** The subscriber, activated as the app asks for it (Activate SMS, STATUS answer). */
    public static void activate(PlatformRule vvm) {
        vvm.platform.addSubscriber(PlatformRule.MSISDN, PASSWORD, "2580", "R");
        PlatformRule.await(vvm.activate()).assertNoErrors();
        clearStarted();
    }

    /** The text of the view with this id anywhere in the activity's window, snackbars included; null if absent. */
    public static String text(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started (from any context). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets the activities started so far. */
    public static void clearStarted() {
        while (nextStarted() != null) {
            // drained
        }
    }

    /** Pulls the list down as a finger does, far enough to refresh. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {10, 30, 200, 600, 900};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start the spinner");
        }
        // The refresh is started at the end of the spinner's animation, which runs as frames are
        // drawn; Robolectric draws none, so its end is played here: the layout's listener is called.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The platform's greetings store goes down: the subscriber's GREETINGS folder is taken away. */
    public static void outage(PlatformRule vvm) throws MessagingException {
        rename(vvm, VoicemailPlatform.GREETINGS, OFFLINE);
    }

    /** The greetings store is back, as it was. */
    public static void restore(PlatformRule vvm) throws MessagingException {
        rename(vvm, OFFLINE, VoicemailPlatform.GREETINGS);
    }

    /** Renames a folder of the subscriber's mailbox, as an IMAP client of the platform. */
    private static void rename(PlatformRule vvm, String from, String to) throws MessagingException {
        Store store = Session.getInstance(new Properties()).getStore("imap");
        store.connect(vvm.platform.host, VoicemailPlatform.PORT,
                vvm.platform.subscriber(PlatformRule.MSISDN).getUser(), PASSWORD);
        try {
            if (!store.getFolder(from).renameTo(store.getFolder(to))) {
                throw new MessagingException("rename " + from);
            }
        } finally {
            store.close();
        }
    }
}
