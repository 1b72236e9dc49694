/*
 * Builds the app-level Mailbox by resolving six dependencies from their providers and forwarding
 * them, with the module, to provideMailbox. The factory keeps the providers, not their values, so
 * every get() resolves them afresh and calls the module method again. The null check on the result
 * is the only validation done here.
 */
package co.selrania.kpnvvm.core.app;

import co.selrania.kpnvvm.core.model.database.GreetingRepo;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the app's Mailbox. It also takes co.selrania.omtp.mailbox.Mailbox, a
 * different type with the same simple name, which is why that type is written out in full.
 */
public final class CoreProvider_ProvideMailboxFactory implements Factory<Mailbox> {
  private final CoreProvider module;

  /**
   * The providers are stored in the same order as provideMailbox's parameters, and provideInstance
   * and proxyProvideMailbox pass each value to the matching position.
   */
  private final Provider<VoicemailRepo> voicemailRepoProvider;

  private final Provider<GreetingRepo> greetingRepoProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<VoicemailClient> voicemailClientProvider;

  /**
   * Supplies the omtp-layer mailbox; it is named mailboxProvider here but reaches the module
   * method as omtpMailbox.
   */
  private final Provider<co.selrania.omtp.mailbox.Mailbox> mailboxProvider;

  private final Provider<ContactService> contactServiceProvider;

  public CoreProvider_ProvideMailboxFactory(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<GreetingRepo> greetingRepoProvider, Provider<FileStore> fileStoreProvider,
      Provider<VoicemailClient> voicemailClientProvider,
      Provider<co.selrania.omtp.mailbox.Mailbox> mailboxProvider,
      Provider<ContactService> contactServiceProvider) {
    this.module = module;
    this.voicemailRepoProvider = voicemailRepoProvider;
    this.greetingRepoProvider = greetingRepoProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.voicemailClientProvider = voicemailClientProvider;
    this.mailboxProvider = mailboxProvider;
    this.contactServiceProvider = contactServiceProvider;
  }

  @Override
  public Mailbox get() {
    // Delegates to the static path, so get() and callers of the static method share one
    // construction route.
    return provideInstance(module, voicemailRepoProvider, greetingRepoProvider, fileStoreProvider, voicemailClientProvider, mailboxProvider, contactServiceProvider);
  }

  public static Mailbox provideInstance(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<GreetingRepo> greetingRepoProvider, Provider<FileStore> fileStoreProvider,
      Provider<VoicemailClient> voicemailClientProvider,
      Provider<co.selrania.omtp.mailbox.Mailbox> mailboxProvider,
      Provider<ContactService> contactServiceProvider) {
    // Java evaluates these get() calls left to right: repositories, file store, client, omtp
    // mailbox, then contacts. Resolving the file store may already create and launch the
    // VoicemailClient before the client's own provider is called.
    return proxyProvideMailbox(module, voicemailRepoProvider.get(), greetingRepoProvider.get(), fileStoreProvider.get(), voicemailClientProvider.get(), mailboxProvider.get(), contactServiceProvider.get());
  }

  public static CoreProvider_ProvideMailboxFactory create(CoreProvider module,
      Provider<VoicemailRepo> voicemailRepoProvider,
      Provider<GreetingRepo> greetingRepoProvider, Provider<FileStore> fileStoreProvider,
      Provider<VoicemailClient> voicemailClientProvider,
      Provider<co.selrania.omtp.mailbox.Mailbox> mailboxProvider,
      Provider<ContactService> contactServiceProvider) {
    // Only stores the providers; no dependency is resolved until get() is called.
    return new CoreProvider_ProvideMailboxFactory(module, voicemailRepoProvider, greetingRepoProvider, fileStoreProvider, voicemailClientProvider, mailboxProvider, contactServiceProvider);
  }

  public static Mailbox proxyProvideMailbox(CoreProvider instance, VoicemailRepo voicemailRepo,
      GreetingRepo greetingRepo, FileStore fileStore, VoicemailClient voicemailClient,
      co.selrania.omtp.mailbox.Mailbox omtpMailbox, ContactService contactService) {
    // A null Mailbox from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMailbox(voicemailRepo, greetingRepo, fileStore, voicemailClient, omtpMailbox, contactService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
