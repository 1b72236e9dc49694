/*
 * Dagger members injector for VoicemailOnOffActivity. injectMembers takes the analytics instance
 * from its provider and hands it to the static setter, which assigns mVoicemailAnalytics directly.
 * The activity calls inject before using that field in onCreate.
 */
package co.selrania.kpnvvm.settings;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoicemailOnOffActivity_MembersInjector implements MembersInjector<VoicemailOnOffActivity> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public VoicemailOnOffActivity_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<VoicemailOnOffActivity> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new VoicemailOnOffActivity_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(VoicemailOnOffActivity instance) {
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  /**
   * Callable with an already resolved instance; no null check is made.
   */
  public static void injectMVoicemailAnalytics(
      VoicemailOnOffActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
