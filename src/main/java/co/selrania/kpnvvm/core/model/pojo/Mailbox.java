/*
 * Keeps a voicemail account in step between a local database, an audio file store and a remote
 * mailbox reached through the wrapped omtp Mailbox, which holds voicemails in "INBOX" and
 * greetings in "GREETINGS". reconnect turns an Activation into a connection configuration and sets
 * the SIM serial that scopes the local voicemail and greeting queries. Remote operations first run
 * connect() and then chain their server calls, and an authentication failure clears the
 * activation. The mark methods change local rows and set a dirty flag that updateAllFlags later
 * pushes to the server. The sync methods pull messages, merge them with local rows, download
 * missing audio and refresh the launcher badge count.
 */
package co.selrania.kpnvvm.core.model.pojo;

import android.Manifest;
import android.content.Context;

import co.selrania.android.orm.query.filter.AndFilter;
import co.selrania.android.orm.query.filter.EqualsFilter;
import co.selrania.android.orm.query.filter.OrFilter;
import co.selrania.android.orm.util.Order;
import co.selrania.android.orm.util.OrderBy;
import co.selrania.kpnvvm.core.model.Certificates;
import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.core.model.database.GreetingRepo;
import co.selrania.kpnvvm.core.model.database.Message;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.model.service.notifications.NotificationService;
import co.selrania.kpnvvm.core.utils.DebugLogging;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.utils.RetryWithDelay;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.omtp.mailbox.AuthenticationErrorException;
import co.selrania.omtp.mailbox.MailboxConfiguration;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Vector;

import me.leolin.shortcutbadger.ShortcutBadger;

public class Mailbox {

    private static final String TAG = "Mailbox";
    /**
     * Name of the message header whose text is parsed as an integer duration for both voicemails
     * and greetings.
     */
    private static final String CONTENT_DURATION = "Content-Duration";
    private Context mContext;
    private VoicemailRepo mVoicemailRepo;
    private GreetingRepo mGreetingsRepo;
    private FileStore mFileStore;
    private VoicemailClient mVoicemailClient;
    private co.selrania.omtp.mailbox.Mailbox mMailbox;
    private ContactService mContactService;
    /**
     * Value written to and matched against the "user" column of local rows; null means no usable
     * activation, and the voicemail queries, notifications and badge update then return empty,
     * zero or nothing.
     */
    private String mSimSerial;
    /**
     * One logger instance is shared with the remote mailbox as its error handler, and
     * setActivation keeps its activation in step with the current connection.
     */
    private ErrorLogger mErrorLogger = new ErrorLogger();

    public Mailbox(Context context, VoicemailRepo voicemailRepo, GreetingRepo greetingRepo, FileStore fileStore,
                   VoicemailClient voicemailClient, co.selrania.omtp.mailbox.Mailbox mailbox, ContactService contactService) {
        mContext = context;
        mVoicemailRepo = voicemailRepo;
        mGreetingsRepo = greetingRepo;
        mFileStore = fileStore;
        mContactService = contactService;
        mVoicemailClient = voicemailClient;
        mMailbox = mailbox;

        // set up error logging
        mailbox.setErrorHandler(mErrorLogger);

        // connect mailbox to active activation (if any)
        reconnect(mVoicemailClient.getActivation());

        // Runs after reconnect because the badge count needs mSimSerial, which reconnect has just
        // set or cleared.
        updateUnreadCounter();
    }

    /**
     * Updates only the error logger; clearing the stored activation in the voicemail client is
     * done separately by the callers that handle authentication errors.
     */
    private void setActivation(Activation activation) {
        mErrorLogger.setActivation(activation);
    }

    /**
     * Clears all data associated with the mailbox
     */
    public void clear() {
        // Wipes local voicemail rows, greeting rows and all stored audio, then resets the unsynced
        // counter; the server is not touched, so a later sync can fill the store again.
        mVoicemailRepo.deleteAll();
        mGreetingsRepo.deleteAll();
        mFileStore.removeAll();

        mMailbox.clearUnsyncedMessagesCount(mContext);

        updateUnreadCounter();
    }

