/*
 * Dagger members injector for RequestPermissionActivity that sets its SimSerialProvider and
 * VoicemailAnalytics fields. create and the constructor only store the two providers. Every
 * injectMembers call takes a fresh value from each provider and assigns it through a static helper
 * that writes the package-private field directly. The activity calls this in onCreate before it
 * uses either field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPermissionActivity_MembersInjector implements MembersInjector<RequestPermissionActivity> {
  private final Provider<SimSerialProvider> mSimSerialProviderProvider;

  private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

  public RequestPermissionActivity_MembersInjector(Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    this.mSimSerialProviderProvider = mSimSerialProviderProvider;
    this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
  }

  public static MembersInjector<RequestPermissionActivity> create(
      Provider<SimSerialProvider> mSimSerialProviderProvider,
      Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
    return new RequestPermissionActivity_MembersInjector(mSimSerialProviderProvider, mVoicemailAnalyticsProvider);
  }

  @Override
  public void injectMembers(RequestPermissionActivity instance) {
    // Values are taken at injection time, so each call can get new objects, depending on how the
    // bindings are scoped.
    injectMSimSerialProvider(instance, mSimSerialProviderProvider.get());
    injectMVoicemailAnalytics(instance, mVoicemailAnalyticsProvider.get());
  }

  public static void injectMSimSerialProvider(RequestPermissionActivity instance,
      SimSerialProvider mSimSerialProvider) {
    instance.mSimSerialProvider = mSimSerialProvider;
  }

  public static void injectMVoicemailAnalytics(RequestPermissionActivity instance,
      VoicemailAnalytics mVoicemailAnalytics) {
    instance.mVoicemailAnalytics = mVoicemailAnalytics;
  }
}
