/*
 * Dagger members injector that fills the two @Inject fields of PermissionDeniedActivity from
 * providers. injectMembers takes one value from each provider on every call and hands it to a
 * static helper. Each helper writes the activity field directly, so those fields must not be
 * private. The activity triggers this in onCreate through the application injector.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionDeniedActivity_MembersInjector implements MembersInjector<PermissionDeniedActivity> {
  private final Provider<SimSerialProvider> mSimSerialProviderProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public PermissionDeniedActivity_MembersInjector(Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mSimSerialProviderProvider = mSimSerialProviderProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<PermissionDeniedActivity> create(
      Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new PermissionDeniedActivity_MembersInjector(mSimSerialProviderProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(PermissionDeniedActivity instance) {
    // Whether get() returns a new object or a shared one depends on how the binding is scoped.
    injectMSimSerialProvider(instance, mSimSerialProviderProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMSimSerialProvider(PermissionDeniedActivity instance,
      SimSerialProvider mSimSerialProvider) {
    instance.mSimSerialProvider = mSimSerialProvider;
  }

  public static void injectMVoicemailAnalytics(PermissionDeniedActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
