/*
 * Gives DisableBatteryOptimizationsActivity its Navigator through Dagger's MembersInjector. The
 * constructor and create keep a single provider. injectMembers asks that provider for a Navigator
 * on every call and hands it to injectNavigator, which writes the activity's field directly.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisableBatteryOptimizationsActivity_MembersInjector
    implements MembersInjector<DisableBatteryOptimizationsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public DisableBatteryOptimizationsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<DisableBatteryOptimizationsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new DisableBatteryOptimizationsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(DisableBatteryOptimizationsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static so a caller can set the navigator without holding an injector; the direct field write
   * needs this class to share the activity's package.
   */
  public static void injectNavigator(DisableBatteryOptimizationsActivity instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
