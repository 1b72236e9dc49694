/*
 * Sets the four injected fields of EnterPinActivity from their providers.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPinActivity_MembersInjector implements MembersInjector<EnterPinActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public EnterPinActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<EnterPinActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new EnterPinActivity_MembersInjector(
        mNavigatorProvider, mVoicemailClientProvider, mMailboxProvider, mVoicemailAnalyticsProvider);
  }

  /**
   * Takes one value from each provider on every call and writes it straight into the activity's
   * package-visible field. EnterPinActivity calls inject at the start of onCreate, before it uses
   * any of these fields.
   */
  @Override
  public void injectMembers(EnterPinActivity instance) {
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  /**
   * These static setters assign a single field. They let a caller set one dependency without
   * building an injector or having a provider.
   */
  public static void injectMNavigator(EnterPinActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMVoicemailClient(
      EnterPinActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMMailbox(EnterPinActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(
      EnterPinActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