    /**
     * Any remote operation is chained behind this Completable. An AuthenticationErrorException
     * clears the activation both in the error logger and in the voicemail client, but doOnError
     * does not swallow it, so subscribers still receive the error. Other errors pass through
     * without clearing anything.
     */
    private Completable connect() {
        return mMailbox.connect()
                .doOnError(throwable -> {
                    if (throwable instanceof AuthenticationErrorException) {
                        setActivation(null);
                        mVoicemailClient.clearActivation();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Accepts null or an activation without credentials. In both cases the serial stays null and
     * connectWith receives a null configuration.
     */
    public void reconnect(Activation activation) {
        setActivation(activation);

        // Cleared before the check so that a missing or empty activation leaves no serial from an
        // earlier account, which keeps local queries from returning the old account's rows.
        mSimSerial = null;
        MailboxConfiguration mailboxConfiguration = null;
        if (activation != null && activation.hasActivation()) {
            log("Connecting with " + activation.getUsername() + " to " + activation.getHostname());
            mailboxConfiguration = new MailboxConfiguration(activation.getUsername(), activation.getPassword(),
                    activation.getHostname(), activation.getPort());
            mailboxConfiguration.setTlsConnection(activation.isTls());
            mailboxConfiguration.setDigestMd5(activation.isDigestAuth());

            // With pinning on, the configuration also gets the app's certificates directory; with
            // it off, only the flag is set.
            if (activation.useCertificatePinning()) {
                mailboxConfiguration.setCertificatePinning(true);
                mailboxConfiguration.setCertificatesPath(Certificates.getCertificatesDir(mContext));
            } else {
                mailboxConfiguration.setCertificatePinning(false);
            }

            mSimSerial = activation.getSimSerial();
        }

        // Called on every path, so the wrapped mailbox always receives the latest configuration,
        // null included.
        mMailbox.connectWith(mailboxConfiguration);
    }

    public void notifyUnsyncedMessagesAvailable(int unsyncMessageCount, String latestUnsyncedSender) {
        mMailbox.notifyUnsyncedMessagesAvailable(mContext, unsyncMessageCount, latestUnsyncedSender);
    }

    public int getUnsyncedMessageCount() {
        return mMailbox.getUnsyncedMessageCount(mContext);
    }

    public String getLatestUnsyncedMessage() {
        return mMailbox.getLatestUnsyncedMessage(mContext);
    }

    /**
     * The new PIN is sent only after connect completes. An authentication failure here clears the
     * activation just as it does in connect, and the error still reaches the subscriber.
     */
    public Completable setPin(CharSequence pin) {
        // ensure IMAP connection
        return connect()
                .andThen(mMailbox.setPin("2580", pin.toString())
                        .doOnError(throwable -> {
                            if (throwable instanceof AuthenticationErrorException) {
                                setActivation(null);
                                mVoicemailClient.clearActivation();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Runs closeNut on the wrapped mailbox once connect has completed; a connect error skips that
     * call.
     */
    public Completable closeNut() {
        // ensure IMAP connection
        return connect()
                .andThen(mMailbox.closeNut()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    /*
     * Voicemails
     */

    public List<Voicemail> getLocalVoicemails() {
        // Without a serial there is no account to match, so an empty list is returned without
        // querying the repository.
        if (mSimSerial == null) {
            return new Vector<>(0);
        }

        // Inbox view: rows that are not deleted, are fully downloaded and belong to the current
        // serial, where an archived value of "0" or an empty string both count as not archived.
        // Results are ordered newest first by "created".
        return mVoicemailRepo.select().where(
                new AndFilter(
                        new EqualsFilter("deleted", "0"),
                        new OrFilter(
                                new EqualsFilter("archived", "0"),
                                new EqualsFilter("archived", "")
                        ),
                        new EqualsFilter("downloaded", "1"),
                        new EqualsFilter("user", mSimSerial)
                )
        ).orderBy(
                OrderBy.create("created", Order.DESC)
        ).all();
    }

    /**
     * Uses the same conditions as getLocalVoicemails plus seen = "0", and casts the repository's
     * count to int.
     */
    public int getLocalUnlistenedVoicemailsCount() {
        if (mSimSerial == null) {
            return 0;
        }

        return (int) mVoicemailRepo.select().where(
                new AndFilter(
                        new EqualsFilter("deleted", "0"),
                        new OrFilter(
                                new EqualsFilter("archived", "0"),
                                new EqualsFilter("archived", "")
                        ),
                        new EqualsFilter("downloaded", "1"),
                        new EqualsFilter("seen", "0"),
                        new EqualsFilter("user", mSimSerial)
                )
        ).count();
    }

    /**
     * Archived but not deleted rows of the current serial. Only rows with archived = "1" match
     * here, so a row with an empty archived value shows up in the inbox list instead.
     */
    public List<Voicemail> getLocalArchivedVoicemails() {
        if (mSimSerial == null) {
            return new Vector<>(0);
        }

        return mVoicemailRepo.select().where(
                new AndFilter(
                        new EqualsFilter("archived", "1"),
                        new EqualsFilter("deleted", "0"),
                        new EqualsFilter("downloaded", "1"),
                        new EqualsFilter("user", mSimSerial)
                )
        ).orderBy(
                OrderBy.create("created", Order.DESC)
        ).all();
    }

    /*
     * Greetings
     */

    public List<Greeting> getLocalGreetings() {
        // Greetings are filtered only by download state and serial, with no deleted or archived
        // conditions, and are returned newest first.
        return mGreetingsRepo.select().where(
                new AndFilter(
                        new EqualsFilter("downloaded", "1"),
                        new EqualsFilter("user", mSimSerial)
                )
        ).orderBy(
                OrderBy.create("created", Order.DESC)
        ).all();
    }

    public List<Greeting> getLocalPersonalGreetings() {
        // Same as getLocalGreetings, limited to rows whose type column, copied from the greeting
        // type header, equals "normal-greeting".
        return mGreetingsRepo.select().where(
                new AndFilter(
                        new EqualsFilter("downloaded", "1"),
                        new EqualsFilter("user", mSimSerial),
                        new EqualsFilter("type", "normal-greeting")
                )
        ).orderBy(
                OrderBy.create("created", Order.DESC)
        ).all();
    }

    /*
     * Save state in mailbox
     */

    public void markAsCorruptDownload(Message message) {
        // The message's mailbox name decides its kind: "INBOX" means a Voicemail, and anything
        // else is cast to Greeting below.
        boolean isVoicemail = "INBOX".equals(message.getMailbox());
        if (isVoicemail) {
            log("Mark voicemail " + message.getId() + " as corrupted download");
        } else {
            log("Mark greeting " + message.getId() + " as corrupted download");
        }

        // The row is saved as not downloaded and its file is removed before the new download
        // starts, so the local lists stop showing it while the download runs.
        message.setDownloaded(false);
        if (isVoicemail) {
            mVoicemailRepo.update((Voicemail) message);
        } else {
            mGreetingsRepo.update((Greeting) message);
        }

        mFileStore.remove(message.getFilename());

        // Fire-and-forget: the method returns at once and the re-download runs on its own
        // subscription. Only failure has an effect; success is already recorded in the database by
        // downloadMessage.
        connect().andThen(downloadMessage(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
        ).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // delete message if re-download failed
                if (isVoicemail) {
                    // If connecting or downloading fails, the row is removed entirely instead of
                    // staying in the database marked as not downloaded.
                    mVoicemailRepo.deleteById(message.getId());
                } else {
                    mGreetingsRepo.deleteById(message.getId());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Marks given {@link Voicemail} as notified
     */
    public void markAsNotified(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as notified");

        // Only the local notified flag is set; dirty stays unchanged, so this state is never sent
        // to the server.
        voicemail.setNotified(true);
        mVoicemailRepo.update(voicemail);
    }

    /**
     * Marks given {@link Voicemail} as seen, used for saving the 'listened' state
     */
    public void markAsSeen(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as seen");

        // Setting dirty queues a remote seen flag for the next updateFlags or updateAllFlags call.
        voicemail.setSeen(true);
        voicemail.setDirty(true);
        mVoicemailRepo.update(voicemail);

        updateUnreadCounter();
    }

    /**
     * Marks given {@link Voicemail} as unseen, used for saving the 'listened' state
     */
    public void markAsUnseenLocally(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as unseen");

        // dirty is not set here, so nothing is sent to the server. A later sync overwrites this if
        // the server reports the message as seen, because saveIMAPMessageAsVoicemail keeps local
        // seen only when the remote copy is unseen.
        voicemail.setSeen(false);
        mVoicemailRepo.update(voicemail);

        updateUnreadCounter();
    }

    /**
     * Marks given {@link Voicemail} as archived, used for saving the 'archived' state
     */
    public void markAsArchived(String messageId) {
        // An unknown id is silently ignored.
        Voicemail voicemail = mVoicemailRepo.findById(messageId);
        if (voicemail != null) {
            markAsArchived(voicemail);
        }
    }

    public void markAsArchived(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as archived");

        // Archived rows get a deleted flag and an expunge on the next flag sync, but the row and
        // its audio file stay local and the row is listed by getLocalArchivedVoicemails.
        voicemail.setDeleted(false);
        voicemail.setArchived(true);
        voicemail.setDirty(true);
        mVoicemailRepo.update(voicemail);

        NotificationService.cancelNotification(mContext, voicemail);

        updateUnreadCounter();
    }

    /**
     * Goes through the archived list for the current serial, so with no serial the list is empty
     * and nothing is deleted.
     */
    public void markAllArchivedAsDeleted() {
        log("Mark all archived voicemails as deleted");
        List<Voicemail> voicemails = getLocalArchivedVoicemails();
        for (Voicemail voicemail : voicemails) {
            markAsDeleted(voicemail);
        }
    }

    /**
     * Marks given {@link Voicemail} as deleted, used for saving the 'archived' state
     */
    public void markAsDeleted(String messageId) {
        // An unknown id is silently ignored.
        Voicemail voicemail = mVoicemailRepo.findById(messageId);
        if (voicemail != null) {
            markAsDeleted(voicemail);
        }
    }

    public void markAsDeleted(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as deleted");

        // Deleted rows are also marked archived and dirty, so the flag sync sends them down the
        // same deleted-flag-and-expunge path; unlike archiving, the local audio file is removed at
        // once.
        voicemail.setDeleted(true);
        voicemail.setArchived(true);
        voicemail.setDirty(true);
        mVoicemailRepo.update(voicemail);

        mFileStore.remove(voicemail.getFilename());

        NotificationService.cancelNotification(mContext, voicemail);

        updateUnreadCounter();
    }

    /**
     * Marks given {@link Voicemail} as recalled, used for saving the 'archived' state
     */
    public void markAsRecalled(Voicemail voicemail) {
        log("Mark voicemail " + voicemail.getId() + " as recalled");

        // dirty is cleared, not set, so a flag sync sends nothing for this row. Flags already
        // pushed stay on the server until a later change marks the row dirty again.
        voicemail.setDeleted(false);
        voicemail.setArchived(false);
        voicemail.setDirty(false);
        mVoicemailRepo.update(voicemail);

        updateUnreadCounter();
    }

    /*
     * Sync with mailbox
     */

    public Completable updateFlags(String messageId) {
        // An unknown id yields a Completable that completes at once, so callers need no null
        // check.
        Voicemail voicemail = mVoicemailRepo.findById(messageId);
        if (voicemail != null) {
            return updateFlags(voicemail);
        }
        return Completable.complete();
    }

    /**
     * Updates flags remotely with parameter flags, used for syncing the 'listened' or 'archived' state
     */
    public Completable updateFlags(Voicemail voicemail) {
        // Connects first, then pushes this one voicemail's pending state.
        return connect()
                .andThen(updateFlagsWhileConnected(voicemail)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                );
    }

    /**
     * Updates flags remotely with parameter flags, used for syncing the 'listened' or 'archived' state
     */
    private Completable updateFlagsWhileConnected(final Voicemail voicemail) {
        // check if message state is dirty and to-be synced
        if (!voicemail.isDirty()) {
            return Completable.complete();
        }

        // Archived takes priority over seen. For example, a dirty row that is both archived and
        // seen only gets the deleted flag and an expunge, never a separate seen flag.
        if (voicemail.isArchived()) {
            // add deleted flag to remote voicemail message
            return mMailbox.addDeletedFlag("INBOX", voicemail.getUid())
                    .doOnError(throwable -> {
                        if (throwable instanceof AuthenticationErrorException) {
                            setActivation(null);
                            mVoicemailClient.clearActivation();
                        }
                    })
                    .andThen(mMailbox.expunge("INBOX"))
                    .doOnComplete(() -> {
                        // sync completed, mark as not dirty anymore
                        voicemail.setDirty(false);
                        // dirty is cleared only after both the deleted flag and the expunge of
                        // INBOX have completed, so a failure at either step keeps the row queued
                        // for the next sync.
                        mVoicemailRepo.update(voicemail);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread());
        }

        // Reached only when the row is dirty and not archived.
        if (voicemail.isSeen()) {
            return mMailbox.addSeenFlag("INBOX", voicemail.getUid())
                    .doOnError(throwable -> {
                        if (throwable instanceof AuthenticationErrorException) {
                            setActivation(null);
                            mVoicemailClient.clearActivation();
                        }
                    })
                    .doOnComplete(() -> {
                        // sync completed, mark as not dirty anymore
                        voicemail.setDirty(false);
                        mVoicemailRepo.update(voicemail);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread());
        }

        // A dirty row that is neither archived nor seen, such as one recalled after an earlier
        // change, sends nothing here and keeps its dirty flag.
        return Completable.complete();
    }

    public Completable updateAllFlags() {
        // The dirty rows are read when this method is called, not when the Completable is
        // subscribed. The query is not limited to the current serial.
        List<Voicemail> voicemails = mVoicemailRepo.select().where(
                new EqualsFilter("dirty", "1")
        ).all();

        // Each voicemail's errors are turned into completion, so one failed update neither stops
        // the rest nor fails the sync; failed rows stay dirty. The stream fails only if connect
        // fails.
        return connect()
                .andThen(Flowable.fromIterable(voicemails)
                        .flatMapCompletable(voicemail ->
                                updateFlagsWhileConnected(voicemail)
                                        .onErrorComplete()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                );
    }

    /**
     * Selects default (api Standard Greeting) greeting
     */
    public Completable selectDefaultGreeting() {
        // ensure IMAP connection
        return connect()
                .andThen(mMailbox.fetchMessages("GREETINGS")
                        .filter(message -> message.isGreetingOn())
                        .flatMapCompletable(message -> {
                            // deselect currently selected greeting
                            return mMailbox.removeCustomFlag("GREETINGS", message.getUid(), "$CNS-Greeting-On");
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .andThen(syncAllGreetings());
    }

    /**
     * Selects greeting, used for saving the 'active' state
     */
    public Completable selectGreeting(Greeting greeting) {
        // Delegates by uid, so only the greeting's server uid is used and its other local fields
        // are ignored.
        return selectGreeting(greeting.getUid());
    }

    /**
     * Every greeting that has the greeting-on flag is first cleared, then the flag is added to the
     * requested uid, and a full greeting sync follows. For example, with uid 3 on and uid 7
     * requested, 3 loses the flag, 7 gains it, and the local selected states are refreshed from
     * the server.
     */
    public Completable selectGreeting(long uid) {
        // ensure IMAP connection
        return connect()
                .andThen(mMailbox.fetchMessages("GREETINGS")
                        .filter(message -> message.isGreetingOn())
                        .flatMapCompletable(message -> {
                            // deselect currently selected greeting
                            return mMailbox.removeCustomFlag("GREETINGS", message.getUid(), "$CNS-Greeting-On");
                        })
                        .andThen(mMailbox.addCustomFlag("GREETINGS", uid, "$CNS-Greeting-On"))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .andThen(syncAllGreetings());
    }

    /*
     * Fetch / save messages from/to IMAP mailbox
     */

    private Observable<co.selrania.omtp.Message> fetchIMAPMessagesFromMailbox(String mailbox) {
        // share() lets any number of subscribers use one upstream fetch while it is active,
        // instead of starting a server fetch for each of them.
        return mMailbox.fetchMessages(mailbox)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .share();
    }

    /**
     * Fetches the full body bytes of one stored message, using the mailbox name and uid the
     * message carries.
     */
    private Single<byte[]> fetchRawMessage(Message message) {
        return mMailbox.fetchMessageBody(message.getMailbox(), message.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sync all (new) local {@link Voicemail}s with the mailbox
     */
    public Completable syncAllVoicemails() {
        // Pending local flags are pushed before the fetch, so the server's copies already reflect
        // local changes when they are merged back. Each fetched message is saved, and only
        // messages not yet downloaded start a download, whose errors are swallowed so one bad
        // download does not fail the sync. The unsynced count is cleared only on success, while
        // the badge is refreshed on success, error or disposal.
        return updateAllFlags()
                .andThen(fetchIMAPMessagesFromMailbox("INBOX")
                        .map(this::saveIMAPMessageAsVoicemail)
                        .flatMapCompletable(message -> {
                            if (message.isDownloaded()) {
                                return Completable.complete();
                            } else {
                                return downloadMessage(message)
                                        .onErrorComplete();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                )
                // reset the unsynced message count once the sync has completed
                .doOnComplete(() -> mMailbox.clearUnsyncedMessagesCount(mContext))
                .doFinally(this::updateUnreadCounter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sync all (new) local {@link Greeting}s with the mailbox
     */
    public Completable syncAllGreetings() {
        // Works by marking: every local greeting is marked dirty, greetings still on the server
        // are saved again, and whatever the repository still reports as dirty afterwards is
        // deleted together with its audio file. Undownloaded greetings are fetched with errors
        // swallowed.
        return connect()
                .andThen(Observable.just(1)
                        .flatMap(unused -> {
                            // Runs inside flatMap, so the marking happens at subscription time
                            // after connect succeeds, not when the chain is built.
                            mGreetingsRepo.markAllDirty();
                            return fetchIMAPMessagesFromMailbox("GREETINGS");
                        })
                        .map(this::saveIMAPMessageAsGreeting)
                        .flatMapCompletable(message -> {
                            if (message.isDownloaded()) {
                                return Completable.complete();
                            } else {
                                return downloadMessage(message)
                                        .onErrorComplete();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                )
                .andThen(
                        Observable.defer(() ->
                                Observable.fromIterable(mGreetingsRepo.getAllDirtyGreetings()))
                                .doOnEach(new Observer<Greeting>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Greeting greeting) {
                                        // remove stale greetings together with their audio files
                                        mFileStore.remove(greeting.getFilename());
                                        // Observable.defer delays the dirty-greetings query until
                                        // this step is subscribed, which is after the fetch and
                                        // save step has completed, so it sees the result of that
                                        // merge.
                                        mGreetingsRepo.deleteById(greeting.getId());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                })
                                .flatMapCompletable(greeting -> Completable.complete())
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a notification for every downloaded, unseen, not archived, not deleted voicemail of
     * the current serial, using the passed context. It does not mark them as notified itself.
     */
    public void publishNotifications(Context context, boolean unnotifiedOnly) {
        if (mSimSerial == null) {
            return;
        }

        AndFilter andFilter = new AndFilter(
                new EqualsFilter("downloaded", "1"),
                new EqualsFilter("seen", "0"),
                new EqualsFilter("archived", "0"),
                new EqualsFilter("deleted", "0"),
                new EqualsFilter("user", mSimSerial)
        );

        if (unnotifiedOnly) {
            // With unnotifiedOnly set, voicemails already marked as notified are left out, so
            // repeated calls do not notify the same message again.
            andFilter.and(new EqualsFilter("notified", "0"));
        }

        List<Voicemail> voicemails = mVoicemailRepo.select().where(andFilter).all();
        for (Voicemail voicemail : voicemails) {
            NotificationService.buildNotification(context, voicemail);
        }
    }

    /**
     * Save the given IMAP message persistently as a local {@link Voicemail}
     */
    private Voicemail saveIMAPMessageAsVoicemail(co.selrania.omtp.Message message) {
        // A fresh row is built from the server copy and then merged with any existing row that has
        // the same message id.
        Voicemail voicemail = new Voicemail();
        voicemail.setUser(mSimSerial);
        voicemail.setId(message.getMessageId());
        voicemail.setUid(message.getUid());

        voicemail.setEncodedSender(SenderFormatter.encodeSender(message.getSender()));

        voicemail.setCreated(message.getCreated());

        // The header text is parsed with Integer.parseInt, so a non-numeric value throws, and the
        // throw ends the surrounding sync stream with an error. Without the header, duration is
        // left unset.
        String contentDuration = message.header(CONTENT_DURATION);
        if (contentDuration != null) {
            voicemail.setDuration(Integer.parseInt(contentDuration));
        }

        voicemail.setSeen(message.isSeen());
        // A server-side deleted flag is stored locally as archived.
        voicemail.setArchived(message.isDeleted());

        // check if voicemail is already in mailbox
        Voicemail oldVoicemail = mVoicemailRepo.findById(voicemail.getId());
        // Merge rules for a known message: notified is kept once set; local seen is kept when the
        // server says unseen, while a remote seen always wins; and while the old row is dirty, its
        // dirty and archived values replace the server's. For example, a dirty row archived
        // locally whose server copy is not yet deleted stays archived and dirty, so the next flag
        // sync still pushes it.
        if (oldVoicemail != null) {
            // preserve already notified status
            if (oldVoicemail.isNotified()) {
                voicemail.setNotified(true);
            }

            // preserve seen status when not seen remotely
            if (!voicemail.isSeen()) {
                voicemail.setSeen(oldVoicemail.isSeen());
            }

            // preserve dirty status if local state is not synced yet
            if (oldVoicemail.isDirty()) {
                voicemail.setDirty(true);
                // preserve archived value when message is dirty
                voicemail.setArchived(oldVoicemail.isArchived());
            }
        }

        // Download state comes from whether the audio file exists, not from the old row, so a
        // missing file sends the message back into the download path.
        voicemail.setDownloaded(mFileStore.contains(voicemail.getFilename()));

        // The contact lookup runs only when READ_CONTACTS is granted and the sender is not a
        // private number. Without a match, the contact field keeps its default value.
        if (PermissionUtil.hasPermission(mContext, Manifest.permission.READ_CONTACTS)) {
            if (!SenderFormatter.isPrivateNumber(voicemail)) {
                ContactService.ContactLookup lookup = mContactService.lookupContact(mContext, SenderFormatter.format(voicemail));
                if (lookup != null) {
                    voicemail.setContact(SenderFormatter.encodeSender(lookup.lookupMsisdn));
                }
            }
        }

        // The earlier lookup decides between update and add, so the same message id never produces
        // a second row.
        if (oldVoicemail != null) {
            mVoicemailRepo.update(voicemail);
        } else {
            mVoicemailRepo.add(voicemail);
        }

        return voicemail;
    }

    /**
     * Save the given IMAP message persistently as a local {@link Greeting}
     */
    private Greeting saveIMAPMessageAsGreeting(co.selrania.omtp.Message message) {
        // Greetings are rebuilt wholesale from the server copy with no merge of local state;
        // addOrReplace then overwrites any existing row.
        Greeting greeting = new Greeting();
        greeting.setUser(mSimSerial);
        greeting.setId(message.getMessageId());
        greeting.setUid(message.getUid());

        // selected mirrors the server's greeting-on flag, so local selection changes only through
        // the server, as in selectGreeting.
        greeting.setSelected(message.isGreetingOn());
        greeting.setCreated(message.getCreated());

        String contentDuration = message.header(CONTENT_DURATION);
        if (contentDuration != null) {
            greeting.setDuration(Integer.parseInt(contentDuration));
        }

        // The type comes straight from the greeting type header; getLocalPersonalGreetings later
        // matches it against "normal-greeting".
        greeting.setType(message.header("X-CNS-Greeting-Type"));

        //set the download status
        greeting.setDownloaded(mFileStore.contains(greeting.getFilename()));

        // inserts the greeting or replaces the existing one
        mGreetingsRepo.addOrReplace(greeting);

        return greeting;
    }

    /**
     * The fetched body is written to the message's filename and the matching repository row is
     * marked downloaded. toObservable is needed because retryWhen is applied to an Observable, and
     * firstOrError turns the result back into a Single.
     */
    private Completable downloadMessage(final Message message) {
        // message is not downloaded yet or downloaded partially
        // start the download and add back off until content has been downloaded
        final String filename = message.getFilename();

        // A failed body fetch is retried with back-off and then ends in an error, as does a false
        // result from the file store, so the message stays not downloaded.
        return fetchRawMessage(message)
                .doOnSuccess(bytes -> log("Download raw message for uid " + message.getUid() + " success, downloaded " + bytes.length + " bytes"))
                .toObservable()
                .doOnError(throwable -> log("Download raw message for uid " + message.getUid() + " raised an error!"))
                .retryWhen(new RetryWithDelay(5, 30 * 1000))
                .firstOrError()
                .map(bytes -> {
                    // The branch is chosen by mailbox name: "GREETINGS" updates the greeting row,
                    // any other mailbox updates the voicemail row with the same id.
                    if ("GREETINGS".equals(message.getMailbox())) {
                        Greeting greeting = mGreetingsRepo.findById(message.getId());
                        if (mFileStore.save(filename, bytes)) {
                            greeting.setDownloaded(true);
                            mGreetingsRepo.addOrReplace(greeting);
                        } else {
                            throw new Exception("Couldn't save greeting audio file");
                        }
                    } else {
                        // An Exception thrown inside map becomes the stream's error, so a failed
                        // save reaches the logging below and the caller's error handling, such as
                        // the row deletion in markAsCorruptDownload.
                        if (mFileStore.save(filename, bytes)) {
                            Voicemail voicemail = mVoicemailRepo.findById(message.getId());
                            voicemail.setDownloaded(true);
                            mVoicemailRepo.addOrReplace(voicemail);
                        } else {
                            throw new Exception("Couldn't save voicemail audio file");
                        }
                    }
                    return true;
                })
                .flatMapCompletable(bytes -> Completable.complete())
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(() -> log("Save single message with id " + message.getId() + " succeeded"))
                .doOnError(throwable -> log("Save single message with id " + message.getId() + " failed - " + throwable.getMessage()));
    }

    /**
     * Order: connect, clear the current greeting selection, then upload the recording from the
     * recorder's unsaved file path with the given type and technicalType, then sync greetings.
     * selectDefaultGreeting already connects and syncs on its own, so greetings are synced twice.
     */
    public Completable createAndActivateGreeting(int type, String technicalType) {
        return connect()
                .andThen(selectDefaultGreeting()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .andThen(mMailbox.createGreeting(type, GreetingsRecorder.getUnsavedRecordingFilepath(mContext), technicalType)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                )
                .andThen(syncAllGreetings());
    }

    /**
     * Public so that callers outside this class can write with the same tag.
     */
    public void log(String msg) {
        DebugLogging.log(TAG, msg);
    }

    /**
     * The badge is changed only when the launcher supports counters and a serial is set. With no
     * serial, the previous badge value stays as it is.
     */
    private void updateUnreadCounter() {
        if (ShortcutBadger.isBadgeCounterSupported(mContext) && mSimSerial != null) {
            AndFilter andFilter = new AndFilter(
                    new EqualsFilter("downloaded", "1"),
                    new EqualsFilter("seen", "0"),
                    new EqualsFilter("archived", "0"),
                    new EqualsFilter("deleted", "0"),
                    new EqualsFilter("user", mSimSerial)
            );

            // Uses the same conditions as publishNotifications without the notified filter, and
            // the long count is cast to int for the badge library.
            long count = mVoicemailRepo.select().where(andFilter).count();
            ShortcutBadger.applyCount(mContext, (int) count);
        }
    }
}
