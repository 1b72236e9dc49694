/*
 * Dagger factory for MainNavigationDestination. Each get() resolves VoicemailRepo and then
 * VoicemailAnalytics, and passes both to provideMainNavigationDestination. Resolving the
 * repository goes through the database manager, so the database lookup happens before the
 * destination exists. The factory caches nothing, and each call builds a new destination through
 * the module.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideMainNavigationDestinationFactory implements Factory<MainNavigationDestination> {
  private final CoreProvider module;

  /**
   * Repository provider; it reaches the database manager only when it is resolved in
   * provideInstance.
   */
  private final Provider<VoicemailRepo> voicemailRepoProvider;

  /**
   * Analytics provider; that binding builds its environment and sets its brand when it is
   * resolved.
   */
  private final Provider<VoicemailAnalytics> voicemailAnalyticsProvider;

  public CoreProvider_ProvideMainNavigationDestinationFactory(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<VoicemailAnalytics> voicemailAnalyticsProvider) {
    this.module = module;
    this.voicemailRepoProvider = voicemailRepoProvider;
    this.voicemailAnalyticsProvider = voicemailAnalyticsProvider;
  }

  @Override
  public MainNavigationDestination get() {
    return provideInstance(module, voicemailRepoProvider, voicemailAnalyticsProvider);
  }

  public static MainNavigationDestination provideInstance(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<VoicemailAnalytics> voicemailAnalyticsProvider) {
    // The repository is resolved before the analytics, following Java's left-to-right argument
    // order.
    return proxyProvideMainNavigationDestination(module, voicemailRepoProvider.get(), voicemailAnalyticsProvider.get());
  }

  public static CoreProvider_ProvideMainNavigationDestinationFactory create(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<VoicemailAnalytics> voicemailAnalyticsProvider) {
    // Only stores the module and the providers; nothing is resolved until get() is called.
    return new CoreProvider_ProvideMainNavigationDestinationFactory(module, voicemailRepoProvider, voicemailAnalyticsProvider);
  }

  public static MainNavigationDestination proxyProvideMainNavigationDestination(CoreProvider instance,
      VoicemailRepo voicemailRepo, VoicemailAnalytics voicemailAnalytics) {
    // The module method must not return null; otherwise a NullPointerException with this message
    // is thrown.
    return Preconditions.checkNotNull(instance.provideMainNavigationDestination(voicemailRepo, voicemailAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
