/*
 * Builds the app's shared services and pushes them into activities, views, services and handlers
 * through field setters rather than constructors. A Builder collects the two required module
 * objects, CoreProvider and OmtpProvider. build() hands them to the private constructor, which
 * creates one memoizing Provider per service in dependency order. Each public inject overload then
 * forwards to a private helper that calls the matching _MembersInjector setters on the given
 * instance, passing either the cached service or, for some view fields, a Lazy wrapper that
 * creates it on first use. Because DoubleCheck.provider wraps every binding, each service is built
 * at most once per injector and shared by all targets.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.android.navigation.Navigator;
import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.kpnvvm.appreview.AppReviewDialogFragment;
import co.selrania.kpnvvm.appreview.AppReviewDialogFragment_MembersInjector;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler_MembersInjector;
import co.selrania.kpnvvm.authentication.model.service.SyncSmsHandler;
import co.selrania.kpnvvm.authentication.model.service.SyncSmsHandler_MembersInjector;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity;
import co.selrania.kpnvvm.authentication.view.AuthenticateActivity_MembersInjector;
import co.selrania.kpnvvm.authentication.view.AuthenticationFailedActivity;
import co.selrania.kpnvvm.authentication.view.AuthenticationFailedActivity_MembersInjector;
import co.selrania.kpnvvm.core.model.database.GreetingRepo;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ActivationService;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.SimpleDataStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService;
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService_MembersInjector;
import co.selrania.kpnvvm.entry.view.AppDecommissioningActivity;
import co.selrania.kpnvvm.entry.view.DisableBatteryOptimizationsActivity;
import co.selrania.kpnvvm.entry.view.DisableBatteryOptimizationsActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.DisableUnusedAppRestrictionsActivity;
import co.selrania.kpnvvm.entry.view.DisableUnusedAppRestrictionsActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.EntryActivity;
import co.selrania.kpnvvm.entry.view.EntryActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.GreetingTypeActivity;
import co.selrania.kpnvvm.entry.view.GreetingTypeActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.NewSimActivity;
import co.selrania.kpnvvm.entry.view.NewSimActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.NotAvailableActivity;
import co.selrania.kpnvvm.entry.view.NotAvailableActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.PermissionDeniedActivity;
import co.selrania.kpnvvm.entry.view.PermissionDeniedActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.RequestPermissionActivity;
import co.selrania.kpnvvm.entry.view.RequestPermissionActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.RequestPushNotificationsPermissionsActivity;
import co.selrania.kpnvvm.entry.view.RequestPushNotificationsPermissionsActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.RootedActivity;
import co.selrania.kpnvvm.entry.view.RootedActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.UpdateAvailableActivity;
import co.selrania.kpnvvm.entry.view.UpdateAvailableActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.WelcomeActivity;
import co.selrania.kpnvvm.entry.view.WelcomeActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.setuppin.ConfirmPinActivity;
import co.selrania.kpnvvm.entry.view.setuppin.ConfirmPinActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity;
import co.selrania.kpnvvm.entry.view.setuppin.EnterPinActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.setuppin.LoadingActivity;
import co.selrania.kpnvvm.entry.view.setuppin.LoadingActivity_MembersInjector;
import co.selrania.kpnvvm.entry.view.setuppin.SetupPinFailedActivity;
import co.selrania.kpnvvm.entry.view.setuppin.SetupPinFailedActivity_MembersInjector;
import co.selrania.kpnvvm.main.view.MainActivity;
import co.selrania.kpnvvm.main.view.MainActivity_MembersInjector;
import co.selrania.kpnvvm.main.view.TrashActivity;
import co.selrania.kpnvvm.main.view.TrashActivity_MembersInjector;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout_MembersInjector;
import co.selrania.kpnvvm.main.view.mailbox.UnsyncedMessagesLayout;
import co.selrania.kpnvvm.main.view.mailbox.UnsyncedMessagesLayout_MembersInjector;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout_MembersInjector;
import co.selrania.kpnvvm.settings.AlwaysSpeakerOnOffActivity;
import co.selrania.kpnvvm.settings.AlwaysSpeakerOnOffActivity_MembersInjector;
import co.selrania.kpnvvm.settings.AutoPlayOnOffActivity;
import co.selrania.kpnvvm.settings.AutoPlayOnOffActivity_MembersInjector;
import co.selrania.kpnvvm.settings.SettingsActivity;
import co.selrania.kpnvvm.settings.SettingsActivity_MembersInjector;
import co.selrania.kpnvvm.settings.VoicemailOnOffActivity;
import co.selrania.kpnvvm.settings.VoicemailOnOffActivity_MembersInjector;
import co.selrania.kpnvvm.settings.overview.GreetingsAudioPlayerLayout;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity;
import co.selrania.kpnvvm.settings.overview.GreetingsOverviewActivity_MembersInjector;
import co.selrania.kpnvvm.settings.overview.NumberGreetingLayout;
import co.selrania.kpnvvm.settings.overview.NumberGreetingLayout_MembersInjector;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingLayout;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingLayout_MembersInjector;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingsActivity;
import co.selrania.kpnvvm.settings.overview.PersonalGreetingsActivity_MembersInjector;
import co.selrania.kpnvvm.settings.overview.VoiceSignatureGreetingLayout;
import co.selrania.kpnvvm.settings.overview.VoiceSignatureGreetingLayout_MembersInjector;
import co.selrania.kpnvvm.settings.record.RecordGreetingActivity;
import co.selrania.kpnvvm.settings.record.RecordGreetingActivity_MembersInjector;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.omtp.sms.SmsMessaging;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance of this class is the object graph for the app. Hold on to it and reuse it: a second
 * injector built from the same modules would create its own separate set of services, so objects
 * injected by different injectors would not share state.
 */
