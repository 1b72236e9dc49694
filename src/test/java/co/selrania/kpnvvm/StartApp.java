/*
 * Resolves a start intent from the start property, then sets up the activity it names, idles the
 * main looper and follows whatever activity that one started, for up to ten activities, keeping
 * the last one. The visible texts of that activity's window are printed depth first, and the
 * window is drawn into a bitmap saved as a PNG. Because @LazyApplication defers creating the
 * application until getApplication is first called, the key store can be installed before the
 * app's onCreate runs.
 */
package co.selrania.kpnvvm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * Starts the app as Android does, with Robolectric as the host: the application from the manifest, then the
 * launcher activity, or the activity (-Dstart=.main.view.TrashActivity) or link (-Dstart=kpnvvm://trash) given,
 * following each activity that one starts, as the system would. Prints the screen shown and writes a screenshot
 * to target/start.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the device's key store comes before the app: the app reads its keys while it is created
        AndroidKeyStoreProvider.install();
        Application context = RuntimeEnvironment.getApplication();
        // An empty default means no property was given, which selects the launcher branch below.
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start));
        } else if (!start.isEmpty()) {
            // A leading dot makes the class name relative to the app's package, as in a manifest,
            // so ".x.Y" becomes the package name plus ".x.Y". A name without the dot is taken as a
            // full class name.
            intent = new Intent().setClassName(context, start.startsWith(".") ? context.getPackageName() + start : start);
        } else {
            // Restricting the launcher intent to this package keeps the resolution from matching
            // other launcher activities known to the package manager.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        Activity activity = null;
        // The loop ends when an activity starts nothing more, or after ten hops, so activities
        // that keep starting each other cannot loop forever. The intent is never null on entry, so
        // at least one activity is set up and activity is never null after the loop.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity takes " + intent);
            }
            // asSubclass throws a ClassCastException if the resolved name is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work the activity posted to the main looper, so a start made from a
            // posted task is still seen below.
            shadowOf(Looper.getMainLooper()).idle();
            // Starts made through the activity are checked first. Starts made through the
            // application context are recorded on the application's shadow instead, so that shadow
            // is checked next.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(context).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
        // Bitmap.createBitmap throws for a width or height of zero, which a window that was never
        // laid out reports, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree in pre-order and stops at any view that is not VISIBLE, so the children of an
     * invisible or gone parent are never printed. Every TextView subclass with non-empty text is
     * printed, including buttons.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
