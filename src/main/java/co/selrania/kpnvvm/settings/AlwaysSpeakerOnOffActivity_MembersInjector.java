/*
 * Dagger members injector that fills the settings service field of AlwaysSpeakerOnOffActivity:
 * injectMembers takes an instance from the provider and passes it to the static setter, which
 * assigns the field directly, so that field cannot be private.
 */
package co.selrania.kpnvvm.settings;

import co.selrania.kpnvvm.settings.service.SettingsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlwaysSpeakerOnOffActivity_MembersInjector implements MembersInjector<AlwaysSpeakerOnOffActivity> {
  private final Provider<SettingsService> settingsServiceProvider;

  public AlwaysSpeakerOnOffActivity_MembersInjector(Provider<SettingsService> settingsServiceProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<AlwaysSpeakerOnOffActivity> create(
      Provider<SettingsService> settingsServiceProvider) {
    return new AlwaysSpeakerOnOffActivity_MembersInjector(settingsServiceProvider);
  }

  @Override
  public void injectMembers(AlwaysSpeakerOnOffActivity instance) {
    // get() is called on every injection; whether the instance is shared depends on the provider's
    // binding.
    injectSettingsService(instance, settingsServiceProvider.get());
  }

  public static void injectSettingsService(AlwaysSpeakerOnOffActivity instance,
      SettingsService settingsService) {
    instance.settingsService = settingsService;
  }
}