public final class DaggerCoreInjector implements CoreInjector {
  /**
   * Built from OmtpProvider. It is also a dependency of the activation service, so it must be
   * assigned before provideActivationServiceProvider in initialize.
   */
  private Provider<SmsMessaging> provideSmsMessagingImplProvider;

  private Provider<ActivationService> provideActivationServiceProvider;

  /**
   * Root dependency of both the data store and the file store. Because the provider is memoized,
   * both receive the same SecureStorage instance that ApplicationController gets.
   */
  private Provider<SecureStorage> provideSecureStorageProvider;

  private Provider<SimpleDataStore> provideDataStoreProvider;

  private Provider<VoicemailClient> provideVoicemailClientProvider;

  private Provider<FileStore> provideFileStoreProvider;

  private Provider<SmsHandler> provideSmsHandlerProvider;

  /**
   * Shared by the voicemail repo and the greeting repo. Both factories receive this same memoized
   * provider, so the two repos always use one database manager.
   */
  private Provider<BaseDatabaseManager> provideDatabaseManagerProvider;

  private Provider<VoicemailRepo> provideVoicemailRepoProvider;

  private Provider<AppReviewService> provideAppReviewServiceProvider;

  private Provider<GreetingRepo> provideGreetingRepoProvider;

  /**
   * This is the OMTP library's Mailbox type, written fully qualified to keep it apart from the
   * app's own pojo Mailbox below. It comes from OmtpProvider, not CoreProvider.
   */
  private Provider<co.selrania.omtp.mailbox.Mailbox> provideOmtpMailboxProvider;

  private Provider<ContactService> provideContactServiceProvider;

  /**
   * The app-level Mailbox. It has the most dependencies of any binding here: two repos, the file
   * store, the voicemail client, the OMTP mailbox and the contact service. Resolving it the first
   * time therefore builds that whole subgraph.
   */
  private Provider<Mailbox> provideMailboxProvider;

  private Provider<VoicemailAnalytics> provideVoicemailAnalyticsProvider;

  private Provider<SettingsService> provideSettingsServiceProvider;

  /**
   * Needed only to build the Navigator. It depends on the voicemail repo and analytics, so those
   * are created the first time a Navigator is requested.
   */
  private Provider<MainNavigationDestination> provideMainNavigationDestinationProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Handed to EntryActivity, NewSimActivity, the permission activities and SmsHandler. It has no
   * dependencies of its own beyond CoreProvider.
   */
  private Provider<SimSerialProvider> provideSimSerialProvider;

