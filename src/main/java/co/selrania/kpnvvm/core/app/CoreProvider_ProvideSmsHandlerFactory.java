/*
 * Supplies an SmsHandler by delegating every get() to CoreProvider.provideSmsHandler through the
 * static provideInstance and proxy methods. This class keeps no instance of its own, and create
 * wraps a given module.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.authentication.model.service.SmsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideSmsHandlerFactory implements Factory<SmsHandler> {
  private final CoreProvider module;

  public CoreProvider_ProvideSmsHandlerFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public SmsHandler get() {
    return provideInstance(module);
  }

  public static SmsHandler provideInstance(CoreProvider module) {
    return proxyProvideSmsHandler(module);
  }

  public static CoreProvider_ProvideSmsHandlerFactory create(CoreProvider module) {
    return new CoreProvider_ProvideSmsHandlerFactory(module);
  }

  public static SmsHandler proxyProvideSmsHandler(CoreProvider instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(instance.provideSmsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
