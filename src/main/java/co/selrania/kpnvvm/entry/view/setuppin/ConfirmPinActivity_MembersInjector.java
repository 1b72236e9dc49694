/*
 * Fills ConfirmPinActivity's four injected fields from providers. injectMembers takes one instance
 * from each provider per call and assigns them in the order navigator, voicemail client, mailbox,
 * analytics. Each assignment goes through a static method that writes straight into the
 * package-visible field. These static methods can also set one field alone, without the other
 * providers. The constructor and create take the providers in the same order, so callers must pass
 * them in that order; swapping two of the same type would not be caught, but the four types here
 * differ, so a wrong order fails to compile.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Depends on the activity's injected fields being non-private and in this same package.
 */
public final class ConfirmPinActivity_MembersInjector implements MembersInjector<ConfirmPinActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public ConfirmPinActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  /**
   * Same as the constructor; returned as the MembersInjector interface.
   */
  public static MembersInjector<ConfirmPinActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new ConfirmPinActivity_MembersInjector(mNavigatorProvider, mVoicemailClientProvider, mMailboxProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(ConfirmPinActivity instance) {
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMNavigator(ConfirmPinActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMVoicemailClient(ConfirmPinActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  /**
   * Assigns the mailbox directly, with no check on the value.
   */
  public static void injectMMailbox(ConfirmPinActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(
      ConfirmPinActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
