/*
 * Drives the voicemail list screen for either the inbox or the trash, choosing behaviour from the
 * mailbox type given at construction. Loading reads cached voicemails from the mailbox model, and
 * for the inbox it also runs a network sync whose completion or error ends by re-reading the cache
 * through sendDataToView and reporting status to the view. Message actions such as recall,
 * archive, delete and clean trash first change the mailbox's local state and then redraw the view
 * from it. The sync subscription lives in a CompositeDisposable that each new sync clears, so only
 * the latest sync can update the view.
 */
package co.selrania.kpnvvm.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

import co.selrania.android.utils.network.ConnectivityUtils;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.provider.VoicemailFileProvider;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.utils.RetryWithDelay;
import co.selrania.kpnvvm.core.utils.SenderFormatter;
import co.selrania.kpnvvm.core.utils.TimestampFormatter;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;
import co.selrania.omtp.mailbox.AuthenticationErrorException;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.text.Normalizer;
import java.util.List;

public class MainPresenter implements Mailbox.Presenter {
    private Context mContext;
    private int mMailboxType;
    /**
     * Model object that owns the cached voicemails and their local flags; every list passed to
     * showData is read from it.
     */
    private co.selrania.kpnvvm.core.model.pojo.Mailbox mMailbox;
    private VoicemailClient mVoicemailClient;
    private FileStore mFileStore;
    private ContactService mContactService;

    private Mailbox.View mView;
    /**
     * Holds only the sync subscription and is cleared at the start of each sync; the other
     * subscriptions in this class are not added here.
     */
    private CompositeDisposable mDisposables;

    public MainPresenter(Context context,
                         int mailboxType,
                         co.selrania.kpnvvm.core.model.pojo.Mailbox mailbox,
                         VoicemailClient voicemailClient,
                         FileStore fileStore,
                         ContactService contactService,
                         Mailbox.View view) {
        super();
        mContext = context;
        mMailboxType = mailboxType;
        mMailbox = mailbox;
        mVoicemailClient = voicemailClient;
        mFileStore = fileStore;
        mContactService = contactService;
        mView = view;
        mDisposables = new CompositeDisposable();
    }

    @Override
    public int getMailboxType() {
        return mMailboxType;
    }

    @Override
    public void loadMessages() {
        // Inbox: show the spinner, then either fall back to cached data offline or show any cached
        // data at once and start a sync.
        if (mMailboxType == Mailbox.INBOX) {
            mView.showForegroundLoading();
            // Offline, the cached data or the empty state is shown first and the no-internet
            // message after it, and no sync is attempted.
            if (!ConnectivityUtils.hasNetworkConnection(mContext)) {
                sendDataToView();
                mView.showNoInternet();
                return;
            }
            List<Voicemail> localVoicemails = mMailbox.getLocalVoicemails();
            // An empty cache is not shown here, so the empty state is decided only after the sync,
            // by sendDataToView.
            if (!localVoicemails.isEmpty()) {
                mView.showData(localVoicemails);
            }
            syncMessages();
        }
        // The trash lists only locally archived messages and never syncs.
        if (mMailboxType == Mailbox.TRASH) {
            sendDataToView();
        }
    }

    @Override
    public void loadLocalMessages() {
        sendDataToView();
    }

    @Override
    public void reloadMessages() {
        // Either sync callback turns this loading indicator off again.
        mView.showBackgroundLoading(true);
        syncMessages();
    }

    private void syncMessages() {
        // Clearing disposes any sync still running, so its callbacks can no longer reach the view.
        mDisposables.clear();
        mDisposables.add(mMailbox.syncAllVoicemails()
                .toObservable()
                .retryWhen(new RetryWithDelay(3, 1000))
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onComplete() {
                        sendDataToView();
                        mView.showBackgroundLoading(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Cached data is shown even after a failed sync, before the error message.
                        sendDataToView();
                        // A timeout or a missing connection is reported as no internet; with a
                        // connection, an authentication failure gets its own message and anything
                        // else the generic error.
                        if (ConnectivityUtils.hasNetworkConnection(mContext) && !(error instanceof SocketTimeoutException)) {
                            if (error instanceof AuthenticationErrorException) {
                                mView.showAuthenticationError();
                            } else {
                                mView.showErrorMessage();
                            }
                        } else {
                            mView.showNoInternet();
                        }
                        mView.showBackgroundLoading(false);
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                }));
    }

    private void sendDataToView() {
        if (mMailboxType == Mailbox.INBOX) {
            List<Voicemail> localVoicemails = mMailbox.getLocalVoicemails();
            int count = mMailbox.getUnsyncedMessageCount();
            // The empty state needs both no cached voicemails and no unsynced messages; with 0
            // cached and 2 unsynced, showData is called with the empty list.
            if (localVoicemails.isEmpty() && count == 0) {
                mView.showEmpty();
            } else {
                // Marking runs before display, so each voicemail the view receives is flagged
                // notified both in the mailbox and in memory.
                markAsNotified(localVoicemails);
                mView.showData(localVoicemails);
            }
        }
        if (mMailboxType == Mailbox.TRASH) {
            List<Voicemail> localVoicemails = mMailbox.getLocalArchivedVoicemails();
            if (!localVoicemails.isEmpty()) {
                mView.showData(localVoicemails);
            } else {
                mView.showEmpty();
            }
        }
    }

