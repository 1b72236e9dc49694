/*
 * Dagger factory that calls CoreProvider.provideAppReviewService on each get(). It needs no
 * dependency beyond the module and caches nothing itself.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.appreview.service.AppReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideAppReviewServiceFactory implements Factory<AppReviewService> {
  private final CoreProvider module;

  public CoreProvider_ProvideAppReviewServiceFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public AppReviewService get() {
    return provideInstance(module);
  }

  public static AppReviewService provideInstance(CoreProvider module) {
    return proxyProvideAppReviewService(module);
  }

  public static CoreProvider_ProvideAppReviewServiceFactory create(CoreProvider module) {
    // Only stores the module; no service is built until get() is called.
    return new CoreProvider_ProvideAppReviewServiceFactory(module);
  }

  public static AppReviewService proxyProvideAppReviewService(CoreProvider instance) {
    // The module method takes no arguments, and a null result causes a NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(instance.provideAppReviewService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
