/*
 * Sets the three injected fields of LoadingActivity from their providers. injectMembers pulls a
 * fresh value from each provider in turn. The static setters write a single field directly.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<Mailbox> mMailboxProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<VoicemailClient> mVoicemailClientProvider;

  public LoadingActivity_MembersInjector(
      Provider<Mailbox> mMailboxProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider) {
    this.mMailboxProvider = mMailboxProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mVoicemailClientProvider = mVoicemailClientProvider;
  }

  public static MembersInjector<LoadingActivity> create(
      Provider<Mailbox> mMailboxProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<VoicemailClient> mVoicemailClientProvider) {
    return new LoadingActivity_MembersInjector(
        mMailboxProvider, mNavigatorProvider, mVoicemailClientProvider);
  }

  /**
   * The order of these calls does not matter, because each call writes a separate field.
   * LoadingActivity calls inject after setContentView but before its first use of the mailbox.
   */
  @Override
  public void injectMembers(LoadingActivity instance) {
    injectMMailbox(instance, mMailboxProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMVoicemailClient(instance, mVoicemailClientProvider.get());
  }

  /**
   * Plain field assignments. They depend on the activity fields staying package-visible rather
   * than private.
   */
  public static void injectMMailbox(LoadingActivity instance, Mailbox mMailbox) {
    instance.mMailbox = mMailbox;
  }

  public static void injectMNavigator(LoadingActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMVoicemailClient(
      LoadingActivity instance, VoicemailClient mVoicemailClient) {
    instance.mVoicemailClient = mVoicemailClient;
  }
}
