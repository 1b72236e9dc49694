/*
 * Maps app route URLs to screens and actions: each @Route method either starts an Activity or
 * works on a voicemail notification, and every one returns true. Entry-flow routes build their
 * Intent from the Request's source context. The dashboard, voicemail, settings and trash routes
 * use the Context held since construction. The open, listen, call back and text back routes first
 * record a notification action in VoicemailAnalytics, then open or act on the voicemail, and
 * finally cancel the notification whose int id equals the uid. VoicemailRepo is queried by uid for
 * notification creation, call back and text back.
 */
package co.selrania.kpnvvm.core.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import co.selrania.android.navigation.Request;
import co.selrania.android.navigation.Route;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.entry.view.AppDecommissioningActivity;
import co.selrania.kpnvvm.entry.view.NewSimActivity;
import co.selrania.kpnvvm.entry.view.NotAvailableActivity;
import co.selrania.kpnvvm.entry.view.RootedActivity;
import co.selrania.kpnvvm.entry.view.UpdateAvailableActivity;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.main.view.TrashActivity;
import co.selrania.kpnvvm.settings.SettingsActivity;
import co.selrania.visual.analytics.VoicemailAnalytics;

import java.util.HashMap;

/**
 * Navigation routes of the app, declared with {@link Route}.
 */
public class MainNavigationDestination {
  public static final String PATH_VOICEMAIL_DETAIL = "/voicemails/{uid}";
  public static final String PATH_DASHBOARD = "/voicemails";
  public static final String PATH_SETTINGS = "/settings";
  public static final String PATH_TRASH = "/trash";
  public static final String PATH_APPNOTAVAILABLE = "/entry/not_available";
  public static final String PATH_ROOTEDDEVICE = "/entry/rooted_device";
  public static final String PATH_NEWSIM = "/entry/newsim";
  public static final String PATH_UPDATE_AVAILABLE = "/entry/update_available";
  public static final String PATH_APP_DECOMMISSIONING = "/entry/app_decommissioning";
  public static final String PATH_SETPIN = "/entry/pin";
  public static final String PATH_NOTIFICATION_CREATE = "/notifications/{uid}";

  /**
   * The suffixes are appended to PATH_VOICEMAIL_DETAIL to form action routes. For example,
   * "/voicemails/{uid}" + "/call" gives "/voicemails/{uid}/call".
   */
  public static final String PATH_SUFFIX_TEXT = "/text";
  public static final String PATH_SUFFIX_CALL = "/call";
  public static final String PATH_SUFFIX_LISTEN = "/listen";

  /**
   * Held from construction and used by every route that does not take its context from the
   * Request. Those routes add FLAG_ACTIVITY_NEW_TASK so that startActivity also works when this is
   * not an Activity context.
   */
  private Context mContext;
  private VoicemailRepo mVoicemailRepo;
  private VoicemailAnalytics mVoicemailAnalytics;

  public MainNavigationDestination(Context context, VoicemailRepo voicemailRepo , VoicemailAnalytics analytics) {
    mContext = context;
    mVoicemailRepo = voicemailRepo;
    mVoicemailAnalytics = analytics;
  }

  @Route(url = PATH_APP_DECOMMISSIONING, name = "Entry flow - App decommissioning")
  public boolean onAppDecommissioning(Request request) {
    // Entry-flow routes start their screen from the Request's source context with no flags added.
    Intent decommissioning = new Intent(request.getRequestSource(), AppDecommissioningActivity.class);
    request.getRequestSource().startActivity(decommissioning);
    return true;
  }

  @Route(url = PATH_UPDATE_AVAILABLE, name = "Entry flow - App update available")
  public boolean onAppUpdateAvailable(Request request) {
    Intent updateAvailable = new Intent(request.getRequestSource(), UpdateAvailableActivity.class);
    request.getRequestSource().startActivity(updateAvailable);
    return true;
  }

  @Route(url = PATH_NEWSIM, name = "Entry flow - New sim card detected")
  public boolean onNewSimCard(Request request) {
    Intent newSimActivity = new Intent(request.getRequestSource(), NewSimActivity.class);
    request.getRequestSource().startActivity(newSimActivity);
    return true;
  }

  @Route(url = PATH_APPNOTAVAILABLE, name = "Entry flow - App not available")
  public boolean onAppNotAvailable(Request request) {
    Intent appNotAvailable = new Intent(request.getRequestSource(), NotAvailableActivity.class);
    request.getRequestSource().startActivity(appNotAvailable);
    return true;
  }

  @Route(url = PATH_ROOTEDDEVICE, name = "Entry flow - Rooted device")
  public boolean onRootedDevice(Request request) {
    Intent rootedDevice = new Intent(request.getRequestSource(), RootedActivity.class);
    request.getRequestSource().startActivity(rootedDevice);
    return true;
  }

  @Route(url = PATH_SETPIN, name = "Entry flow - Set Pin")
  public boolean onSetPin(Request request) {
    Intent setPin = new Intent(request.getRequestSource(), EnterPinActivity.class);
    // NEW_TASK together with CLEAR_TASK clears the target task before launch, so the PIN screen
    // becomes that task's only Activity and back does not return to earlier screens.
    setPin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    request.getRequestSource().startActivity(setPin);
    return true;
  }

  @Route(url = PATH_DASHBOARD, name = "Dashboard")
  public boolean onOpenDashboard() {
    Intent dashboardIntent = new Intent(mContext, MainActivity.class);
    // Uses the same flag set as the PIN route, so the dashboard replaces the existing task stack
    // and becomes its root.
    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    mContext.startActivity(dashboardIntent);
    return true;
  }

