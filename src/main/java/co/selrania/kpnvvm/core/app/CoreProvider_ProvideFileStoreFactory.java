/*
 * Dagger factory for FileStore. Each get() resolves SecureStorage and then VoicemailClient, in
 * that order, and hands both to provideFileStore. Resolving the client can run
 * provideVoicemailClient, which also launches the client, so a FileStore request may start the
 * client as a side effect.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideFileStoreFactory implements Factory<FileStore> {
  private final CoreProvider module;

  /**
   * Shares the same SecureStorage binding that the data store uses.
   */
  private final Provider<SecureStorage> secureStorageProvider;

  /**
   * Provider for the client; it is resolved only inside provideInstance, so the client is not
   * created when this factory is made.
   */
  private final Provider<VoicemailClient> voicemailClientProvider;

  public CoreProvider_ProvideFileStoreFactory(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider,
      Provider<VoicemailClient> voicemailClientProvider) {
    this.module = module;
    this.secureStorageProvider = secureStorageProvider;
    this.voicemailClientProvider = voicemailClientProvider;
  }

  @Override
  public FileStore get() {
    return provideInstance(module, secureStorageProvider, voicemailClientProvider);
  }

  public static FileStore provideInstance(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider,
      Provider<VoicemailClient> voicemailClientProvider) {
    // Java evaluates arguments left to right, so the storage is obtained before the client is
    // resolved.
    return proxyProvideFileStore(module, secureStorageProvider.get(), voicemailClientProvider.get());
  }

  public static CoreProvider_ProvideFileStoreFactory create(CoreProvider module,
      Provider<SecureStorage> secureStorageProvider,
      Provider<VoicemailClient> voicemailClientProvider) {
    return new CoreProvider_ProvideFileStoreFactory(module, secureStorageProvider, voicemailClientProvider);
  }

  public static FileStore proxyProvideFileStore(CoreProvider instance,
      SecureStorage secureStorage, VoicemailClient voicemailClient) {
    // The module method's result must not be null; otherwise a NullPointerException with this
    // message is thrown.
    return Preconditions.checkNotNull(instance.provideFileStore(secureStorage, voicemailClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
