/*
 * Dagger factory for the ActivationService binding. Each get() resolves SmsMessaging from its
 * provider at that moment and passes it to CoreProvider.provideActivationService. The factory
 * keeps no result, so every get() calls the module method again.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.ActivationService;
import co.selrania.omtp.sms.SmsMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideActivationServiceFactory implements Factory<ActivationService> {
  private final CoreProvider module;

  /**
   * Holds the provider rather than a value, so SmsMessaging is looked up on each get() and not
   * when the factory is created.
   */
  private final Provider<SmsMessaging> smsMessagingProvider;

  public CoreProvider_ProvideActivationServiceFactory(CoreProvider module,
      Provider<SmsMessaging> smsMessagingProvider) {
    this.module = module;
    this.smsMessagingProvider = smsMessagingProvider;
  }

  @Override
  public ActivationService get() {
    return provideInstance(module, smsMessagingProvider);
  }

  public static ActivationService provideInstance(CoreProvider module,
      Provider<SmsMessaging> smsMessagingProvider) {
    // Resolves the dependency first and then goes through the proxy, so the null check below
    // applies on every route.
    return proxyProvideActivationService(module, smsMessagingProvider.get());
  }

  public static CoreProvider_ProvideActivationServiceFactory create(CoreProvider module,
      Provider<SmsMessaging> smsMessagingProvider) {
    return new CoreProvider_ProvideActivationServiceFactory(module, smsMessagingProvider);
  }

  public static ActivationService proxyProvideActivationService(CoreProvider instance,
      SmsMessaging smsMessaging) {
    // The binding is not @Nullable, so a null from the module method is rejected with a
    // NullPointerException carrying this message instead of being passed on.
    return Preconditions.checkNotNull(instance.provideActivationService(smsMessaging), "Cannot return null from a non-@Nullable @Provides method");
  }
}
