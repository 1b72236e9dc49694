/*
 * Fills the voicemail client and navigator fields of an AuthenticateActivity. The constructor and
 * create only keep the two providers. injectMembers fetches one object from each provider, client
 * first, on every call and hands them to static setters. Those setters assign the fields directly
 * and can also be called alone with chosen objects.
 */
package co.selrania.kpnvvm.authentication.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateActivity_MembersInjector implements MembersInjector<AuthenticateActivity> {
  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public AuthenticateActivity_MembersInjector(Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<AuthenticateActivity> create(
      Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new AuthenticateActivity_MembersInjector(mVoicemailClientProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(AuthenticateActivity instance) {
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMVoicemailClient(AuthenticateActivity instance,
      VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMNavigator(AuthenticateActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
