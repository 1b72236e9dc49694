/*
 * Dagger factory that needs only the module; each get() runs provideDatabaseManager, which returns
 * the default database for the module's context.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.android.orm.base.BaseDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreProvider_ProvideDatabaseManagerFactory implements Factory<BaseDatabaseManager> {
  private final CoreProvider module;

  public CoreProvider_ProvideDatabaseManagerFactory(CoreProvider module) {
    this.module = module;
  }

  @Override
  public BaseDatabaseManager get() {
    return provideInstance(module);
  }

  public static BaseDatabaseManager provideInstance(CoreProvider module) {
    return proxyProvideDatabaseManager(module);
  }

  public static CoreProvider_ProvideDatabaseManagerFactory create(CoreProvider module) {
    // Only stores the module; the database is not touched until get() is called.
    return new CoreProvider_ProvideDatabaseManagerFactory(module);
  }

  public static BaseDatabaseManager proxyProvideDatabaseManager(CoreProvider instance) {
    // Fails with a NullPointerException and this message if the default-database lookup returns
    // null.
    return Preconditions.checkNotNull(instance.provideDatabaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
