/*
 * Gives an UnsyncedMessagesLayout its contact service. Each injectMembers call asks the provider
 * again, so whether instances share one service depends on the provider's binding.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import co.selrania.kpnvvm.core.model.service.ContactService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsyncedMessagesLayout_MembersInjector
    implements MembersInjector<UnsyncedMessagesLayout> {
  private final Provider<ContactService> contactServiceProvider;

  public UnsyncedMessagesLayout_MembersInjector(Provider<ContactService> contactServiceProvider) {
    this.contactServiceProvider = contactServiceProvider;
  }

  public static MembersInjector<UnsyncedMessagesLayout> create(
      Provider<ContactService> contactServiceProvider) {
    return new UnsyncedMessagesLayout_MembersInjector(contactServiceProvider);
  }

  @Override
  public void injectMembers(UnsyncedMessagesLayout instance) {
    injectContactService(instance, contactServiceProvider.get());
  }

  /**
   * The field is assigned directly, which means it must be visible outside
   * UnsyncedMessagesLayout's own class.
   */
  public static void injectContactService(
      UnsyncedMessagesLayout instance, ContactService contactService) {
    instance.contactService = contactService;
  }
}
