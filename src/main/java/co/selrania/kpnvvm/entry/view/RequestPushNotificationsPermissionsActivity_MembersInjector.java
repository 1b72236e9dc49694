/*
 * Dagger members injector for RequestPushNotificationsPermissionsActivity. It takes a Navigator
 * from its provider on every injectMembers call and assigns it directly to the activity's
 * navigator field, so that field must be visible within the package.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPushNotificationsPermissionsActivity_MembersInjector implements MembersInjector<RequestPushNotificationsPermissionsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public RequestPushNotificationsPermissionsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RequestPushNotificationsPermissionsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new RequestPushNotificationsPermissionsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(RequestPushNotificationsPermissionsActivity instance) {
    // get() runs on every injection, and the binding's scope decides whether the instance is
    // shared.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(RequestPushNotificationsPermissionsActivity instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
