/*
 * Fills the three injected fields of a NotificationService by taking one value from each Provider
 * and assigning it straight into the instance. The static create factory builds the injector.
 * injectMembers then calls the three static setters in a fixed order: repository, contact service,
 * mailbox. Each Provider.get runs once per injection, so whether instances are shared depends on
 * how each provider is scoped. The static setters can also set a single field on their own.
 */
package co.selrania.kpnvvm.core.model.service.notifications;

import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ContactService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
    private final Provider<VoicemailRepo> mVoicemailRepoProvider;

    private final Provider<ContactService> mContactServiceProvider;

    private final Provider<Mailbox> mMailboxProvider;

    public NotificationService_MembersInjector(Provider<VoicemailRepo> mVoicemailRepoProvider,
            Provider<ContactService> mContactServiceProvider,
            Provider<Mailbox> mMailboxProvider) {
        this.mVoicemailRepoProvider = mVoicemailRepoProvider;
        this.mContactServiceProvider = mContactServiceProvider;
        this.mMailboxProvider = mMailboxProvider;
    }

    public static MembersInjector<NotificationService> create(
            Provider<VoicemailRepo> mVoicemailRepoProvider,
            Provider<ContactService> mContactServiceProvider,
            Provider<Mailbox> mMailboxProvider) {
        return new NotificationService_MembersInjector(mVoicemailRepoProvider, mContactServiceProvider, mMailboxProvider);
    }

    @Override
    public void injectMembers(NotificationService instance) {
        injectMVoicemailRepo(instance, mVoicemailRepoProvider.get());
        injectMContactService(instance, mContactServiceProvider.get());
        injectMMailbox(instance, mMailboxProvider.get());
    }

    public static void injectMVoicemailRepo(NotificationService instance,
            VoicemailRepo mVoicemailRepo) {
        // Assigns the field directly, so the field must stay non-private and visible from this
        // package.
        instance.mVoicemailRepo = mVoicemailRepo;
    }

    public static void injectMContactService(NotificationService instance,
            ContactService mContactService) {
        instance.mContactService = mContactService;
    }

    public static void injectMMailbox(NotificationService instance, Mailbox mMailbox) {
        instance.mMailbox = mMailbox;
    }
}
