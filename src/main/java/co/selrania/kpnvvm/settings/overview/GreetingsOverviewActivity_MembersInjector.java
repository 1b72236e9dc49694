/*
 * Sets the activity's Mailbox and VoicemailAnalytics fields from their providers. injectMembers
 * resolves both providers on every call, so the activity gets the objects directly rather than
 * lazy holders. The static setters write the package-visible fields directly, so they also work
 * without an injector instance.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GreetingsOverviewActivity_MembersInjector implements MembersInjector<GreetingsOverviewActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public GreetingsOverviewActivity_MembersInjector(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<GreetingsOverviewActivity> create(
      Provider<Mailbox> mMailboxProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new GreetingsOverviewActivity_MembersInjector(
        mMailboxProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(GreetingsOverviewActivity instance) {
    // Each call asks the provider again; whether the same Mailbox comes back depends on how that
    // provider is scoped.
    injectMMailbox(instance, mMailboxProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMMailbox(GreetingsOverviewActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMVoicemailAnalytics(
      GreetingsOverviewActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
