/*
 * Supplies VoicemailAnalytics by calling CoreProvider.provideVoicemailAnalytics on the held module
 * each time get() runs. The call is routed through the static provideInstance and proxy methods,
 * and nothing is cached here. create builds a factory for a given module.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideVoicemailAnalyticsFactory implements Factory<VoicemailAnalytics> {
  private final CoreProvider module;

  public CoreProvider_ProvideVoicemailAnalyticsFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public VoicemailAnalytics get() {
    return provideInstance(module);
  }

  public static VoicemailAnalytics provideInstance(CoreProvider module) {
    return proxyProvideVoicemailAnalytics(module);
  }

  public static CoreProvider_ProvideVoicemailAnalyticsFactory create(CoreProvider module) {
    return new CoreProvider_ProvideVoicemailAnalyticsFactory(module);
  }

  public static VoicemailAnalytics proxyProvideVoicemailAnalytics(CoreProvider instance) {
    // A null from the module is rejected: checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideVoicemailAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
