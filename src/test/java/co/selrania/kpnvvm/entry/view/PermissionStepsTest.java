/*
 * Walks the setup screens in the order the app opens them. The runtime-permission request comes
 * first, then battery optimisation, then app hibernation, then notification permission, and
 * finally authentication. Refusals lead to the denied screen, and ten quick taps offer a hidden
 * skip of the hibernation step. Each screen is built from the intent the previous one started,
 * taken from Screens.opens. Permission dialogs are answered through answer(), which grants in the
 * shadow package manager before calling the screen's result callback. Screens are resumed after a
 * system setting changes so that they check it again.
 */
package co.selrania.kpnvvm.entry.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.utils.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Permission request/denied, battery, hibernation (with the hidden skip) and notification steps. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PermissionStepsTest {
    private ApplicationController mApp;

    @Before
    public void setUp() {
        mApp = Screens.app();
    }

    @Test
    public void grantedPermissionsLeadThroughBatteryHibernationAndNotificationStepsToAuthentication() {
        RequestPermissionActivity request = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        request.findViewById(R.id.btnContinue).performClick();
        // Grants every required permission, so the next screen in the chain is the battery step.
        answer(request, PermissionUtil.REQUIRED_PERMISSIONS, true);

        // battery optimisation still on: its screen asks the system to lift it
        ActivityController<DisableBatteryOptimizationsActivity> battery =
                Robolectric.buildActivity(DisableBatteryOptimizationsActivity.class, Screens.opens(DisableBatteryOptimizationsActivity.class)).setup();
        battery.get().findViewById(R.id.btnContinue).performClick();
        Intent ask = Screens.next();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + mApp.getPackageName(), ask.getDataString());
        // Lifts the optimisation the way the system would after the request; pause and resume make
        // the screen see it and move on.
        shadowOf(mApp.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(mApp.getPackageName(), true);
        battery.pause().resume();

        // app hibernation still on: its screen opens the system setting, whose OK counts
        ActivityController<DisableUnusedAppRestrictionsActivity> hibernation =
                Robolectric.buildActivity(DisableUnusedAppRestrictionsActivity.class, Screens.opens(DisableUnusedAppRestrictionsActivity.class)).setup();
        Screens.await(() -> true);
        // The hibernation screen starts nothing on its own; it waits for the button.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        hibernation.get().findViewById(R.id.btnContinue).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(hibernation.get()).getNextStartedActivityForResult();
        // A RESULT_OK from the system setting is what counts as done here, followed by a resume
        // for the screen to move on.
        shadowOf(hibernation.get()).receiveResult(settings.intent, Activity.RESULT_OK, null);
        hibernation.pause().resume();

        RequestPushNotificationsPermissionsActivity push =
                Robolectric.buildActivity(RequestPushNotificationsPermissionsActivity.class, Screens.opens(RequestPushNotificationsPermissionsActivity.class)).setup().get();
        push.findViewById(R.id.btnContinue).performClick();
        // With notifications granted, the chain ends at authentication.
        answer(push, new String[]{Manifest.permission.POST_NOTIFICATIONS}, true);
        Screens.opens(AuthenticateActivity.class);
    }

    @Test
    public void refusedPermissionsOpenDeniedScreenWhoseContinueAsksAgain() {
        RequestPermissionActivity request = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        request.findViewById(R.id.btnContinue).performClick();
        answer(request, PermissionUtil.REQUIRED_PERMISSIONS, false);
        // The refusal is still recorded as having asked.
        assertTrue(PermissionUtil.hasAskedPermission(mApp, Manifest.permission.READ_PHONE_STATE));

        Intent deniedIntent = Screens.opens(PermissionDeniedActivity.class);
        // After the required permissions are refused, the denied screen is not sent back to the
        // entry screen, unlike the notification case below.
        assertFalse(deniedIntent.getBooleanExtra("returnToEntryScreen", true));
        PermissionDeniedActivity denied = Robolectric.buildActivity(PermissionDeniedActivity.class, deniedIntent).setup().get();
        assertEquals(mApp.getString(R.string.entry_permissiondenied_txt_info1),
                ((TextView) denied.findViewById(R.id.tv_description)).getText().toString());
        // Continue asks the system again, which is why answer() can run on the denied screen.
        denied.findViewById(R.id.btn_continue).performClick();
        // refused again: off to the app's page in the system settings
        answer(denied, PermissionUtil.REQUIRED_PERMISSIONS, false);
        Intent settings = Screens.next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // a refused notification permission names itself on the denied screen
        RequestPushNotificationsPermissionsActivity push = Robolectric.buildActivity(RequestPushNotificationsPermissionsActivity.class,
                RequestPushNotificationsPermissionsActivity.getIntentFromEntry(mApp)).setup().get();
        push.findViewById(R.id.btnContinue).performClick();
        answer(push, new String[]{Manifest.permission.POST_NOTIFICATIONS}, false);
        deniedIntent = Screens.opens(PermissionDeniedActivity.class);
        // A refused notification permission sends the denied screen back to the entry screen and
        // shows its own text.
        assertTrue(deniedIntent.getBooleanExtra("returnToEntryScreen", false));
        denied = Robolectric.buildActivity(PermissionDeniedActivity.class, deniedIntent).setup().get();
        assertEquals(mApp.getString(R.string.push_notifications_denied),
                ((TextView) denied.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void tenTapsWithinEightSecondsOfferToSkipHibernation() {
        DisableUnusedAppRestrictionsActivity screen = Robolectric.buildActivity(DisableUnusedAppRestrictionsActivity.class,
                DisableUnusedAppRestrictionsActivity.getIntentFromEntry(mApp)).setup().get();
        Screens.await(() -> true);
        // Nine taps are one short, so no dialog yet; the tenth below crosses the threshold.
        tap(screen, 9);
        assertNull(ShadowDialog.getLatestDialog());

        tap(screen, 1);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mApp.getString(R.string.alert_skip_hibernation_body),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // not cancelable: back leaves it showing
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Accepting the skip returns to the entry screen, and a fresh hibernation screen from the
        // entry then forwards straight back, so the skip is remembered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // returns to the entry, and the setting now counts as done
        Screens.opens(EntryActivity.class);
        Robolectric.buildActivity(DisableUnusedAppRestrictionsActivity.class,
                DisableUnusedAppRestrictionsActivity.getIntentFromEntry(mApp)).setup();
        Screens.opens(EntryActivity.class);
    }

    private static void tap(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // Only ACTION_UP events at a fixed point, each stamped with the current uptime so all
            // taps fall well inside the time window.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    /** The user answers the system dialog the screen asked for: these permissions, all granted or all refused. */
    private void answer(Activity activity, String[] permissions, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The screen must have asked for exactly these permissions, in this order.
        assertArrayEquals(permissions, asked.requestedPermissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granted in the shadow before the callback, so the screen's own permission checks
            // agree with the results array.
            shadowOf(mApp).grantPermissions(permissions);
        }
        // the system dialog's own intent is not a screen of the app
        shadowOf(mApp).clearNextStartedActivities();
        activity.onRequestPermissionsResult(asked.requestCode, permissions, results);
        Screens.await(() -> true);
    }
}
