/*
 * Dagger members injector for AutoPlayOnOffActivity: injectMembers takes a SettingsService from
 * the provider and passes it to the static setter, which assigns the activity's field directly.
 */
package co.selrania.kpnvvm.settings;

import co.selrania.kpnvvm.settings.service.SettingsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPlayOnOffActivity_MembersInjector implements MembersInjector<AutoPlayOnOffActivity> {
  private final Provider<SettingsService> settingsServiceProvider;

  public AutoPlayOnOffActivity_MembersInjector(Provider<SettingsService> settingsServiceProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<AutoPlayOnOffActivity> create(
      Provider<SettingsService> settingsServiceProvider) {
    return new AutoPlayOnOffActivity_MembersInjector(settingsServiceProvider);
  }

  @Override
  public void injectMembers(AutoPlayOnOffActivity instance) {
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  /**
   * Usable without an injector when a SettingsService is already resolved; neither argument is
   * checked for null.
   */
  public static void injectSettingsService(AutoPlayOnOffActivity instance,
      SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