    private void markAsNotified(List<Voicemail> messages) {
        for (Voicemail message : messages) {
            // Setting the in-memory flag after persisting makes a later pass skip this message.
            if (!message.isNotified()) {
                mMailbox.markAsNotified(message);
                message.setNotified(true);
            }
        }
    }

    @Override
    public void onRequestContactsPermission(FragmentActivity activity, final Runnable callback) {
        // The stored asked flag is needed because shouldShowRequestPermissionRationale returns
        // false both before the first request and after a permanent denial.
        boolean asked = PermissionUtil.hasAskedPermission(activity, Manifest.permission.READ_CONTACTS);
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS);

        if (asked && !showRationale) {
            // The permission is permanently denied.
            // Open the settings page of the application so the user can maybe change their mind.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            return;
        }

        // Recorded before the request, so the next call can tell a permanent denial from a first
        // request.
        PermissionUtil.markPermissionAsked(activity, Manifest.permission.READ_CONTACTS);

        RxPermissions rxPermissions = new RxPermissions(activity);
        // This subscription is not tracked in mDisposables; the callback runs only when the
        // permission is granted and may be null.
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean success) {
                if (success && callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onCleanTrash() {
        // loadMessages then redraws the list; in the trash it shows the remaining archived
        // messages or the empty state.
        mMailbox.markAllArchivedAsDeleted();
        loadMessages();
    }

    @Override
    public void onMessageDeleted() {
        sendDataToView();
    }

    @Override
    public void onShareMessage(Voicemail voicemail) {
        // The view must be an Activity to build the share chooser; otherwise sharing does nothing.
        if (!(mView instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) mView;

        CharSequence date = TimestampFormatter.formatDate(mContext, voicemail.getCreated());
        String sender;

        if (!SenderFormatter.isPrivateNumber(voicemail)) {
            ContactService.ContactLookup lookup = null;
            if (PermissionUtil.hasPermission(mContext, Manifest.permission.READ_CONTACTS)) {
                lookup = mContactService.lookupContact(mContext, SenderFormatter.format(voicemail));
            }

            if (lookup != null && !TextUtils.isEmpty(lookup.name)) {
                // NFD splits accented letters into a base letter plus a combining mark, which the
                // filter drops along with every character that is not whitespace, an ASCII letter
                // or digit, a dot or a hyphen, so 'José' becomes 'Jose'.
                sender = Normalizer.normalize(lookup.name, Normalizer.Form.NFD).replaceAll("[^\\sa-zA-Z0-9.-]", "");
            } else {
                // Without a contact name only the digits remain, so a formatted number such as
                // '+31 6 1234' gives '3161234'.
                sender = SenderFormatter.format(voicemail).replaceAll("[^0-9]", "");
            }
        } else {
            // A private number puts the localized private-number text, lowercased, into the file
            // name.
            sender = mContext.getString(R.string.core_txt_privatenumber).toLowerCase();
        }

        // The resource formats the date and sender into a name and '.amr' is appended; the same
        // name goes to the file store and to the provider URI, so both calls must use it
        // unchanged.
        String shareFilename = mContext.getResources().getString(R.string.main_detail_share_filename, date, sender) + ".amr";
        mFileStore.shareAs(voicemail.getFilename(), shareFilename);

        Uri fileUri = VoicemailFileProvider.getUri(mContext, shareFilename);
        Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
                .setType("audio/amr")
                .setStream(fileUri)
                .createChooserIntent()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // The chooser starts only when some activity can handle it, and any exception while
            // starting is swallowed.
            if (shareIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(shareIntent);
            }
        } catch (Exception e) {
            // sharing fails silently
        }
    }

    @Override
    public void onShowMessageOptions(VoicemailAudioPlayerLayout audioPlayerLayout) {
        // The menu offered depends on the list: inbox messages and trashed messages get different
        // option sets.
        if (mMailboxType == Mailbox.INBOX) {
            audioPlayerLayout.onShowInboxVoicemailMenu();
        }
        if (mMailboxType == Mailbox.TRASH) {
            audioPlayerLayout.onShowTrashVoicemailMenu();
        }
    }

    @Override
    public void onRecallMessage(Voicemail voicemail) {
        // The recall is recorded in the mailbox and the list redrawn from it.
        mMailbox.markAsRecalled(voicemail);
        sendDataToView();
    }

    @Override
    public void onDeleteMessage(Voicemail voicemail) {
        mMailbox.markAsArchived(voicemail);

        // The view is refreshed from onSubscribe, so the list updates at once with the message
        // already archived locally, without waiting for the flag update; completion and errors
        // change nothing further.
        mMailbox.updateFlags(voicemail)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sendDataToView();
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onPermanentlyDeleteMessage(Voicemail voicemail) {
        // The mailbox marks the message deleted, then the list is redrawn from local data.
        mMailbox.markAsDeleted(voicemail);
        sendDataToView();
    }

}
