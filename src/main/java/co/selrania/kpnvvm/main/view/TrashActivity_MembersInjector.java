/*
 * Dagger MembersInjector that fills TrashActivity's seven @Inject fields from the Provider
 * instances it is given. TrashActivity reaches it through
 * ApplicationController.getInjectorFrom(this).inject(this) in onCreate, which runs before any
 * injected field is used there.
 */
package co.selrania.kpnvvm.main.view;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrashActivity_MembersInjector implements MembersInjector<TrashActivity> {
    private final Provider<Mailbox> mMailboxProvider;

    private final Provider<VoicemailClient> mVoicemailClientProvider;

    private final Provider<VoicemailRepo> mVoicemailRepoProvider;

    private final Provider<Navigator> mNavigatorProvider;

    private final Provider<FileStore> mFileStoreProvider;

    private final Provider<ContactService> mContactServiceProvider;

    private final Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider;

    /**
     * Each provider is stored for the lifetime of this injector and is asked for a value only in
     * injectMembers.
     */
    public TrashActivity_MembersInjector(Provider<Mailbox> mMailboxProvider,
                                               Provider<VoicemailClient> mVoicemailClientProvider,
                                               Provider<VoicemailRepo> mVoicemailRepoProvider,
                                               Provider<Navigator> mNavigatorProvider,
                                               Provider<FileStore> mFileStoreProvider,
                                               Provider<ContactService> mContactServiceProvider,
                                               Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
        this.mMailboxProvider = mMailboxProvider;
        this.mVoicemailClientProvider = mVoicemailClientProvider;
        this.mVoicemailRepoProvider = mVoicemailRepoProvider;
        this.mNavigatorProvider = mNavigatorProvider;
        this.mFileStoreProvider = mFileStoreProvider;
        this.mContactServiceProvider = mContactServiceProvider;
        this.mVoicemailAnalyticsProvider = mVoicemailAnalyticsProvider;
    }

    /**
     * Static factory that passes the same seven providers straight to the constructor, in the same
     * order.
     */
    public static MembersInjector<TrashActivity> create(Provider<Mailbox> mMailboxProvider,
                                                              Provider<VoicemailClient> mVoicemailClientProvider,
                                                              Provider<VoicemailRepo> mVoicemailRepoProvider,
                                                              Provider<Navigator> mNavigatorProvider,
                                                              Provider<FileStore> mFileStoreProvider,
                                                              Provider<ContactService> mContactServiceProvider,
                                                              Provider<VoicemailAnalytics> mVoicemailAnalyticsProvider) {
        return new TrashActivity_MembersInjector(
                mMailboxProvider,
                mVoicemailClientProvider,
                mVoicemailRepoProvider,
                mNavigatorProvider,
                mFileStoreProvider,
                mContactServiceProvider,
                mVoicemailAnalyticsProvider);
    }

    /**
     * Calls get() on each provider once per injected instance and assigns the result to the
     * matching field. This works because the fields in TrashActivity are package-private and this
     * class is in the same package. Whether a call returns a shared or a new object depends on how
     * each provider is bound.
     */
    @Override
    public void injectMembers(TrashActivity instance) {
        instance.mMailbox = mMailboxProvider.get();
        instance.mVoicemailClient = mVoicemailClientProvider.get();
        instance.mVoicemailRepo = mVoicemailRepoProvider.get();
        instance.mNavigator = mNavigatorProvider.get();
        instance.mFileStore = mFileStoreProvider.get();
        instance.mContactService = mContactServiceProvider.get();
        instance.mVoicemailAnalytics = mVoicemailAnalyticsProvider.get();
    }

    /**
     * Each static inject method sets one field directly from the value it is passed and does not
     * go through any provider.
     */
    public static void injectMMailbox(TrashActivity instance, Mailbox mMailbox) {
        instance.mMailbox = mMailbox;
    }

    public static void injectMVoicemailClient(TrashActivity instance,
                                                     VoicemailClient mVoicemailClient) {
        instance.mVoicemailClient = mVoicemailClient;
    }

    /**
     * Sets mVoicemailRepo, a field that TrashActivity receives but does not read in any of its own
     * methods.
     */
    public static void injectMVoicemailRepo(TrashActivity instance, VoicemailRepo mVoicemailRepo) {
        instance.mVoicemailRepo = mVoicemailRepo;
    }

    /**
     * Sets mNavigator, which, like mVoicemailRepo, is only stored by TrashActivity.
     */
    public static void injectMNavigator(TrashActivity instance, Navigator mNavigator) {
        instance.mNavigator = mNavigator;
    }

    public static void injectMFileStore(TrashActivity instance, FileStore mFileStore) {
        instance.mFileStore = mFileStore;
    }

    public static void injectMContactService(TrashActivity instance,
                                                    ContactService mContactService) {
        instance.mContactService = mContactService;
    }

    public static void injectMVoicemailAnalytics(TrashActivity instance,
                                                        VoicemailAnalytics mVoicemailAnalytics) {
        instance.mVoicemailAnalytics = mVoicemailAnalytics;
    }
}
