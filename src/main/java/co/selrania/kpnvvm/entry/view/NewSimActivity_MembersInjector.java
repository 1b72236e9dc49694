/*
 * Fills NewSimActivity's voicemail client, SIM serial provider and analytics fields through
 * Dagger's MembersInjector. The constructor, or create, stores one provider per dependency.
 * injectMembers takes a fresh value from each provider and hands it to the matching static setter,
 * which assigns the package-visible field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSimActivity_MembersInjector implements MembersInjector<NewSimActivity> {
  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<SimSerialProvider> mSimSerialProviderProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public NewSimActivity_MembersInjector(Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mSimSerialProviderProvider = mSimSerialProviderProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<NewSimActivity> create(
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new NewSimActivity_MembersInjector(
        mVoicemailClientProvider, mSimSerialProviderProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(NewSimActivity instance) {
    // The activity uses the analytics field immediately after injection and the other two only on
    // its button press, but all three are set here in one call.
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMSimSerialProvider(instance, mSimSerialProviderProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  /**
   * Each setter writes its field unconditionally, replacing any earlier value, so calling one
   * alone changes just that dependency.
   */
  public static void injectMVoicemailClient(
      NewSimActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMSimSerialProvider(
      NewSimActivity instance, SimSerialProvider mSimSerialProvider) {
    instance.mSimSerialProvider = mSimSerialProvider;
  }

  public static void injectMVoicemailAnalytics(
      NewSimActivity instance, VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
