/*
 * Supplies NotAvailableActivity's analytics field through Dagger's MembersInjector. The
 * constructor, or create, stores a single provider. injectMembers pulls a value from it and passes
 * it to injectMVoicemailAnalytics, which writes the field directly.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotAvailableActivity_MembersInjector
    implements MembersInjector<NotAvailableActivity> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public NotAvailableActivity_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<NotAvailableActivity> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new NotAvailableActivity_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(NotAvailableActivity instance) {
    // The provider is asked on each call, so every injected activity gets whatever it currently
    // returns.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMVoicemailAnalytics(
      NotAvailableActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
