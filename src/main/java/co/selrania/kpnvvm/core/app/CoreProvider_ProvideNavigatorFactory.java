/*
 * Dagger factory for Navigator. Each get() resolves the main destination and calls
 * provideNavigator, which registers it and, unless Dexter is a no-op, shares deep-link URLs.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.android.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideNavigatorFactory implements Factory<Navigator> {
  private final CoreProvider module;

  /**
   * Provider of the destination that every navigator built here registers first.
   */
  private final Provider<MainNavigationDestination> mainNavigationDestinationProvider;

  public CoreProvider_ProvideNavigatorFactory(CoreProvider module,
      Provider<MainNavigationDestination> mainNavigationDestinationProvider) {
    this.module = module;
    this.mainNavigationDestinationProvider = mainNavigationDestinationProvider;
  }

  @Override
  public Navigator get() {
    return provideInstance(module, mainNavigationDestinationProvider);
  }

  public static Navigator provideInstance(CoreProvider module,
      Provider<MainNavigationDestination> mainNavigationDestinationProvider) {
    // The destination is resolved first, so its repository and analytics already exist before the
    // navigator is created.
    return proxyProvideNavigator(module, mainNavigationDestinationProvider.get());
  }

  public static CoreProvider_ProvideNavigatorFactory create(CoreProvider module,
      Provider<MainNavigationDestination> mainNavigationDestinationProvider) {
    // Only stores the module and the provider; no navigator is built until get() is called.
    return new CoreProvider_ProvideNavigatorFactory(module, mainNavigationDestinationProvider);
  }

  public static Navigator proxyProvideNavigator(CoreProvider instance,
      MainNavigationDestination mainNavigationDestination) {
    // A null navigator from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(mainNavigationDestination), "Cannot return null from a non-@Nullable @Provides method");
  }
}
