/*
 * Supplies a VoicemailClient built by CoreProvider.provideVoicemailClient from a SimpleDataStore
 * and an ActivationService. Each of these is drawn from its own Provider. get() delegates to the
 * static provideInstance, which resolves both dependencies and passes them to the proxy, and the
 * proxy calls the module. create builds a factory around the same three references. Nothing is
 * cached here, so every get() fetches both dependencies again and asks the module again.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.ActivationService;
import co.selrania.kpnvvm.core.model.service.SimpleDataStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideVoicemailClientFactory implements Factory<VoicemailClient> {
  private final CoreProvider module;

  /**
   * The dependencies are held as Providers rather than as instances, so they are resolved only
   * when get() runs and not when the factory is built.
   */
  private final Provider<SimpleDataStore> simpleDataStoreProvider;

  private final Provider<ActivationService> activationServiceProvider;

  public CoreProvider_ProvideVoicemailClientFactory(CoreProvider module,
      Provider<SimpleDataStore> simpleDataStoreProvider,
      Provider<ActivationService> activationServiceProvider) {
    this.module = module;
    this.simpleDataStoreProvider = simpleDataStoreProvider;
    this.activationServiceProvider = activationServiceProvider;
  }

  @Override
  public VoicemailClient get() {
    return provideInstance(module, simpleDataStoreProvider, activationServiceProvider);
  }

  public static VoicemailClient provideInstance(CoreProvider module,
      Provider<SimpleDataStore> simpleDataStoreProvider,
      Provider<ActivationService> activationServiceProvider) {
    // The providers are queried in argument order, data store first, on every call. If building
    // either dependency throws, the module method is never reached.
    return proxyProvideVoicemailClient(module, simpleDataStoreProvider.get(), activationServiceProvider.get());
  }

  public static CoreProvider_ProvideVoicemailClientFactory create(CoreProvider module,
      Provider<SimpleDataStore> simpleDataStoreProvider,
      Provider<ActivationService> activationServiceProvider) {
    return new CoreProvider_ProvideVoicemailClientFactory(module, simpleDataStoreProvider, activationServiceProvider);
  }

  public static VoicemailClient proxyProvideVoicemailClient(CoreProvider instance,
      SimpleDataStore simpleDataStore, ActivationService activationService) {
    // checkNotNull turns a null from the module into a NullPointerException with this message
    // instead of handing null to whoever requested a VoicemailClient.
    return Preconditions.checkNotNull(instance.provideVoicemailClient(simpleDataStore, activationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
