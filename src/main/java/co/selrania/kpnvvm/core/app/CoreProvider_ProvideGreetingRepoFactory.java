/*
 * Dagger factory for GreetingRepo. Each get() takes the database manager from its provider and
 * passes it to provideGreetingRepo, which looks up the repository registered for Greeting and
 * casts it.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.kpnvvm.core.model.database.GreetingRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideGreetingRepoFactory implements Factory<GreetingRepo> {
  private final CoreProvider module;

  /**
   * Provider of the same database manager binding that the voicemail repository uses.
   */
  private final Provider<BaseDatabaseManager> databaseManagerProvider;

  public CoreProvider_ProvideGreetingRepoFactory(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public GreetingRepo get() {
    return provideInstance(module, databaseManagerProvider);
  }

  public static GreetingRepo provideInstance(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    // The manager is resolved on every call, and the lookup in the module method runs again each
    // time.
    return proxyProvideGreetingRepo(module, databaseManagerProvider.get());
  }

  public static CoreProvider_ProvideGreetingRepoFactory create(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    return new CoreProvider_ProvideGreetingRepoFactory(module, databaseManagerProvider);
  }

  public static GreetingRepo proxyProvideGreetingRepo(CoreProvider instance,
      BaseDatabaseManager baseDatabaseManager) {
    // Rejects a null repository with this message; a wrong repository type would already have
    // failed with a ClassCastException inside the module method.
    return Preconditions.checkNotNull(instance.provideGreetingRepo(baseDatabaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
