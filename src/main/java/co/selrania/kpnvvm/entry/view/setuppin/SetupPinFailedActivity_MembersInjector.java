/*
 * Sets SetupPinFailedActivity's only injected field from its provider.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import co.selrania.android.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupPinFailedActivity_MembersInjector
    implements MembersInjector<SetupPinFailedActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  public SetupPinFailedActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<SetupPinFailedActivity> create(
      Provider<Navigator> mNavigatorProvider) {
    return new SetupPinFailedActivity_MembersInjector(mNavigatorProvider);
  }

  /**
   * Calls the provider once for each injection. The value is then written into the activity's
   * package-visible field.
   */
  @Override
  public void injectMembers(SetupPinFailedActivity instance) {
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(SetupPinFailedActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
