/*
 * Base activity that the app's screens extend. It installs a custom layout inflater factory,
 * reports every resume after the first as a reopen, styles the toolbar title, maps the volume keys
 * to the call stream and routes navigation. The on-open helpers either open a deep-link Uri
 * through the given Navigator or start an explicit Intent. Most of them then finish this activity
 * so it leaves the back stack, while the settings, trash, OS-settings, greetings and URL helpers
 * keep it open.
 */
package co.selrania.kpnvvm.core.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import co.selrania.android.application.util.TypefaceUtils;
import co.selrania.android.navigation.Navigator;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.android.ui.text.SpannableStringBuilder;
import co.selrania.android.ui.widget.LayoutInflaterFactory;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity;
import co.selrania.kpnvvm.core.utils.NavigationUtil;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.entry.view.EntryActivity;
import co.selrania.kpnvvm.entry.view.GreetingTypeActivity;
import co.selrania.kpnvvm.entry.view.PermissionDeniedActivity;
import co.selrania.kpnvvm.entry.view.RequestPushNotificationsPermissionsActivity;
import co.selrania.kpnvvm.entry.view.WelcomeActivity;
import co.selrania.kpnvvm.entry.view.setuppin.SetupPinFailedActivity;
import co.selrania.kpnvvm.main.view.snackbar.SimpleSnackBar;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingsActivity;

public class CoreActivity extends AppCompatActivity {

