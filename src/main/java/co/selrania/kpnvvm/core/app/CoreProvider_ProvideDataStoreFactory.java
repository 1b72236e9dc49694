/*
 * Dagger factory for SimpleDataStore. Each get() pulls SecureStorage from its provider and passes
 * it to provideDataStore, which builds a new store around it.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.model.service.SimpleDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideDataStoreFactory implements Factory<SimpleDataStore> {
  private final CoreProvider module;

  /**
   * Provider for the storage the data store is built on; it is read on each get() call, not when
   * the factory is created.
   */
  private final Provider<SecureStorage> secureStorageProvider;

  public CoreProvider_ProvideDataStoreFactory(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider) {
    this.module = module;
    this.secureStorageProvider = secureStorageProvider;
  }

  @Override
  public SimpleDataStore get() {
    return provideInstance(module, secureStorageProvider);
  }

  public static SimpleDataStore provideInstance(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider) {
    // The storage is resolved before the proxy call, so any loading done while SecureStorage is
    // provided finishes before the data store is constructed.
    return proxyProvideDataStore(module, secureStorageProvider.get());
  }

  public static CoreProvider_ProvideDataStoreFactory create(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider) {
    return new CoreProvider_ProvideDataStoreFactory(module, secureStorageProvider);
  }

  public static SimpleDataStore proxyProvideDataStore(CoreProvider instance,
      SecureStorage secureStorage) {
    // A null data store from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDataStore(secureStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
