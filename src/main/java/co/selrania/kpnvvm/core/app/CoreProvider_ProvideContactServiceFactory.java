/*
 * Dagger factory for ContactService. Each get() asks the module, which returns the object it
 * created at construction, so repeated calls yield the same instance.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.service.ContactService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideContactServiceFactory implements Factory<ContactService> {
  private final CoreProvider module;

  public CoreProvider_ProvideContactServiceFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public ContactService get() {
    return provideInstance(module);
  }

  public static ContactService provideInstance(CoreProvider module) {
    return proxyProvideContactService(module);
  }

  public static CoreProvider_ProvideContactServiceFactory create(CoreProvider module) {
    return new CoreProvider_ProvideContactServiceFactory(module);
  }

  public static ContactService proxyProvideContactService(CoreProvider instance) {
    // Since the module's field is set when the module is constructed, this check fails only if
    // something replaces that public field with null.
    return Preconditions.checkNotNull(instance.provideContactService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