    /**
     * Extra key set by onOpenGreetings and onOpenPersonalGreetings to tell the greetings screens
     * whether an upload succeeded.
     */
    protected static final String CONFIRM_UPLOAD_SUCCESSFUL = "confirmUploadSuccessful";
    /**
     * True from onCreate until the first onResume, so the resume that follows creation is not
     * treated as a reopen.
     */
    private boolean mJustCreated = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate because a LayoutInflater accepts only one factory, and
        // AppCompat installs its own during onCreate when none is set.
        LayoutInflater.from(this).setFactory2(new LayoutInflaterFactory());
        super.onCreate(savedInstanceState);
        mJustCreated = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: create then resume skips onReopen, and a later pause and resume calls it; a
        // recreated activity starts again with the flag set.
        if (mJustCreated)
            mJustCreated = false;
        else
            onReopen();
    }

    /**
     * Override this method to perform some logic on reopening the activity.
     */
    protected void onReopen() {
    }

    /**
     * Sets the given text as the title in the default toolbar view.
     *
     * @param text The title to set.
     */
    protected void setToolbarTitle(CharSequence text) {
        // getSupportActionBar returns null when the theme provides no action bar, so callers need
        // an activity with one set.
        getSupportActionBar().setTitle(new SpannableStringBuilder(this, text)
                .setTypeface(TypefaceUtils.load(this, getString(R.string.font1)))
                .color(ContextCompat.getColor(this, R.color.toolbarText))
                .textSize(TypedValue.COMPLEX_UNIT_SP, 40, 0, -1)
                .build());
    }

    protected void onOpenVoicemailList(Navigator navigator) {
        // "/voicemails" is turned by NavigationUtil into the app scheme plus "://voicemails", and
        // the Navigator resolves that to a screen; finish drops this screen from the back stack.
        navigator.open(this, NavigationUtil.buildUri(this, "/voicemails"));
        finish();
    }

    protected void onOpenNotAvailable(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/not_available"));
        finish();
    }

    protected void onOpenRootedDevice(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/rooted_device"));
        finish();
    }

    protected void onOpenWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK starts the welcome screen in a fresh task with every earlier
        // activity of the task removed, so back cannot return into the old flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    protected void onOpenSimChanged(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/newsim"));
        finish();
    }

    protected void onOpenSetPin(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/pin"));
        finish();
    }

    protected void onOpenUpdateAvailable(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/update_available"));
        finish();
    }

    protected void onOpenAppDecommissioning(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/entry/app_decommissioning"));
        finish();
    }

    /**
     * Shows the notification permission screen first when that permission is missing; before
     * Android 13 it always counts as granted, so onboarding goes straight to authentication.
     */
    protected void requestPushNotificationsPermission() {
        if (!PermissionUtil.hasPushNotificationsPermission(this))
            onOpenPushNotificationsScreenFromOnboarding();
        else
            onOpenAuthenticatingScreen();
    }

    protected void onOpenSetupPinFailed() {
        Intent intent = new Intent(this, SetupPinFailedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    protected void onOpenAuthenticatingScreen() {
        startActivity(new Intent(this, AuthenticateActivity.class));
        finish();
    }

    protected void onOpenPushNotificationsScreenFromOnboarding() {
        startActivity(RequestPushNotificationsPermissionsActivity.getIntentFromOnboarding(this));
        finish();
    }

    protected void onOpenPushNotificationsScreenFromPermissionDenied(Boolean returnToEntryScreen) {
        startActivity(RequestPushNotificationsPermissionsActivity.getIntentFromPermissionDenied(this, returnToEntryScreen));
        finish();
    }

    protected void onOpenPushNotificationsScreenFromEntry() {
        startActivity(RequestPushNotificationsPermissionsActivity.getIntentFromEntry(this));
        finish();
    }

    protected void onOpenPermissionDeniedScreen(boolean returnToEntryScreen, String[] permissions) {
        Intent intent = new Intent(this, PermissionDeniedActivity.class);
        intent.putExtra("returnToEntryScreen", returnToEntryScreen);
        intent.putExtra("permissions", permissions);
        startActivity(intent);
        finish();
    }

    protected void onOpenAppSettings(Navigator navigator) {
        // Unlike the entry routes, settings and trash leave this activity open so back returns to
        // it.
        navigator.open(this, NavigationUtil.buildUri(this, "/settings"));
    }

    protected void onOpenTrash(Navigator navigator) {
        navigator.open(this, NavigationUtil.buildUri(this, "/trash"));
    }

    protected void onOpenOSSettings() {
        Intent intent = new Intent();
        // Opens this app's page in the system settings, identified by a Uri of the form
        // package:<package name>, where app permissions can be changed.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    protected void onOpenGreetings(boolean confirmUploadSuccessful) {
        Intent intent = new Intent(this, GreetingsOverviewActivity.class);
        // CLEAR_TOP: if a greetings screen is already in the task, the activities above it are
        // removed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(CONFIRM_UPLOAD_SUCCESSFUL, confirmUploadSuccessful);
        startActivity(intent);
    }

    protected void onOpenPersonalGreetings(boolean confirmUploadSuccessful) {
        Intent intent = new Intent(this, PersonalGreetingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(CONFIRM_UPLOAD_SUCCESSFUL, confirmUploadSuccessful);
        startActivity(intent);
    }

    protected void onOpenGreetingTypeSelection() {
        startActivity(new Intent(this, GreetingTypeActivity.class));
        finish();
    }

    protected void onReturnToEntryScreen() {
        Intent intent = new Intent(this, EntryActivity.class);
        // Same clear-task flags as the welcome route, so the entry screen restarts as the only
        // activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * @param urlResId The id of the string resource with the URL to open.
     */
    protected void openUrl(int urlResId) {
        // getString runs outside the try, so an unknown resource id throws to the caller; only
        // failures to start a viewer, such as having no app for the URL, are swallowed.
        String url = getString(urlResId);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // A fresh back stack is built when the system reports that the parent belongs to another
        // task, or when this activity is the task's root and no parent instance sits beneath it.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            // Create a new task when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(this)
                    // Add all of this activity's parents to the back stack.
                    .addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent.
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply navigate up to the logical parent activity.
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    protected void showSnackBarInView(View view, int messageResId, Boolean success) {
        // The third argument is the negation of success, so passing a null Boolean throws a
        // NullPointerException on unboxing.
        new SimpleSnackBar(view.getContext(), messageResId, !success).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys adjust the voice-call stream by one step with the system volume UI
        // shown, and return true so the event is consumed; other keys, or a missing AudioManager,
        // fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ServiceProvider.get(LoggingService.class).log(
                "CoreActivity",
                "onKeyDown: " + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? "VOLUME UP" : "VOLUME DOWN")
            );
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
