/*
 * Dagger module that builds the app's core services from one Android Context, which it keeps for
 * its whole life. Every binding is marked @Singleton, so a component keeps one instance of each.
 * The bindings feed each other: the database manager yields the voicemail and greeting
 * repositories, and SecureStorage backs both the data store and the file store. The data store and
 * activation service configure the VoicemailClient, which the file store and Mailbox then take in.
 * Asking for the Navigator pulls in the main destination, which opens the database and creates
 * analytics first.
 */
package co.selrania.kpnvvm.core.app;

import android.content.Context;

import androidx.core.util.Pair;

import co.selrania.android.navigation.Navigator;
import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.dexter.Dexter;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.authentication.model.service.SmsHandler;
import co.selrania.kpnvvm.core.model.database.DatabaseManager;
import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.core.model.database.GreetingRepo;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.model.service.ActivationService;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.SecureSimpleDataStore;
import co.selrania.kpnvvm.core.model.service.SecureStorage;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.SimpleDataStore;
import co.selrania.kpnvvm.core.model.service.SimpleFileStore;
import co.selrania.kpnvvm.core.model.service.SmsActivationService;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.settings.service.SettingsService;
import co.selrania.omtp.sms.SmsMessaging;
import co.selrania.visual.analytics.AnalyticsEnvironment;
import co.selrania.visual.analytics.VoicemailAnalytics;

import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@dagger.Module
public class CoreProvider {

    /**
     * Context passed to every service built here; it is set once in the constructor and never
     * replaced.
     */
    private Context mContext;

    /**
     * Filled only when provideVoicemailClient runs, so it stays null until the component first
     * asks for a VoicemailClient; a second call would replace it with a newly launched client.
     */
    public VoicemailClient mVoicemailClient;

    /**
     * Created together with the module, so provideContactService hands out this one object on
     * every call rather than building a new one.
     */
    public ContactService mContactService = new ContactService();

    public CoreProvider(Context context) {
        mContext = context;
    }

    @Singleton
    @Provides
    public Navigator provideNavigator(MainNavigationDestination mainNavigationDestination) {
        Navigator navigator = new Navigator();
        navigator.registerDestination(mainNavigationDestination);

        if(!Dexter.isNoOp()) {
            final String uriScheme = mContext.getString(R.string.uri_scheme);
            final Map<String, String> destinations = new HashMap<>();

            for (Pair<String, String> endpoint : navigator.listEndpoints()) {
                String path = endpoint.first;
                path = path.startsWith("/") ? path.substring(1) : path; // Remove / at beginning

                String url = uriScheme + "://" + path;
                // Because put replaces an existing key, when two endpoints give the same URL the
                // one listed later wins.
                destinations.put(url, endpoint.second);
            }

            // The shared payload is a one-entry map whose "urls" value is the URL-to-target map
            // built above.
            Dexter.share("co.selrania.dexter.urlnavigator", new HashMap<String, Object>() {{
                put("urls", destinations);
            }});
        }

        return navigator;
    }

    @Singleton
    @Provides
    public VoicemailAnalytics provideVoicemailAnalytics() {
        // Builds the environment from the module's context with false as its second argument, and
        // sets the brand before the analytics object is created from it.
        AnalyticsEnvironment analyticsEnvironment = new AnalyticsEnvironment(mContext, false);
        analyticsEnvironment.setBrand(AnalyticsEnvironment.Brand.KPN);

        return new VoicemailAnalytics(analyticsEnvironment);
    }

    @Singleton
    @Provides
    public SimSerialProvider provideSimSerialProvider() {
        // When Constants.OVERRIDE_SIM_SERIAL is true, the returned provider ignores its context
        // argument and reports the same fixed serial on every call; otherwise the plain
        // SimSerialProvider is used.
        if(Constants.OVERRIDE_SIM_SERIAL) {
            return new SimSerialProvider() {
                @Override
                public String getSerialNumber(Context context) {
                    return "12345";
                }
            };
        }

        return new SimSerialProvider();
    }

    @Singleton
    @Provides
    public SecureStorage provideSecureStorage() {
        SecureStorage secureStorage = new SecureStorage(mContext);
        // load() runs before the storage is returned, so every consumer, including the data store
        // and the file store, receives storage that has already been loaded.
        secureStorage.load();
        return secureStorage;
    }

