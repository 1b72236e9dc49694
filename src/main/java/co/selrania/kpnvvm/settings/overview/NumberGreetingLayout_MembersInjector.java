/*
 * Sets the analytics field of NumberGreetingLayout by resolving its provider once per
 * injectMembers call. The static setter writes the package-visible field directly and can be used
 * without an injector instance.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NumberGreetingLayout_MembersInjector implements MembersInjector<NumberGreetingLayout> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public NumberGreetingLayout_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<NumberGreetingLayout> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new NumberGreetingLayout_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(NumberGreetingLayout instance) {
    // There is no lazy wrapper here, so the analytics object is obtained as soon as the view is
    // injected.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMVoicemailAnalytics(
      NumberGreetingLayout instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
