/*
 * Shows the trash mailbox's voicemails in a selectable list, and lets the user permanently delete
 * the checked ones or empty the whole trash. onCreate injects the services, then builds a
 * MainPresenter for Mailbox.TRASH and asks it to load messages. The presenter's results come back
 * through the Mailbox.View callbacks below. showData and showEmpty each replace mCollection and
 * then call updateAdapter, which creates the adapter once and afterwards only swaps its
 * collection. The options menu is rebuilt from the adapter's edit-mode flag and the size of
 * mCollection, so changes to either are followed by invalidateOptionsMenu.
 */
package co.selrania.kpnvvm.main.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.TrashbinActivityMainBinding;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.presenter.MainPresenter;
import co.selrania.kpnvvm.main.view.mailbox.CheckedChangeListener;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAdapter;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayoutManager;
import co.selrania.visual.analytics.VoicemailAnalytics;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

/**
 * Acts as both the presenter's view and the adapter's selection listener, so checkbox changes land
 * in onCheckedChange.
 */
public class TrashActivity extends CoreActivity implements Mailbox.View, CheckedChangeListener {
    TrashbinActivityMainBinding mBinding;

    /**
     * Stays null until the first showData or showEmpty call; onCreateOptionsMenu treats null the
     * same as an empty list.
     */
    private ArrayListObservable<Voicemail> mCollection = null;

