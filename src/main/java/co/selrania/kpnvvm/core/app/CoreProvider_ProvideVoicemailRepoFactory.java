/*
 * Supplies a VoicemailRepo by taking a BaseDatabaseManager from its Provider and passing it to
 * CoreProvider.provideVoicemailRepo. get() delegates to provideInstance, which resolves the
 * database manager and calls the proxy. The database manager is fetched again on every call, and
 * no repo is cached here.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreProvider_ProvideVoicemailRepoFactory implements Factory<VoicemailRepo> {
  private final CoreProvider module;

  /**
   * The database manager is held as a Provider, so it is resolved only when get() runs and not
   * when create builds the factory.
   */
  private final Provider<BaseDatabaseManager> databaseManagerProvider;

  public CoreProvider_ProvideVoicemailRepoFactory(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public VoicemailRepo get() {
    return provideInstance(module, databaseManagerProvider);
  }

  public static VoicemailRepo provideInstance(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    // The database manager is resolved before the module is called. If that lookup fails, the
    // module method does not run.
    return proxyProvideVoicemailRepo(module, databaseManagerProvider.get());
  }

  public static CoreProvider_ProvideVoicemailRepoFactory create(CoreProvider module,
      Provider<BaseDatabaseManager> databaseManagerProvider) {
    return new CoreProvider_ProvideVoicemailRepoFactory(module, databaseManagerProvider);
  }

  public static VoicemailRepo proxyProvideVoicemailRepo(CoreProvider instance,
      BaseDatabaseManager databaseManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the repo handed out is never null.
    return Preconditions.checkNotNull(instance.provideVoicemailRepo(databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
