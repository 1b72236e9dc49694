/*
 * Fills four fields of an SmsHandler from providers kept since construction: the voicemail client,
 * the mailbox, the voicemail repository and the SIM serial provider. injectMembers fetches one
 * object from each provider, in that order, and passes each to a static setter that writes the
 * field directly. The setters can also be called alone to place specific objects. create is a
 * static factory that only stores the providers, so no dependency is fetched until injectMembers
 * runs.
 */
package co.selrania.kpnvvm.authentication.model.service;

import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsHandler_MembersInjector implements MembersInjector<SmsHandler> {
  private final Provider<VoicemailClient> voicemailClientProvider;

  private final Provider<Mailbox> mailboxProvider;

  private final Provider<VoicemailRepo> voicemailRepoProvider;

  private final Provider<SimSerialProvider> simSerialProviderProvider;

  public SmsHandler_MembersInjector(Provider<VoicemailClient> voicemailClientProvider,
      Provider<Mailbox> mailboxProvider, Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<SimSerialProvider> simSerialProviderProvider) {
    this.voicemailClientProvider = voicemailClientProvider;
    this.mailboxProvider = mailboxProvider;
    this.voicemailRepoProvider = voicemailRepoProvider;
    this.simSerialProviderProvider = simSerialProviderProvider;
  }

  public static MembersInjector<SmsHandler> create(
      Provider<VoicemailClient> voicemailClientProvider, Provider<Mailbox> mailboxProvider,
      Provider<VoicemailRepo> voicemailRepoProvider, Provider<SimSerialProvider> simSerialProviderProvider) {
    return new SmsHandler_MembersInjector(voicemailClientProvider, mailboxProvider, voicemailRepoProvider, simSerialProviderProvider);
  }

  /**
   * Each call asks every provider again, so whether two handlers share a client or repository is
   * decided by the providers, not here.
   */
  @Override
  public void injectMembers(SmsHandler instance) {
    injectVoicemailClient(instance, voicemailClientProvider.get());
    injectMailbox(instance, mailboxProvider.get());
    injectVoicemailRepo(instance, voicemailRepoProvider.get());
    injectSimSerialProvider(instance, simSerialProviderProvider.get());
  }

  public static void injectVoicemailClient(SmsHandler instance,
      VoicemailClient voicemailClient) {
    instance.voicemailClient = voicemailClient;
  }

  public static void injectMailbox(SmsHandler instance, Mailbox mailbox) {
    instance.mailbox = mailbox;
  }

  public static void injectVoicemailRepo(SmsHandler instance,
      VoicemailRepo voicemailRepo) {
    instance.voicemailRepo = voicemailRepo;
  }

  public static void injectSimSerialProvider(SmsHandler instance,
      SimSerialProvider simSerialProvider) {
    instance.simSerialProvider = simSerialProvider;
  }
}
