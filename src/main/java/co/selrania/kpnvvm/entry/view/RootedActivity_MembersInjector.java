/*
 * Dagger members injector for RootedActivity. On each injectMembers call it takes a
 * VoicemailAnalytics from the stored provider and writes it directly into the activity's
 * mVoicemailAnalytics field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootedActivity_MembersInjector implements MembersInjector<RootedActivity> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public RootedActivity_MembersInjector(Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<RootedActivity> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new RootedActivity_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(RootedActivity instance) {
    // A value is taken from the provider on every call, and the binding's scope decides whether it
    // is shared.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMVoicemailAnalytics(RootedActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