    @Singleton
    @Provides
    public MainNavigationDestination provideMainNavigationDestination(VoicemailRepo voicemailRepo,
                                                                      VoicemailAnalytics voicemailAnalytics) {
        // Needs the voicemail repository, so building this destination, and the Navigator that
        // takes it, first goes through the database manager.
        return new MainNavigationDestination(mContext, voicemailRepo, voicemailAnalytics);
    }

    @Singleton
    @Provides
    public ActivationService provideActivationService(SmsMessaging smsMessaging) {
        // Bound to the SMS-based implementation. SmsMessaging has no @Provides method in this
        // class, so the component must get it from another module.
        return new SmsActivationService(mContext, smsMessaging);
    }

    @Singleton
    @Provides
    public SimpleDataStore provideDataStore(SecureStorage secureStorage) {
        // Built on the shared SecureStorage, which reaches it already loaded.
        return new SecureSimpleDataStore(mContext, secureStorage);
    }

    @Singleton
    @Provides
    public FileStore provideFileStore(SecureStorage secureStorage, VoicemailClient voicemailClient) {
        // Depends on VoicemailClient, so the first FileStore request also creates and launches the
        // client.
        return new SimpleFileStore(mContext, secureStorage, voicemailClient);
    }

    @Singleton
    @Provides
    public VoicemailClient provideVoicemailClient(SimpleDataStore dataStore, ActivationService activationService) {
        // Both collaborators are set before launch(), so the client starts with its data store and
        // activation service already in place. The instance is also kept in mVoicemailClient.
        mVoicemailClient = new VoicemailClient();
        mVoicemailClient.setSimpleDataStore(dataStore);
        mVoicemailClient.setActivationService(activationService);
        mVoicemailClient.launch();

        return mVoicemailClient;
    }

    @Singleton
    @Provides
    public Mailbox provideMailbox(VoicemailRepo voicemailRepo,
                                  GreetingRepo greetingRepo,
                                  FileStore fileStore,
                                  VoicemailClient voicemailClient,
                                  co.selrania.omtp.mailbox.Mailbox omtpMailbox,
                                  ContactService contactService) {
        // Hands all six dependencies, together with the module's context, to the app-level
        // Mailbox, so that Mailbox exists only after the repositories, file store, launched
        // client, omtp mailbox and contacts are ready.
        return new Mailbox(mContext, voicemailRepo, greetingRepo, fileStore, voicemailClient, omtpMailbox, contactService);
    }

    @Singleton
    @Provides
    public SmsHandler provideSmsHandler() {
        return new SmsHandler(mContext);
    }

    @Singleton
    @Provides
    public BaseDatabaseManager provideDatabaseManager() {
        // Uses the default database for the module's context; both repository bindings below read
        // from this one manager.
        return DatabaseManager.getDefaultDB(mContext);
    }

    @Singleton
    @Provides
    public VoicemailRepo provideVoicemailRepo(BaseDatabaseManager baseDatabaseManager) {
        // getRepository is keyed by the entity class and its result is cast to the concrete
        // repository type, so a manager returning another type for Voicemail.class fails here with
        // a ClassCastException.
        return (VoicemailRepo) baseDatabaseManager.getRepository(Voicemail.class);
    }

    @Singleton
    @Provides
    public GreetingRepo provideGreetingRepo(BaseDatabaseManager baseDatabaseManager) {
        // Uses the same class-keyed lookup and cast as the voicemail repository, here for
        // Greeting.class.
        return (GreetingRepo) baseDatabaseManager.getRepository(Greeting.class);
    }

    @Singleton
    @Provides
    public ContactService provideContactService() {
        // Returns the field set at construction, so every consumer of this module shares one
        // ContactService.
        return mContactService;
    }

    @Singleton
    @Provides
    public SettingsService provideSettingsService() {
        // Built from the module's context alone, with no other dependencies.
        return new SettingsService(mContext);
    }

    @Singleton
    @Provides
    public AppReviewService provideAppReviewService() {
        // Takes only the module's context, like the settings service.
        return new AppReviewService(mContext);
    }
}
