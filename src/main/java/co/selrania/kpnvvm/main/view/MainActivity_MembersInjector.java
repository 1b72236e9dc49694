/*
 * Fills the eight @Inject fields of MainActivity from Providers. The constructor, or the static
 * create method, stores one provider per field. injectMembers then calls get on each provider in
 * field order and hands the value to the matching static setter, which writes the activity's field
 * directly. Each static setter can also be called alone to set a single field.
 */
package co.selrania.kpnvvm.main.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field of MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<VoicemailRepo> mVoicemailRepoProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<FileStore> mFileStoreProvider;

  private final Provider<ContactService> mContactServiceProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<AppReviewService> mAppReviewServiceProvider;

  /**
   * Only keeps the providers; no provider is asked for a value until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<VoicemailRepo> mVoicemailRepoProvider, Provider<Navigator> mNavigatorProvider,
      Provider<FileStore> mFileStoreProvider, Provider<ContactService> mContactServiceProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<AppReviewService> mAppReviewServiceProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mVoicemailRepoProvider = mVoicemailRepoProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mFileStoreProvider = mFileStoreProvider;
    this.mContactServiceProvider = mContactServiceProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mAppReviewServiceProvider = mAppReviewServiceProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same providers in the same order.
   */
  public static MembersInjector<MainActivity> create(Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<VoicemailRepo> mVoicemailRepoProvider, Provider<Navigator> mNavigatorProvider,
      Provider<FileStore> mFileStoreProvider, Provider<ContactService> mContactServiceProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<AppReviewService> mAppReviewServiceProvider) {
    return new MainActivity_MembersInjector(mMailboxProvider, mVoicemailClientProvider, mVoicemailRepoProvider, mNavigatorProvider, mFileStoreProvider, mContactServiceProvider, mVoicemailAnalyticsProvider, mAppReviewServiceProvider);
  }

  /**
   * Calls get on each provider every time it runs, so each activity instance receives whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMVoicemailRepo(instance, mVoicemailRepoProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMFileStore(instance, mFileStoreProvider.get());
    injectMContactService(instance, mContactServiceProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
    injectMAppReviewService(instance, mAppReviewServiceProvider.get());
  }

  /**
   * Can write the field directly because it is not private and this class is in the same package
   * as MainActivity.
   */
  public static void injectMMailbox(MainActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailClient(MainActivity instance,
      VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMVoicemailRepo(MainActivity instance, VoicemailRepo mVoicemailRepo) {
    instance.mVoicemailRepo = mVoicemailRepo;
  }

  public static void injectMNavigator(MainActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMFileStore(MainActivity instance, FileStore mFileStore) {
    instance.mFileStore = mFileStore;
  }

  public static void injectMContactService(MainActivity instance, ContactService mContactService) {
    instance.mContactService = mContactService;
  }

  public static void injectMVoicemailAnalytics(MainActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  /**
   * Sets the field read in onCreate to decide whether to request the in-app review flow.
   */
  public static void injectMAppReviewService(MainActivity instance,
      AppReviewService mAppReviewService) {
    instance.mAppReviewService = mAppReviewService;
  }
}
