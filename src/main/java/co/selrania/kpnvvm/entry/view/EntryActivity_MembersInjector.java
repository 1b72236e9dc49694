/*
 * Fills EntryActivity's three injected fields through Dagger's MembersInjector. The constructor,
 * or create, stores one provider for each of the voicemail client, navigator and SIM serial
 * provider. injectMembers pulls a value from each provider and passes it to the matching static
 * setter, which assigns the package-visible field directly. The setters can also be called on
 * their own to set a single field.
 */
package co.selrania.kpnvvm.entry.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<VoicemailClient> mVoicemailClientProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SimSerialProvider> mSimSerialProviderProvider;

  public EntryActivity_MembersInjector(Provider<VoicemailClient> mVoicemailClientProvider,
      Provider<Navigator> mNavigatorProvider, Provider<SimSerialProvider> mSimSerialProviderProvider) {
    this.mVoicemailClientProvider = mVoicemailClientProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mSimSerialProviderProvider = mSimSerialProviderProvider;
  }

  public static MembersInjector<EntryActivity> create(
      Provider<VoicemailClient> mVoicemailClientProvider, Provider<Navigator> mNavigatorProvider,
      Provider<SimSerialProvider> mSimSerialProviderProvider) {
    return new EntryActivity_MembersInjector(
        mVoicemailClientProvider, mNavigatorProvider, mSimSerialProviderProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {
    // Each call asks every provider again, so injecting the same activity twice may replace its
    // fields, depending on what the providers return.
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMSimSerialProvider(instance, mSimSerialProviderProvider.get());
  }

  /**
   * All three setters assign without checks, so a null from a provider is stored as is.
   */
  public static void injectMVoicemailClient(
      EntryActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }

  public static void injectMNavigator(EntryActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMSimSerialProvider(
      EntryActivity instance, SimSerialProvider mSimSerialProvider) {
    instance.mSimSerialProvider = mSimSerialProvider;
  }
}