  @Route(url = PATH_VOICEMAIL_DETAIL, name = "Voicemail detail")
  public boolean onOpenVoicemailDetail(final String uid) {
    // The action is tracked first, before the Activity starts or the notification is cancelled.
    mVoicemailAnalytics.trackNotificationAction(VoicemailAnalytics.NotificationActionNotification.OPEN_VOICEMAIL);
    Intent detailIntent = new Intent(mContext, MainActivity.class);
    // MainActivity receives the uid as the "uid" String extra. This route adds no "autoplay"
    // extra, unlike the listen route.
    detailIntent.putExtra("uid", uid);
    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(detailIntent);

    // Cancel the notification
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
    // The notification id is the uid parsed as an int, so uid "42" cancels notification 42. A uid
    // that is not a decimal int makes parseInt throw NumberFormatException, and by then the
    // Activity has already been started.
    notificationManagerCompat.cancel(Integer.parseInt(uid));
    return true;
  }

  @Route(url = PATH_NOTIFICATION_CREATE, name = "Create a notification")
  public boolean onCreateNotification(final String uid) {
    // Finds one voicemail by a single criterion, uid equal to the route's uid. The criteria map is
    // an anonymous HashMap subclass whose initializer adds that one entry.
    Voicemail voicemail = mVoicemailRepo.findOneBy(new HashMap<String, String>() {{
      put("uid", uid);
    }});
    // With no matching voicemail, nothing is built and the route still returns true. This route
    // neither records analytics nor cancels a notification.
    if (voicemail != null) {
      NotificationService.buildNotification(mContext, voicemail);
    }
    return true;
  }

  @Route(url = PATH_VOICEMAIL_DETAIL + PATH_SUFFIX_LISTEN, name = "Voicemail detail - Listen")
  public boolean onVoicemailListen(final String uid) {
    mVoicemailAnalytics.trackNotificationAction(VoicemailAnalytics.NotificationActionNotification.LISTEN);
    Intent detailIntent = new Intent(mContext, MainActivity.class);
    detailIntent.putExtra("uid", uid);
    // Apart from the tracked action, autoplay=true is the only difference from the plain detail
    // route.
    detailIntent.putExtra("autoplay", true);
    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(detailIntent);

    // Cancel the notification
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
    notificationManagerCompat.cancel(Integer.parseInt(uid));
    return true;
  }

  @Route(url = PATH_VOICEMAIL_DETAIL + PATH_SUFFIX_CALL, name = "Voicemail detail - Call back")
  public boolean onVoicemailCallback(final String uid) {
    mVoicemailAnalytics.trackNotificationAction(VoicemailAnalytics.NotificationActionNotification.CALL_BACK);
    // Call
    Voicemail voicemail = mVoicemailRepo.findOneBy(new HashMap<String, String>() {{
      put("uid", uid);
    }});
    // Without a matching voicemail no call is started, but the action has already been tracked and
    // the notification is still cancelled below.
    if (voicemail != null) {
      Intent callintent;
      // Holding CALL_PHONE selects buildDirectCallIntent; without it buildCallIntent is used. Both
      // receive the sender decoded from its stored encoded form.
      if (PermissionUtil.hasPermission(mContext, Manifest.permission.CALL_PHONE)) {
        callintent = Voicemail.buildDirectCallIntent(SenderFormatter.decodeSender(voicemail.getEncodedSender()));
      } else {
        callintent = Voicemail.buildCallIntent(SenderFormatter.decodeSender(voicemail.getEncodedSender()));
      }
      // NEW_TASK is needed because the call starts from mContext rather than from the Request's
      // source.
      callintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(callintent);
    }

    // Cancel the notification
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
    // The notification is cancelled even when no voicemail matched the uid, and a uid that is not
    // an int throws here.
    notificationManagerCompat.cancel(Integer.parseInt(uid));
    return true;
  }

  @Route(url = PATH_VOICEMAIL_DETAIL + PATH_SUFFIX_TEXT, name = "Voicemail detail - Text back")
  public boolean onVoicemailTextback(final String uid) {
    mVoicemailAnalytics.trackNotificationAction(VoicemailAnalytics.NotificationActionNotification.SEND_MESSAGE);
    Voicemail voicemail = mVoicemailRepo.findOneBy(new HashMap<String, String>() {{
      put("uid", uid);
    }});
    if (voicemail != null) {
      // ACTION_SENDTO with an "sms:" URI addresses a text message to the sender. The number is
      // first decoded, then formatted by SenderFormatter, and appended after "sms:".
      Intent textIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + SenderFormatter.format(SenderFormatter.decodeSender(voicemail.getEncodedSender()))));
      textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(textIntent);
    }

    // Cancel the notification
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
    notificationManagerCompat.cancel(Integer.parseInt(uid));
    return true;
  }

  @Route(url = PATH_SETTINGS, name = "Settings")
  public boolean onOpenSettings(Request request) {
    // Settings and trash start from mContext with only NEW_TASK. Unlike the dashboard, they do not
    // clear the existing task stack.
    Intent settingsIntent = new Intent(mContext, SettingsActivity.class);
    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(settingsIntent);
    return true;
  }

  @Route(url = PATH_TRASH, name = "Trash")
  public boolean onOpenTrash(Request request) {
    Intent trashIntent = new Intent(mContext, TrashActivity.class);
    trashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(trashIntent);
    return true;
  }
}
