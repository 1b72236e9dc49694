package co.selrania.kpnvvm.entry.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import co.selrania.kpnvvm.core.app.ApplicationController;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import androidkeystore.AndroidKeyStoreProvider;

/** What the entry screen tests share: the app (created lazily, after the keystore stand-in) and where a screen went. */
public final class Screens {
    private Screens() {
    }

    public static ApplicationController app() {
        AndroidKeyStoreProvider.install();
        return (ApplicationController) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds, for at most 20 seconds. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, waited for. */
    public static Intent next() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Asserts that the next activity started is screen, and gives its intent. */
    public static Intent opens(Class<?> screen) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }
}
