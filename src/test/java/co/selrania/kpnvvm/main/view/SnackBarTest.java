/*
 * Shows each snackbar kind on a set-up TrashActivity and reads its views from the window's decor
 * view after running the main looper. The simple bar's error flag picks the side colour. The error
 * bar's try-again button calls the given callback, and the bar then stops showing.
 */
package co.selrania.kpnvvm.main.view;

import static co.selrania.kpnvvm.main.view.SyncedInboxRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.snackbar.ErrorActionSnackBar;
import co.selrania.kpnvvm.main.view.snackbar.SimpleSnackBar;
import co.selrania.kpnvvm.platform.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import kotlin.Unit;

/** The snackbars shown in a screen of the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SnackBarTest {
    @Rule
    public PlatformRule vvm = new PlatformRule();

    private TrashActivity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.buildActivity(TrashActivity.class).setup().get();
    }

    /**
     * Idles first so work posted by show() runs before the lookup; returns null once the bar's
     * view has left the window.
     */
    private View shown(int id) {
        idle();
        return mHost.getWindow().getDecorView().findViewById(id);
    }

    private int sideColour() {
        // The side view's background must be a plain ColorDrawable, or the cast fails.
        return ((ColorDrawable) shown(R.id.side_view).getBackground()).getColor();
    }

    @Test
    public void simpleSnackBarShowsSuccess() {
        new SimpleSnackBar(mHost, R.string.main_txt_nointernet, false).show();

        assertEquals(mHost.getString(R.string.main_txt_nointernet),
                ((TextView) shown(R.id.txt_snack_bar_success_message)).getText().toString());
        // With the error flag false, the side may be any colour but the caution one.
        assertNotEquals(ContextCompat.getColor(mHost, R.color.cautionFull), sideColour());
    }

    @Test
    public void simpleSnackBarShowsErrorInCautionColours() {
        new SimpleSnackBar(mHost, R.string.main_txt_error_unspecified, true).show();

        assertEquals(ContextCompat.getColor(mHost, R.color.cautionFull), sideColour());
    }

    @Test
    public void errorActionSnackBarRetries() {
        // An array lets the lambda count. onTryAgain takes a Kotlin function, so the Java lambda
        // returns Unit.INSTANCE.
        int[] tries = {0};
        ErrorActionSnackBar bar = new ErrorActionSnackBar(mHost, R.string.main_txt_error_unspecified);
        bar.onTryAgain(() -> {
            tries[0]++;
            return Unit.INSTANCE;
        });
        bar.show();
        assertEquals(mHost.getString(R.string.main_txt_error_unspecified),
                ((TextView) shown(R.id.txt_error_message)).getText().toString());

        shown(R.id.btn_try_again).performClick();
        idle();

        assertEquals(1, tries[0]);
        // The button is either gone from the window or hidden; either way the bar is no longer
        // showing.
        assertFalse(shown(R.id.btn_try_again) != null && shown(R.id.btn_try_again).isShown());
    }
}
