/*
 * Supplies a SimSerialProvider by asking the held CoreProvider's provideSimSerialProvider for a
 * value on each get(). The call passes through the static provideInstance and proxy methods, which
 * other code can also call directly with a module. Nothing is cached here.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.SimSerialProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideSimSerialProviderFactory implements Factory<SimSerialProvider> {
  private final CoreProvider module;

  public CoreProvider_ProvideSimSerialProviderFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public SimSerialProvider get() {
    return provideInstance(module);
  }

  public static SimSerialProvider provideInstance(CoreProvider module) {
    return proxyProvideSimSerialProvider(module);
  }

  public static CoreProvider_ProvideSimSerialProviderFactory create(CoreProvider module) {
    return new CoreProvider_ProvideSimSerialProviderFactory(module);
  }

  public static SimSerialProvider proxyProvideSimSerialProvider(CoreProvider instance) {
    // checkNotNull makes a null from the module fail at once with a NullPointerException that
    // carries this message.
    return Preconditions.checkNotNull(instance.provideSimSerialProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
