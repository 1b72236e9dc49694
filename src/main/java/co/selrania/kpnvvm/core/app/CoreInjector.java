/*
 * Dagger component, scoped with @Singleton and built from the CoreProvider and OmtpProvider
 * modules, that fills the @Inject members of objects created outside Dagger. ApplicationController
 * builds one instance through the generated DaggerCoreInjector and injects itself, and other
 * classes can reach that instance through getInjectorFrom and pass themselves to the matching
 * inject method. Each method injects only the members visible on its declared parameter type, so a
 * class that declares @Inject fields needs its own method here.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.appreview.AppReviewDialogFragment;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.authentication.model.service.SyncSmsHandler;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity;
import co.selrania.kpnvvm.authentication.view.AuthenticationFailedActivity;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService;
import co.selrania.kpnvvm.entry.view.AppDecommissioningActivity;
import co.selrania.kpnvvm.entry.view.DisableBatteryOptimizationsActivity;
import co.selrania.kpnvvm.entry.view.DisableUnusedAppRestrictionsActivity;
import co.selrania.kpnvvm.entry.view.EntryActivity;
import co.selrania.kpnvvm.entry.view.GreetingTypeActivity;
import co.selrania.kpnvvm.entry.view.NewSimActivity;
import co.selrania.kpnvvm.entry.view.NotAvailableActivity;
import co.selrania.kpnvvm.entry.view.PermissionDeniedActivity;
import co.selrania.kpnvvm.entry.view.RequestPermissionActivity;
import co.selrania.kpnvvm.entry.view.RequestPushNotificationsPermissionsActivity;
import co.selrania.kpnvvm.entry.view.RootedActivity;
import co.selrania.kpnvvm.entry.view.UpdateAvailableActivity;
import co.selrania.kpnvvm.entry.view.WelcomeActivity;
import co.selrania.kpnvvm.entry.view.setuppin.ConfirmPinActivity;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity;
import co.selrania.kpnvvm.entry.view.setuppin.LoadingActivity;
import co.selrania.kpnvvm.entry.view.setuppin.SetupPinFailedActivity;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.main.view.TrashActivity;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.UnsyncedMessagesLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout;
import co.selrania.kpnvvm.settings.AlwaysSpeakerOnOffActivity;
import co.selrania.kpnvvm.settings.AutoPlayOnOffActivity;
import co.selrania.kpnvvm.settings.SettingsActivity;
import co.selrania.kpnvvm.settings.VoicemailOnOffActivity;
import co.selrania.kpnvvm.settings.overview.GreetingsAudioPlayerLayout;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity;
import co.selrania.kpnvvm.settings.overview.NumberGreetingLayout;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingLayout;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingsActivity;
import co.selrania.kpnvvm.settings.overview.VoiceSignatureGreetingLayout;
import co.selrania.kpnvvm.settings.record.RecordGreetingActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {CoreProvider.class, OmtpProvider.class})
public interface CoreInjector {
  // app controller
  void inject(ApplicationController applicationController);

  // model -- authentication

  void inject(SmsHandler smsHandler);
  // Members injection only sets fields and methods; it never constructs the argument, so the
  // caller passes an instance that already exists.
  void inject(SyncSmsHandler syncSmsHandler);

  void inject(NotificationService notificationService);

  void inject(AppReviewDialogFragment appReviewDialogFragment);

  // The @Inject members of a Mailbox stay null unless that instance is passed here.
  void inject(Mailbox mailbox);

  // activities
  void inject(AppDecommissioningActivity appDecommissioningActivity);
  // Activities are created by the Android framework, not by Dagger, so each one must call its
  // inject method before using its injected fields.
  void inject(DisableBatteryOptimizationsActivity disableBatteryOptimizationsActivity);
  void inject(DisableUnusedAppRestrictionsActivity disableUnusedAppRestrictionsActivity);
  void inject(EntryActivity entryActivity);
  void inject(GreetingTypeActivity greetingTypeActivity);
  void inject(NewSimActivity newSimActivity);
  void inject(NotAvailableActivity notAvailableActivity);
  void inject(PermissionDeniedActivity permissionDeniedActivity);
  void inject(RequestPermissionActivity requestPermissionActivity);
  void inject(RequestPushNotificationsPermissionsActivity requestPushNotificationsPermissionsActivity);
  void inject(RootedActivity rootedActivity);
  void inject(UpdateAvailableActivity updateAvailableActivity);
  void inject(WelcomeActivity welcomeActivity);

  // Dagger chooses the overload by the argument's static type, so a subclass passed as its
  // superclass only gets the superclass's members.
  void inject(AuthenticateActivity authenticateActivity);

  void inject(ConfirmPinActivity confirmPinActivity);
  void inject(EnterPinActivity enterPinActivity);
  void inject(LoadingActivity loadingActivity);
  void inject(SetupPinFailedActivity setupPinFailedActivity);

  void inject(MainActivity mainActivity);
  void inject(TrashActivity trashActivity);

  void inject(AuthenticationFailedActivity authenticationFailedActivity);

  // A new screen with @Inject fields needs its own overload here; without one, a call with that
  // type fails to compile unless an overload for a supertype accepts it.
  void inject(AlwaysSpeakerOnOffActivity alwaysSpeakerOnOffActivity);
  void inject(AutoPlayOnOffActivity autoPlayOnOffActivity);
  void inject(SettingsActivity settingsActivity);
  void inject(VoicemailOnOffActivity voicemailOnOffActivity);
  void inject(GreetingsOverviewActivity greetingsOverviewActivity);
  void inject(PersonalGreetingsActivity personalGreetingsActivity);
  void inject(RecordGreetingActivity recordGreetingActivity);

  // layouts

  void inject(NumberGreetingLayout numberGreetingLayout);

  // Layouts are created by inflation rather than by Dagger, so they too must pass themselves in to
  // receive their fields.
  void inject(PersonalGreetingLayout personalGreetingLayout);

  void inject(VoiceSignatureGreetingLayout voiceSignatureGreetingLayout);

  // Each of the audio player layouts has its own overload, and each call fills only the members of
  // the type it was declared with.
  void inject(AudioPlayerLayout audioPlayerLayout);
  void inject(UnsyncedMessagesLayout unsyncedMessagesLayout);
  void inject(VoicemailAudioPlayerLayout voicemailAudioPlayerLayout);
  void inject(VoicemailLayout voicemailLayout);
  void inject(GreetingsAudioPlayerLayout greetingsAudioPlayerLayout);
}
