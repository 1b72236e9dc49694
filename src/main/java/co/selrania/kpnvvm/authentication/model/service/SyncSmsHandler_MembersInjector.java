/*
 * Fills the mailbox field of a SyncSmsHandler. create or the constructor stores the provider, and
 * on each call injectMembers fetches one Mailbox and writes it through injectMailbox, which can
 * also be called with a chosen mailbox.
 */
package co.selrania.kpnvvm.authentication.model.service;

import co.selrania.kpnvvm.core.model.pojo.Mailbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncSmsHandler_MembersInjector implements MembersInjector<SyncSmsHandler> {
  private final Provider<Mailbox> mailboxProvider;

  public SyncSmsHandler_MembersInjector(Provider<Mailbox> mailboxProvider) {
    this.mailboxProvider = mailboxProvider;
  }

  public static MembersInjector<SyncSmsHandler> create(Provider<Mailbox> mailboxProvider) {
    return new SyncSmsHandler_MembersInjector(mailboxProvider);
  }

  @Override
  public void injectMembers(SyncSmsHandler instance) {
    injectMailbox(instance, mailboxProvider.get());
  }

  public static void injectMailbox(SyncSmsHandler instance, Mailbox mailbox) {
    instance.mailbox = mailbox;
  }
}
