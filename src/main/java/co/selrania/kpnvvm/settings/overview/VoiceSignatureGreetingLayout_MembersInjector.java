/*
 * Sets the mVoicemailAnalytics field of a VoiceSignatureGreetingLayout from a Dagger Provider.
 * This happens either through injectMembers or through the static helper. The layout's own init
 * runs this kind of injection unless it is in edit mode.
 */
package co.selrania.kpnvvm.settings.overview;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceSignatureGreetingLayout_MembersInjector implements MembersInjector<VoiceSignatureGreetingLayout> {
  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public VoiceSignatureGreetingLayout_MembersInjector(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<VoiceSignatureGreetingLayout> create(
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new VoiceSignatureGreetingLayout_MembersInjector(mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(VoiceSignatureGreetingLayout instance) {
    // The provider is queried on every injection, so sharing of the analytics object follows the
    // provider's binding.
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMVoicemailAnalytics(VoiceSignatureGreetingLayout instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