    //Injected:
    @Inject
    co.selrania.kpnvvm.core.model.pojo.Mailbox mMailbox;
    @Inject
    VoicemailClient mVoicemailClient;
    @Inject
    VoicemailRepo mVoicemailRepo;
    @Inject
    Navigator mNavigator;
    @Inject
    FileStore mFileStore;
    @Inject
    ContactService mContactService;
    @Inject
    VoicemailAnalytics mVoicemailAnalytics;
    //Presenter:
    private MainPresenter mPresenter;
    /**
     * Null until updateAdapter first runs, which is why onReopen, the menu code and onBackPressed
     * check it before use.
     */
    private VoicemailAdapter mAdapter = null;
    private VoicemailLayoutManager mVoicemailLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the analytics call and the presenter constructor
        // below both read the injected fields.
        ApplicationController.getInjectorFrom(this).inject(this);
        mVoicemailAnalytics.trackVoicemailsRemoved();
        mBinding = DataBindingUtil.setContentView(this, R.layout.trashbin_activity_main);
        setSupportActionBar(mBinding.toolbar);
        resetToolbarTitle();
        mVoicemailLayoutManager = new VoicemailLayoutManager(this);
        mBinding.list.setLayoutManager(mVoicemailLayoutManager);
        // The presenter is handed the injected services and bound to the trash mailbox; the
        // activity itself is passed in two parameter positions.
        mPresenter = new MainPresenter(this, Mailbox.TRASH, mMailbox, mVoicemailClient, mFileStore, mContactService, this);
        mPresenter.loadMessages();
    }

    private void resetToolbarTitle() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title removes any "N selected" text that onCheckedChange left in the toolbar.
        setToolbarTitle("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an already running instance triggers a fresh load instead of
        // relying on the list shown before.
        mPresenter.loadMessages();
    }

    @Override
    protected void onReopen() {
        super.onReopen();
        // Clearing the contact cache before reloading the local messages lets the rows pick up
        // contact changes made while the app was away, and notifyDataSetChanged redraws the rows
        // already bound.
        mContactService.clearCache();
        mPresenter.loadLocalMessages();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showNoInternet() {

    }

    @Override
    public void showForegroundLoading() {

    }

    @Override
    public void showBackgroundLoading(boolean enabled) {

    }

    @Override
    public void showAuthenticationError() {
        // An authentication failure leaves the trash and goes to the welcome screen through
        // onOpenWelcome.
        onOpenWelcome();
    }

    @Override
    public void showEmpty() {
        showMessage(getString(R.string.trashbin_empty_title), getString(R.string.trashbin_empty_subtitle));
        // Replacing the collection with an empty one makes the adapter show no rows and makes
        // onCreateOptionsMenu hide Remove all, because the size is 0.
        mCollection = new ArrayListObservable<>(new Vector<>());
        invalidateOptionsMenu();
        updateAdapter();
    }

    @Override
    public void showData(List<Voicemail> listVoicemails) {
        // Reverses showMessage: the list becomes visible and the empty-state texts are hidden.
        mBinding.list.setVisibility(View.VISIBLE);
        mBinding.txtTitle.setVisibility(View.GONE);
        mBinding.txtSubtitle.setVisibility(View.GONE);
        mCollection = new ArrayListObservable<>(listVoicemails);
        updateAdapter();
    }

    /**
     * The first call creates the adapter, enables selection and registers this activity as the
     * listener. Later calls only hand over the new collection, so that wiring is kept. It then
     * shows or hides the contacts-permission footer and refreshes the menu.
     */
    private void updateAdapter() {
        if (mAdapter == null) {
            mAdapter = new VoicemailAdapter(this, mPresenter, mCollection);
            mBinding.list.setAdapter(mAdapter);
            mAdapter.setEditModeEnabled(true);
            mAdapter.setOnCheckedChangeListener(this);
        } else {
            mAdapter.setCollection(mCollection);
        }

        if (!PermissionUtil.hasPermission(this, android.Manifest.permission.READ_CONTACTS)) {
            // updateAdapter is passed as the callback so the footer is checked again after the
            // permission request. Cancel only hides the footer, and it comes back on the next
            // updateAdapter call while the permission is still missing.
            mBinding.footer.btnGrantPermission.setOnClickListener(v -> mPresenter.onRequestContactsPermission(this, this::updateAdapter));
            mBinding.footer.btnCancel.setOnClickListener(v -> mBinding.footer.container.setVisibility(View.GONE));
            mBinding.footer.container.setVisibility(View.VISIBLE);
        } else {
            mBinding.footer.container.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onCheckedChange(List<String> messageIds) {
        // Once the adapter has left edit mode, the plain title is restored. Otherwise the count is
        // shown; for example, three checked ids give "3 " followed by the selected string.
        if (!mAdapter.isInEditMode()) {
            resetToolbarTitle();
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setToolbarTitle(messageIds.size() + " " + this.getString(R.string.main_txt_selected));
        }
        invalidateOptionsMenu();
    }

    private void showMessage(CharSequence title, CharSequence subtitle) {
        mBinding.list.setVisibility(View.GONE);
        mBinding.txtTitle.setVisibility(View.VISIBLE);
        mBinding.txtSubtitle.setVisibility(View.VISIBLE);
        mBinding.txtTitle.setText(title);
        mBinding.txtSubtitle.setText(subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.trashbin_menu_main, menu);
        // All visibility below follows this flag, which is false before the adapter exists.
        boolean editModeOn = mAdapter != null && mAdapter.isInEditMode();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.btnRemoveAll) {
                // Remove all needs both no active selection and at least one voicemail. For
                // example, before the first load mCollection is null, so the item is hidden.
                boolean itemVisible = !editModeOn && mCollection != null && mCollection.size() != 0;
                item.setVisible(itemVisible);
            } else {
                item.setVisible(!editModeOn);
            }
        }
        // This runs after the loop, so it overrides the loop's !editModeOn for this item. As a
        // result, only the multi-delete action shows during selection, and only the other items
        // show outside it.
        MenuItem multiRemove = menu.findItem(R.id.btnMultiDelete);
        multiRemove.setVisible(editModeOn);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.btnRemoveAll:
                AlertDialog removeAllDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.trashbin_alert_deleteall_txt_body)
                        .setPositiveButton(R.string.trashbin_alert_delete_btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Emptying the trash is left entirely to the presenter, and
                                // happens only after the user confirms.
                                mPresenter.onCleanTrash();
                            }
                        })
                        .setNegativeButton(R.string.trashbin_alert_delete_btn_decline, null)
                        .create();
                removeAllDialog.show();
                handled = true;
                break;
            case R.id.btnMultiDelete:
                AlertDialog deleteDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.trashbin_alert_multideletedelete_permanently_txt_body)
                        .setPositiveButton(R.string.main_detail_alert_delete_btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The checked ids are read when the user confirms, not when the
                                // dialog opens.
                                List<String> messageIds = mAdapter.getCheckedIds();
                                // Each id is marked deleted on the mailbox one at a time and then
                                // gathered into a list. After that, selection mode ends, the
                                // presenter is told, and the Completable from updateAllFlags is
                                // what the subscriber waits on. Both subscribeOn and observeOn use
                                // the main thread, so the marking also runs there.
                                Observable.fromArray(messageIds.toArray(new String[messageIds.size()]))
                                        .map(new Function<String, String>() {
                                            @Override
                                            public String apply(
                                                    String messageId) throws Exception {
                                                mMailbox.markAsDeleted(messageId);
                                                return messageId;
                                            }
                                        })
                                        .toList()
                                        .flatMapCompletable(new Function<List<String>, CompletableSource>() {
                                            @Override
                                            public CompletableSource apply(
                                                    List<String> strings) throws Exception {
                                                if (mAdapter != null) {
                                                    mAdapter.onExitEditMode();
                                                }
                                                mPresenter.onMessageDeleted();
                                                return mMailbox.updateAllFlags();
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CompletableObserver() {
                                            @Override
                                            public void onSubscribe(
                                                    Disposable d) {
                                            }

                                            @Override
                                            public void onComplete() {
                                                // The toolbar title is reset only after
                                                // updateAllFlags completes; onError leaves the title
                                                // as it is.
                                                resetToolbarTitle();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                            }
                        })
                        .setNegativeButton(R.string.main_detail_alert_delete_btn_decline, null)
                        .create();
                deleteDialog.show();
                handled = true;
                break;
            // With no active selection there is no break, so control falls through to default and
            // the superclass handles Up navigation.
            case android.R.id.home:
                if (mAdapter != null && mAdapter.isInEditMode()) {
                    mAdapter.onExitEditMode();
                    resetToolbarTitle();
                    invalidateOptionsMenu();
                    handled = true;
                    break;
                }
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back first ends an active selection, the same way Up does, and leaves the activity only
        // when nothing is selected.
        if (mAdapter != null && mAdapter.isInEditMode()) {
            mAdapter.onExitEditMode();
            resetToolbarTitle();
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }

    }

}
