/*
 * Gives DisableUnusedAppRestrictionsActivity its Navigator through Dagger's MembersInjector.
 * create or the constructor stores one provider. injectMembers pulls a Navigator from it on each
 * call and passes it to injectNavigator, which assigns the activity's field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisableUnusedAppRestrictionsActivity_MembersInjector
    implements MembersInjector<DisableUnusedAppRestrictionsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public DisableUnusedAppRestrictionsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<DisableUnusedAppRestrictionsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new DisableUnusedAppRestrictionsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(DisableUnusedAppRestrictionsActivity instance) {
    // The provider is queried per injection, so each injected activity receives whatever that
    // provider returns at that moment.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-visible and this
   * class shares the package.
   */
  public static void injectNavigator(DisableUnusedAppRestrictionsActivity instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