  /**
   * Private so that an injector can only come from Builder.build(), which checks that both modules
   * are present before wiring starts.
   */
  private DaggerCoreInjector(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the injector. Set both modules on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory is given the Provider objects held in the fields at the
   * moment it is created. A provider must therefore be assigned before any line that passes it on.
   * Moving a line above one of its dependencies would hand a null provider to that factory. No
   * service is created in this method: DoubleCheck.provider only wraps the factory and defers the
   * call until the first get().
   */
  private void initialize(final Builder builder) {
    // SMS messaging comes first because the activation service on the next line depends on it.
    this.provideSmsMessagingImplProvider = DoubleCheck.provider(OmtpProvider_ProvideSmsMessagingImplFactory.create(builder.omtpProvider));
    this.provideActivationServiceProvider = DoubleCheck.provider(CoreProvider_ProvideActivationServiceFactory.create(builder.coreProvider, provideSmsMessagingImplProvider));
    // Secure storage has no dependencies among these bindings and must exist before the data store
    // and the file store.
    this.provideSecureStorageProvider = DoubleCheck.provider(CoreProvider_ProvideSecureStorageFactory.create(builder.coreProvider));
    this.provideDataStoreProvider = DoubleCheck.provider(CoreProvider_ProvideDataStoreFactory.create(builder.coreProvider, provideSecureStorageProvider));
    // Example of how calls chain: the first get() on this provider asks the data store provider
    // for its value, and that in turn asks secure storage. Each is then cached. A later file store
    // request reuses the same client and the same storage.
    this.provideVoicemailClientProvider = DoubleCheck.provider(CoreProvider_ProvideVoicemailClientFactory.create(builder.coreProvider, provideDataStoreProvider, provideActivationServiceProvider));
    this.provideFileStoreProvider = DoubleCheck.provider(CoreProvider_ProvideFileStoreFactory.create(builder.coreProvider, provideSecureStorageProvider, provideVoicemailClientProvider));
    this.provideSmsHandlerProvider = DoubleCheck.provider(CoreProvider_ProvideSmsHandlerFactory.create(builder.coreProvider));
    // The database manager is created once and shared by the two repo bindings on the following
    // lines.
    this.provideDatabaseManagerProvider = DoubleCheck.provider(CoreProvider_ProvideDatabaseManagerFactory.create(builder.coreProvider));
    this.provideVoicemailRepoProvider = DoubleCheck.provider(CoreProvider_ProvideVoicemailRepoFactory.create(builder.coreProvider, provideDatabaseManagerProvider));
    this.provideAppReviewServiceProvider = DoubleCheck.provider(CoreProvider_ProvideAppReviewServiceFactory.create(builder.coreProvider));
    this.provideGreetingRepoProvider = DoubleCheck.provider(CoreProvider_ProvideGreetingRepoFactory.create(builder.coreProvider, provideDatabaseManagerProvider));
    // The OMTP mailbox comes from the second module and feeds only the app Mailbox binding below.
    this.provideOmtpMailboxProvider = DoubleCheck.provider(OmtpProvider_ProvideOmtpMailboxFactory.create(builder.omtpProvider));
    this.provideContactServiceProvider = DoubleCheck.provider(CoreProvider_ProvideContactServiceFactory.create(builder.coreProvider));
    // Placed after all six of its dependencies. For example, the first MainActivity injection that
    // reaches mailbox.get() also builds the voicemail repo, the greeting repo and their shared
    // database manager, the file store, the voicemail client, the data store, secure storage, the
    // activation service, SMS messaging, the OMTP mailbox and the contact service, unless earlier
    // requests already cached them.
    this.provideMailboxProvider = DoubleCheck.provider(CoreProvider_ProvideMailboxFactory.create(builder.coreProvider, provideVoicemailRepoProvider, provideGreetingRepoProvider, provideFileStoreProvider, provideVoicemailClientProvider, provideOmtpMailboxProvider, provideContactServiceProvider));
    this.provideVoicemailAnalyticsProvider = DoubleCheck.provider(CoreProvider_ProvideVoicemailAnalyticsFactory.create(builder.coreProvider));
    this.provideSettingsServiceProvider = DoubleCheck.provider(CoreProvider_ProvideSettingsServiceFactory.create(builder.coreProvider));
    // Must follow both the voicemail repo and the analytics provider, because this factory takes
    // those provider objects as they stand now.
    this.provideMainNavigationDestinationProvider = DoubleCheck.provider(CoreProvider_ProvideMainNavigationDestinationFactory.create(builder.coreProvider, provideVoicemailRepoProvider, provideVoicemailAnalyticsProvider));
    // Depends only on the destination provider assigned just above. Every activity that gets a
    // Navigator shares this one memoized instance.
    this.provideNavigatorProvider = DoubleCheck.provider(CoreProvider_ProvideNavigatorFactory.create(builder.coreProvider, provideMainNavigationDestinationProvider));
    this.provideSimSerialProvider = DoubleCheck.provider(CoreProvider_ProvideSimSerialProviderFactory.create(builder.coreProvider));
  }

  /**
   * Every overload forwards to a private helper that returns the same instance it was given, and
   * that return value is ignored here. Java chooses the overload from the argument's compile-time
   * type, not its runtime class.
   */
  @Override
  public void inject(ApplicationController applicationController) {
    injectApplicationController(applicationController);
  }

  /**
   * Used for the base player layout. Calling inject on a subclass through a variable of this
   * static type runs this path, which sets the same four fields as the subclass-specific helpers.
   */
  @Override
  public void inject(AudioPlayerLayout audioPlayerLayout) {
    injectAudioPlayerLayout(audioPlayerLayout);
  }

  @Override
  public void inject(GreetingsAudioPlayerLayout greetingsAudioPlayerLayout) {
    injectGreetingsAudioPlayerLayout(greetingsAudioPlayerLayout);
  }

  /**
   * The greetings and voicemail player overloads both end up in AudioPlayerLayout_MembersInjector,
   * so all three player layouts get identical bindings.
   */
  @Override
  public void inject(VoicemailAudioPlayerLayout voicemailAudioPlayerLayout) {
    injectVoicemailAudioPlayerLayout(voicemailAudioPlayerLayout);
  }

  @Override
  public void inject(AuthenticateActivity authenticateActivity) {
    injectAuthenticateActivity(authenticateActivity);
  }

  @Override
  public void inject(AuthenticationFailedActivity authenticationFailedActivity) {
    injectAuthenticationFailedActivity(authenticationFailedActivity);
  }

  @Override
  public void inject(ConfirmPinActivity confirmPinActivity) {
    injectConfirmPinActivity(confirmPinActivity);
  }

  @Override
  public void inject(DisableBatteryOptimizationsActivity disableBatteryOptimizationsActivity) {
    injectDisableBatteryOptimizationsActivity(disableBatteryOptimizationsActivity);
  }

  @Override
  public void inject(DisableUnusedAppRestrictionsActivity disableUnusedAppRestrictionsActivity) {
    injectDisableUnusedAppRestrictionsActivity(disableUnusedAppRestrictionsActivity);
  }

  @Override
  public void inject(RequestPushNotificationsPermissionsActivity requestPushNotificationsPermissionsActivity) {
    injectRequestPushNotificationsPermissionsActivity(requestPushNotificationsPermissionsActivity);
  }

  @Override
  public void inject(EnterPinActivity enterPinActivity) {
    injectEnterPinActivity(enterPinActivity);
  }

  @Override
  public void inject(EntryActivity entryActivity) {
    injectEntryActivity(entryActivity);
  }

  @Override
  public void inject(GreetingsOverviewActivity greetingsOverviewActivity) {
    injectGreetingsOverviewActivity(greetingsOverviewActivity);
  }

  @Override
  public void inject(GreetingTypeActivity greetingTypeActivity) {
    injectGreetingTypeActivity(greetingTypeActivity);
  }

  @Override
  public void inject(LoadingActivity loadingActivity) {
    injectLoadingActivity(loadingActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(NewSimActivity newSimActivity) {
    injectNewSimActivity(newSimActivity);
  }

  @Override
  public void inject(NotAvailableActivity notAvailableActivity) {
    injectNotAvailableActivity(notAvailableActivity);
  }

  /**
   * Gives the notification service the voicemail repo, contact service and app Mailbox. Any of
   * these not yet created is built on this call.
   */
  @Override
  public void inject(NotificationService notificationService) {
    injectNotificationService(notificationService);
  }

  @Override
  public void inject(NumberGreetingLayout numberGreetingLayout) {
    injectNumberGreetingLayout(numberGreetingLayout);
  }

  @Override
  public void inject(PermissionDeniedActivity permissionDeniedActivity) {
    injectPermissionDeniedActivity(permissionDeniedActivity);
  }

  @Override
  public void inject(PersonalGreetingLayout personalGreetingLayout) {
    injectPersonalGreetingLayout(personalGreetingLayout);
  }

  @Override
  public void inject(PersonalGreetingsActivity personalGreetingsActivity) {
    injectPersonalGreetingsActivity(personalGreetingsActivity);
  }

  @Override
  public void inject(RecordGreetingActivity recordGreetingActivity) {
    injectRecordGreetingActivity(recordGreetingActivity);
  }

  @Override
  public void inject(RequestPermissionActivity requestPermissionActivity) {
    injectRequestPermissionActivity(requestPermissionActivity);
  }

  @Override
  public void inject(RootedActivity rootedActivity) {
    injectRootedActivity(rootedActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SetupPinFailedActivity setupPinFailedActivity) {
    injectSetupPinFailedActivity(setupPinFailedActivity);
  }

  /**
   * SmsHandler and SyncSmsHandler have separate overloads. The sync handler receives only the
   * Mailbox, while SmsHandler also gets the client, the repo and the SIM serial provider.
   */
  @Override
  public void inject(SmsHandler smsHandler) {
    injectSmsHandler(smsHandler);
  }

  @Override
  public void inject(SyncSmsHandler syncSmsHandler) {
    injectSyncSmsHandler(syncSmsHandler);
  }

  @Override
  public void inject(TrashActivity trashActivity) {
    injectTrashActivity(trashActivity);
  }

  @Override
  public void inject(UnsyncedMessagesLayout unsyncedMessagesLayout) {
    injectUnsyncedMessagesLayout(unsyncedMessagesLayout);
  }

  @Override
  public void inject(UpdateAvailableActivity updateAvailableActivity) {
    injectUpdateAvailableActivity(updateAvailableActivity);
  }

  @Override
  public void inject(VoicemailLayout voicemailLayout) {
    injectVoicemailLayout(voicemailLayout);
  }

  @Override
  public void inject(VoicemailOnOffActivity voicemailOnOffActivity) {
    injectVoicemailOnOffActivity(voicemailOnOffActivity);
  }

  @Override
  public void inject(VoiceSignatureGreetingLayout voiceSignatureGreetingLayout) {
    injectVoiceSignatureGreetingLayout(voiceSignatureGreetingLayout);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  /**
   * Leaves the Mailbox untouched. Calling this sets no fields and creates no services, even though
   * Mailbox instances from provideMailboxProvider are built from other bindings.
   */
  @Override
  public void inject(Mailbox mailbox) {
    // do nothing
  }

  /**
   * Likewise sets nothing. The decommissioning activity gets no services from this injector.
   */
  @Override
  public void inject(AppDecommissioningActivity activity) {
    // do nothing
  }

  /**
   * The review dialog gets the same memoized AppReviewService as ApplicationController,
   * MainActivity and VoicemailLayout.
   */
  @Override
  public void inject(AppReviewDialogFragment appReviewDialogFragment) {
    injectAppReviewDialogFragment(appReviewDialogFragment);
  }

  @Override
  public void inject(AlwaysSpeakerOnOffActivity alwaysSpeakerOnOffActivity) {
    injectAlwaysSpeakerOnOffActivity(alwaysSpeakerOnOffActivity);
  }

  @Override
  public void inject(AutoPlayOnOffActivity autoPlayOnOffActivity) {
    injectAutoPlayOnOffActivity(autoPlayOnOffActivity);
  }

  /**
   * Resolves eagerly, with get() on each provider. Injecting the application object therefore
   * creates the activation service, the voicemail client, the file store, SMS messaging, the SMS
   * handler, the voicemail repo, secure storage and the review service, along with everything they
   * depend on, at this point.
   */
  private ApplicationController injectApplicationController(ApplicationController instance) {
    // The call order among these setters does not change the result. Each get() builds and caches
    // its service on first use, whichever line asks first.
    ApplicationController_MembersInjector.injectMActivationService(instance, provideActivationServiceProvider.get());
    ApplicationController_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    ApplicationController_MembersInjector.injectMFileStore(instance, provideFileStoreProvider.get());
    ApplicationController_MembersInjector.injectMSmsMessaging(instance, provideSmsMessagingImplProvider.get());
    ApplicationController_MembersInjector.injectMSmsHandler(instance, provideSmsHandlerProvider.get());
    ApplicationController_MembersInjector.injectMVoicemailRepo(instance, provideVoicemailRepoProvider.get());
    ApplicationController_MembersInjector.injectMSecureStorage(instance, provideSecureStorageProvider.get());
    ApplicationController_MembersInjector.injectMAppReviewService(instance, provideAppReviewServiceProvider.get());
    return instance;
  }

  /**
   * Three of these four fields receive DoubleCheck.lazy wrappers, so the file store, Mailbox and
   * analytics are not created when the layout is injected. They are created the first time the
   * layout calls get() on the wrapper. Settings are resolved right away.
   */
  private AudioPlayerLayout injectAudioPlayerLayout(AudioPlayerLayout instance) {
    // Each lazy wrapper delegates to the shared memoized provider. Its value is therefore the same
    // singleton that eagerly injected targets receive, not a copy for this layout.
    AudioPlayerLayout_MembersInjector.injectMFileStore(instance, DoubleCheck.lazy(provideFileStoreProvider));
    AudioPlayerLayout_MembersInjector.injectMMailbox(instance, DoubleCheck.lazy(provideMailboxProvider));
    AudioPlayerLayout_MembersInjector.injectMVoicemailAnalytics(instance, DoubleCheck.lazy(provideVoicemailAnalyticsProvider));
    // The only eager binding for player layouts, so SettingsService is created by this call if
    // nothing has requested it before.
    AudioPlayerLayout_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  /**
   * Passing this instance to AudioPlayerLayout_MembersInjector compiles only because the greetings
   * player is a subtype of AudioPlayerLayout. It gets the same three lazy fields and one eager
   * field as the base layout.
   */
  private GreetingsAudioPlayerLayout injectGreetingsAudioPlayerLayout(
      GreetingsAudioPlayerLayout instance) {
    AudioPlayerLayout_MembersInjector.injectMFileStore(instance, DoubleCheck.lazy(provideFileStoreProvider));
    AudioPlayerLayout_MembersInjector.injectMMailbox(instance, DoubleCheck.lazy(provideMailboxProvider));
    AudioPlayerLayout_MembersInjector.injectMVoicemailAnalytics(instance, DoubleCheck.lazy(provideVoicemailAnalyticsProvider));
    AudioPlayerLayout_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  /**
   * Same wiring as the base and greetings players. Keep these three helpers in step if the
   * player's dependencies change.
   */
  private VoicemailAudioPlayerLayout injectVoicemailAudioPlayerLayout(
      VoicemailAudioPlayerLayout instance) {
    AudioPlayerLayout_MembersInjector.injectMFileStore(instance, DoubleCheck.lazy(provideFileStoreProvider));
    AudioPlayerLayout_MembersInjector.injectMMailbox(instance, DoubleCheck.lazy(provideMailboxProvider));
    AudioPlayerLayout_MembersInjector.injectMVoicemailAnalytics(instance, DoubleCheck.lazy(provideVoicemailAnalyticsProvider));
    AudioPlayerLayout_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  /**
   * Forces creation of the voicemail client chain and the Navigator chain. The Navigator chain
   * includes the voicemail repo and its database manager.
   */
  private AuthenticateActivity injectAuthenticateActivity(AuthenticateActivity instance) {
    AuthenticateActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    AuthenticateActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private AuthenticationFailedActivity injectAuthenticationFailedActivity(
      AuthenticationFailedActivity instance) {
    AuthenticationFailedActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * The PIN confirmation and PIN entry screens receive the same four services. Injecting either
   * one resolves the full Mailbox subgraph if it has not been resolved yet.
   */
  private ConfirmPinActivity injectConfirmPinActivity(ConfirmPinActivity instance) {
    ConfirmPinActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    ConfirmPinActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    ConfirmPinActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    ConfirmPinActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private DisableBatteryOptimizationsActivity injectDisableBatteryOptimizationsActivity(
      DisableBatteryOptimizationsActivity instance) {
    DisableBatteryOptimizationsActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private DisableUnusedAppRestrictionsActivity injectDisableUnusedAppRestrictionsActivity(
      DisableUnusedAppRestrictionsActivity instance) {
    DisableUnusedAppRestrictionsActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private RequestPushNotificationsPermissionsActivity injectRequestPushNotificationsPermissionsActivity(
      RequestPushNotificationsPermissionsActivity instance) {
    RequestPushNotificationsPermissionsActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private EnterPinActivity injectEnterPinActivity(EnterPinActivity instance) {
    EnterPinActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    EnterPinActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    EnterPinActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    EnterPinActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * Gets the client, the Navigator and the SIM serial provider, all resolved eagerly. The Mailbox
   * is not touched here.
   */
  private EntryActivity injectEntryActivity(EntryActivity instance) {
    EntryActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    EntryActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    EntryActivity_MembersInjector.injectMSimSerialProvider(instance, provideSimSerialProvider.get());
    return instance;
  }

  private GreetingsOverviewActivity injectGreetingsOverviewActivity(
      GreetingsOverviewActivity instance) {
    GreetingsOverviewActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    GreetingsOverviewActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private GreetingTypeActivity injectGreetingTypeActivity(GreetingTypeActivity instance) {
    GreetingTypeActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    GreetingTypeActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    GreetingTypeActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    LoadingActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    LoadingActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    LoadingActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    return instance;
  }

  /**
   * The heaviest activity injection, with eight fields. It creates all of them eagerly, so the
   * first injection of the main screen can build most of the graph.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    MainActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    MainActivity_MembersInjector.injectMVoicemailRepo(instance, provideVoicemailRepoProvider.get());
    MainActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    MainActivity_MembersInjector.injectMFileStore(instance, provideFileStoreProvider.get());
    MainActivity_MembersInjector.injectMContactService(instance, provideContactServiceProvider.get());
    MainActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    MainActivity_MembersInjector.injectMAppReviewService(instance, provideAppReviewServiceProvider.get());
    return instance;
  }

  private NewSimActivity injectNewSimActivity(NewSimActivity instance) {
    NewSimActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    NewSimActivity_MembersInjector.injectMSimSerialProvider(instance, provideSimSerialProvider.get());
    NewSimActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private NotAvailableActivity injectNotAvailableActivity(NotAvailableActivity instance) {
    NotAvailableActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * Resolves the repo, contacts and Mailbox eagerly. The Mailbox call also resolves the repo and
   * contacts internally, but the memoized providers return the same instances either way.
   */
  private NotificationService injectNotificationService(NotificationService instance) {
    NotificationService_MembersInjector.injectMVoicemailRepo(instance, provideVoicemailRepoProvider.get());
    NotificationService_MembersInjector.injectMContactService(instance, provideContactServiceProvider.get());
    NotificationService_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    return instance;
  }

  private NumberGreetingLayout injectNumberGreetingLayout(NumberGreetingLayout instance) {
    NumberGreetingLayout_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private PermissionDeniedActivity injectPermissionDeniedActivity(
      PermissionDeniedActivity instance) {
    PermissionDeniedActivity_MembersInjector.injectMSimSerialProvider(instance, provideSimSerialProvider.get());
    PermissionDeniedActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private PersonalGreetingLayout injectPersonalGreetingLayout(PersonalGreetingLayout instance) {
    PersonalGreetingLayout_MembersInjector.injectAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private PersonalGreetingsActivity injectPersonalGreetingsActivity(
      PersonalGreetingsActivity instance) {
    PersonalGreetingsActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    PersonalGreetingsActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private RecordGreetingActivity injectRecordGreetingActivity(RecordGreetingActivity instance) {
    RecordGreetingActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    RecordGreetingActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    RecordGreetingActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    RecordGreetingActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  private RequestPermissionActivity injectRequestPermissionActivity(
      RequestPermissionActivity instance) {
    RequestPermissionActivity_MembersInjector.injectMSimSerialProvider(instance, provideSimSerialProvider.get());
    RequestPermissionActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private RootedActivity injectRootedActivity(RootedActivity instance) {
    RootedActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    SettingsActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    SettingsActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    SettingsActivity_MembersInjector.injectMSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  private SetupPinFailedActivity injectSetupPinFailedActivity(
      SetupPinFailedActivity instance) {
    SetupPinFailedActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  /**
   * Four eager bindings. The Mailbox value includes the voicemail client and repo that are also
   * injected directly here, and they are the same instances.
   */
  private SmsHandler injectSmsHandler(SmsHandler instance) {
    SmsHandler_MembersInjector.injectVoicemailClient(instance, provideVoicemailClientProvider.get());
    SmsHandler_MembersInjector.injectMailbox(instance, provideMailboxProvider.get());
    SmsHandler_MembersInjector.injectVoicemailRepo(instance, provideVoicemailRepoProvider.get());
    SmsHandler_MembersInjector.injectSimSerialProvider(instance, provideSimSerialProvider.get());
    return instance;
  }

  /**
   * Only the Mailbox is set. If a change needs other services in the sync handler, they must be
   * added here as well as in SmsHandler_MembersInjector.
   */
  private SyncSmsHandler injectSyncSmsHandler(SyncSmsHandler instance) {
    SyncSmsHandler_MembersInjector.injectMailbox(instance, provideMailboxProvider.get());
    return instance;
  }

  private TrashActivity injectTrashActivity(TrashActivity instance) {
    TrashActivity_MembersInjector.injectMMailbox(instance, provideMailboxProvider.get());
    TrashActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    TrashActivity_MembersInjector.injectMVoicemailRepo(instance, provideVoicemailRepoProvider.get());
    TrashActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    TrashActivity_MembersInjector.injectMFileStore(instance, provideFileStoreProvider.get());
    TrashActivity_MembersInjector.injectMContactService(instance, provideContactServiceProvider.get());
    TrashActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private UnsyncedMessagesLayout injectUnsyncedMessagesLayout(UnsyncedMessagesLayout instance) {
    UnsyncedMessagesLayout_MembersInjector.injectContactService(instance, provideContactServiceProvider.get());
    return instance;
  }

  private UpdateAvailableActivity injectUpdateAvailableActivity(
      UpdateAvailableActivity instance) {
    UpdateAvailableActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * Mixes the two styles. Analytics and the voicemail repo arrive as Lazy wrappers and are built
   * only on first get(), while contacts and the review service are built right away.
   */
  private VoicemailLayout injectVoicemailLayout(VoicemailLayout instance) {
    // Because the repo is lazy here, injecting a VoicemailLayout does not open the database
    // manager. That happens only when the layout first reads the repo, unless another target has
    // already triggered it.
    VoicemailLayout_MembersInjector.injectMVoicemailAnalytics(instance, DoubleCheck.lazy(provideVoicemailAnalyticsProvider));
    VoicemailLayout_MembersInjector.injectMVoicemailRepo(instance, DoubleCheck.lazy(provideVoicemailRepoProvider));
    VoicemailLayout_MembersInjector.injectMContactService(instance, provideContactServiceProvider.get());
    VoicemailLayout_MembersInjector.injectMAppReviewService(instance, provideAppReviewServiceProvider.get());
    return instance;
  }

  private VoicemailOnOffActivity injectVoicemailOnOffActivity(
      VoicemailOnOffActivity instance) {
    VoicemailOnOffActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private VoiceSignatureGreetingLayout injectVoiceSignatureGreetingLayout(
      VoiceSignatureGreetingLayout instance) {
    VoiceSignatureGreetingLayout_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivity_MembersInjector.injectMVoicemailClient(instance, provideVoicemailClientProvider.get());
    WelcomeActivity_MembersInjector.injectMNavigator(instance, provideNavigatorProvider.get());
    WelcomeActivity_MembersInjector.injectMVoicemailAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * Both bindings are eager. Analytics is passed to a setter named injectAnalytics, not
   * injectMVoicemailAnalytics, and that name is set by AppReviewDialogFragment_MembersInjector.
   */
  private AppReviewDialogFragment injectAppReviewDialogFragment(
      AppReviewDialogFragment instance) {
    AppReviewDialogFragment_MembersInjector.injectAppReviewService(instance, provideAppReviewServiceProvider.get());
    AppReviewDialogFragment_MembersInjector.injectAnalytics(instance, provideVoicemailAnalyticsProvider.get());
    return instance;
  }

  /**
   * The speaker and auto-play toggles receive only SettingsService. This is the same instance the
   * player layouts and SettingsActivity receive.
   */
  private AlwaysSpeakerOnOffActivity injectAlwaysSpeakerOnOffActivity(
      AlwaysSpeakerOnOffActivity instance) {
    AlwaysSpeakerOnOffActivity_MembersInjector.injectSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  private AutoPlayOnOffActivity injectAutoPlayOnOffActivity(AutoPlayOnOffActivity instance) {
    AutoPlayOnOffActivity_MembersInjector.injectSettingsService(instance, provideSettingsServiceProvider.get());
    return instance;
  }

  /**
   * Mutable holder used once to build the injector. The fields keep whatever was last set, and
   * calling build() again would create another independent injector from the same modules.
   */
  public static final class Builder {
    /**
     * Required. It supplies every binding except SMS messaging and the OMTP mailbox.
     */
    private CoreProvider coreProvider;

    /**
     * Required. It supplies the SMS messaging and OMTP mailbox bindings.
     */
    private OmtpProvider omtpProvider;

    /**
     * Private constructor, so the only way to get a Builder is DaggerCoreInjector.builder().
     */
    private Builder() {
    }

    /**
     * Checks CoreProvider first, then OmtpProvider. If both are missing, the exception names
     * CoreProvider. The returned injector has only wired its providers; services are created
     * later, on injection.
     */
    public CoreInjector build() {
      // A module is null here only if its setter was never called, because the setters reject
      // null.
      if (coreProvider == null) {
        throw new IllegalStateException(CoreProvider.class.getCanonicalName() + " must be set");
      }
      if (omtpProvider == null) {
        throw new IllegalStateException(OmtpProvider.class.getCanonicalName() + " must be set");
      }
      // Passing this Builder lets initialize read both module fields directly.
      return new DaggerCoreInjector(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException right away on null, so a null module
     * fails here instead of later in build().
     */
    public Builder coreProvider(CoreProvider coreProvider) {
      this.coreProvider = Preconditions.checkNotNull(coreProvider);
      return this;
    }

    /**
     * Same null check as coreProvider. Returns this so the calls can be chained before build().
     */
    public Builder omtpProvider(OmtpProvider omtpProvider) {
      this.omtpProvider = Preconditions.checkNotNull(omtpProvider);
      return this;
    }
  }
}
