/*
 * Dagger members injector for UpdateAvailableActivity. It holds one VoicemailAnalytics provider
 * and on every injectMembers call writes a value from it directly into the activity's
 * package-private mVoicemailAnalytics field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAvailableActivity_MembersInjector implements MembersInjector<UpdateAvailableActivity> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public UpdateAvailableActivity_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<UpdateAvailableActivity> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new UpdateAvailableActivity_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(UpdateAvailableActivity instance) {
    // The provider is read on every injection, and the binding's scope decides whether the
    // instance is shared.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMVoicemailAnalytics(UpdateAvailableActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
