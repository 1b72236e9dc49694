/*
 * Fills the four injected fields of RecordGreetingActivity from Dagger providers. The constructor
 * or create stores one provider per field. injectMembers then calls get on each provider and hands
 * the value to the matching static inject method. Those methods write the activity's
 * package-private fields directly, so this class has to sit in the activity's package and the
 * fields cannot be private.
 */
package co.selrania.kpnvvm.settings.record;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordGreetingActivity_MembersInjector implements MembersInjector<RecordGreetingActivity> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public RecordGreetingActivity_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<RecordGreetingActivity> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new RecordGreetingActivity_MembersInjector(mVoicemailAnalyticsProvider, mMailboxProvider, mVoicemailClientProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(RecordGreetingActivity instance) {
    // A value is fetched from each provider on every injectMembers call, in the order analytics,
    // mailbox, client, navigator. The activity reads these fields right after its own inject call
    // in onCreate.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * Each static setter lets one field be set on its own, without a provider.
   */
  public static void injectMVoicemailAnalytics(RecordGreetingActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }

  public static void injectMMailbox(RecordGreetingActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailClient(RecordGreetingActivity instance,
      VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMNavigator(RecordGreetingActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
