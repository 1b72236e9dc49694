/*
 * Supplies a SettingsService by calling CoreProvider.provideSettingsService on the held module on
 * every get(), through provideInstance and then the proxy, with no caching in this class. create
 * wraps a given module in a new factory.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.settings.service.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final CoreProvider module;

  public CoreProvider_ProvideSettingsServiceFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public SettingsService get() {
    return provideInstance(module);
  }

  public static SettingsService provideInstance(CoreProvider module) {
    return proxyProvideSettingsService(module);
  }

  public static CoreProvider_ProvideSettingsServiceFactory create(CoreProvider module) {
    return new CoreProvider_ProvideSettingsServiceFactory(module);
  }

  public static SettingsService proxyProvideSettingsService(CoreProvider instance) {
    // A null result from the module makes checkNotNull throw a NullPointerException with this
    // message instead of passing null on to callers.
    return Preconditions.checkNotNull(instance.provideSettingsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
