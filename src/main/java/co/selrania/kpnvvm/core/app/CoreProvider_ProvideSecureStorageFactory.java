/*
 * Supplies a SecureStorage by calling CoreProvider.provideSecureStorage on the held module each
 * time get() runs. get() goes through the static provideInstance and then the proxy, and nothing
 * is cached here. create builds a factory around a given module.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideSecureStorageFactory implements Factory<SecureStorage> {
  private final CoreProvider module;

  public CoreProvider_ProvideSecureStorageFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public SecureStorage get() {
    return provideInstance(module);
  }

  public static SecureStorage provideInstance(CoreProvider module) {
    return proxyProvideSecureStorage(module);
  }

  public static CoreProvider_ProvideSecureStorageFactory create(CoreProvider module) {
    return new CoreProvider_ProvideSecureStorageFactory(module);
  }

  public static SecureStorage proxyProvideSecureStorage(CoreProvider instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideSecureStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
