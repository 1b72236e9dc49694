/*
 * Shows the inbox list of voicemails and lets the user refresh it, select several for deletion,
 * and open settings or trash. onCreate first checks decommissioning, battery and hibernation
 * settings. It then builds the view, remembers a voicemail id from the launch intent's "uid"
 * extra, and asks MainPresenter to load messages. The Mailbox.View methods showData and showEmpty
 * replace mCollection and call updateAdapter, which builds the unsynced-messages header and the
 * contacts-permission footer, creates or refreshes the VoicemailAdapter, and expands the
 * remembered voicemail once. The adapter's edit mode drives the toolbar title, the up button and
 * which menu items are visible.
 */
package co.selrania.kpnvvm.main.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.selrania.android.collections.collections.observable.ArrayListObservable;
import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.appreview.service.AppReviewService;
import co.selrania.kpnvvm.authentication.model.pojo.Sms;
import co.selrania.kpnvvm.authentication.model.pojo.SyncSms;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Voicemail;
import co.selrania.kpnvvm.core.model.database.VoicemailRepo;
import co.selrania.kpnvvm.core.model.service.ContactService;
import co.selrania.kpnvvm.core.model.service.FileStore;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.utils.PermissionUtil;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.MainActivityMainBinding;
import co.selrania.kpnvvm.entry.model.BatterySettings;
import co.selrania.kpnvvm.entry.model.HibernationSettings;
import co.selrania.kpnvvm.entry.model.HibernationSettingsKt;
import co.selrania.kpnvvm.entry.view.DisableBatteryOptimizationsActivity;
import co.selrania.kpnvvm.entry.view.DisableUnusedAppRestrictionsActivity;
import co.selrania.kpnvvm.main.Mailbox;
import co.selrania.kpnvvm.main.presenter.MainPresenter;
import co.selrania.kpnvvm.main.utils.InAppReviewUtils;
import co.selrania.kpnvvm.main.view.mailbox.CheckedChangeListener;
import co.selrania.kpnvvm.main.view.mailbox.UnsyncedMessagesLayout;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAdapter;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayoutManager;
import co.selrania.visual.analytics.VoicemailAnalytics;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Main activity
 */
public class MainActivity extends CoreActivity
    implements Mailbox.View, SwipeRefreshLayout.OnRefreshListener, CheckedChangeListener {

  /**
   * Set when onCreate calls the application injector; every injected field is unset before that
   * call.
   */
  @Inject co.selrania.kpnvvm.core.model.pojo.Mailbox mMailbox;
  @Inject VoicemailClient mVoicemailClient;
  @Inject VoicemailRepo mVoicemailRepo;
  @Inject Navigator mNavigator;
  @Inject FileStore mFileStore;
  @Inject ContactService mContactService;
  @Inject VoicemailAnalytics mVoicemailAnalytics;
  @Inject AppReviewService mAppReviewService;

  /**
   * Assigned only in onCreate after all gates pass, so it stays null when onCreate returns early.
   */
  MainActivityMainBinding mBinding;
  private MainPresenter mPresenter;
  /**
   * Replaced as a whole by showData and showEmpty; this class never edits it in place.
   */
  private ArrayListObservable<Voicemail> mCollection = null;
  private VoicemailAdapter mAdapter = null;
  /**
   * Id of a voicemail to expand on the next updateAdapter; it is cleared there, so each intent
   * expands at most once.
   */
  private String mDetailId = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before anything below reads the injected fields.
    ApplicationController.getInjectorFrom(this).inject(this);

    boolean appDecommissioned = ApplicationController.from(this).isAppDecommissioned();
    boolean hasSeenDecommissioningDialog =
        ApplicationController.from(this).hasSeenDecommissioningDialog;
    // The decommissioning screen opens both when the app is decommissioned and when its dialog was
    // never seen; returning here skips layout and presenter setup.
    if (appDecommissioned || !hasSeenDecommissioningDialog) {
      onOpenAppDecommissioning(mNavigator);
      return;
    }

    // A wrong battery setting opens the fix-up screen and finishes this activity before any list
    // setup.
    if (!BatterySettings.hasCorrectSetting(this)) {
      startActivity(DisableBatteryOptimizationsActivity.getIntentFromEntry(this));
      finish();
      return;
    }
    // The result arrives through a callback, and the setup below runs whatever it reports: false
    // starts the restrictions screen and finishes this activity, while an error is only logged and
    // the activity stays open.
    HibernationSettings.hasCorrectSetting(this, isCorrect -> {
      if (!isCorrect) {
        startActivity(DisableUnusedAppRestrictionsActivity.getIntentFromEntry(this));
        finish();
      }
      return Unit.INSTANCE;
    }, error -> {
      HibernationSettingsKt.logNonFatalError(this, error);
      return Unit.INSTANCE;
    });

    mVoicemailAnalytics.trackVoicemailsOverview();

    mBinding = DataBindingUtil.setContentView(this, R.layout.main_activity_main);
    setSupportActionBar(mBinding.toolbar);
    resetToolbarTitle();
    mBinding.list.setLayoutManager(new VoicemailLayoutManager(this));
    mBinding.listContainer.setOnRefreshListener(this);

    // The "uid" extra is turned into a local voicemail id through the repo; with no matching
    // voicemail, mDetailId stays null and nothing is expanded.
    Intent launchIntent = getIntent();
    if (launchIntent != null) {
      final String uid = launchIntent.getStringExtra("uid");
      if (uid != null) {
        // Double-brace initialisation builds an anonymous HashMap subclass holding the single
        // "uid" criterion.
        final Voicemail voicemail = mVoicemailRepo.findOneBy(new HashMap<String, String>() {{
          put("uid", uid);
        }});
        if (voicemail != null) {
          mDetailId = voicemail.getId();
        }
      }
    }

    // The presenter is bound to the INBOX mailbox and gets this activity at first and last
    // position.
    mPresenter = new MainPresenter(this, Mailbox.INBOX, mMailbox, mVoicemailClient, mFileStore,
        mContactService,
        this);
    mPresenter.loadMessages();
    if (mAppReviewService.isEligibleForAppReview()) {
      // The user's response is forwarded to the review service; null is returned only to satisfy
      // the callback's return type.
      new InAppReviewUtils(this).requestReviewFlow(response -> {
        mAppReviewService.onAppReviewDialogResponse(response);
        return null;
      });
    }
  }

  /**
   * Restores the non-edit look: no up arrow and the main title.
   */
  private void resetToolbarTitle() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    setToolbarTitle(getString(R.string.main_title));
  }

  /**
   * Uses the same uid lookup as onCreate, but messages are reloaded for any non-null intent, even
   * one without a uid.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null) {
      final String uid = intent.getStringExtra("uid");
      if (uid != null) {
        final Voicemail voicemail = mVoicemailRepo.findOneBy(new HashMap<String, String>() {{
          put("uid", uid);
        }});
        if (voicemail != null) {
          mDetailId = voicemail.getId();
        }
      }
      mPresenter.loadMessages();
    }
  }

  /**
   * Clears cached contacts so names are looked up again, reloads stored messages, and redraws an
   * existing adapter.
   */
  @Override protected void onReopen() {
    super.onReopen();
    mContactService.clearCache();
    mPresenter.loadLocalMessages();
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Clears the stored activation before going back to the welcome screen.
   */
  @Override public void showAuthenticationError() {
    mVoicemailClient.setActivation(null);
    onOpenWelcome();
  }

  @Override public void showNoInternet() {
    showSnackbar(R.string.main_txt_nointernet);
  }

  @Override public void showErrorMessage() {
    showSnackbar(R.string.main_txt_error_unspecified);
  }

  /**
   * Both swipe-to-refresh and a tap on the unsynced-messages header end here.
   */
  @Override public void onRefresh() {
    mPresenter.reloadMessages();
  }

  @Override public void showBackgroundLoading(boolean isLoading) {
    mBinding.listContainer.setRefreshing(isLoading);
  }

  @Override public void showForegroundLoading() {
    showMessage(getString(R.string.main_loading_title), getString(R.string.main_loading_subtitle));
  }

  /**
   * Swaps in an empty collection so the adapter, header and footer are still updated while the
   * empty message shows.
   */
  @Override public void showEmpty() {
    showMessage(getString(R.string.main_empty_title), getString(R.string.main_empty_subtitle));
    mBinding.iconEmpty.setVisibility(View.VISIBLE);
    mBinding.progressCircular.setVisibility(View.GONE);
    mCollection = new ArrayListObservable<>(new ArrayList<Voicemail>());
    updateAdapter(false);
  }

  /**
   * Contacts permission is requested only if it was never asked before; the Runnable given to the
   * presenter redraws the list with forceUpdate.
   */
  @Override public void showData(List<Voicemail> voicemails) {
    mBinding.list.setVisibility(View.VISIBLE);
    mBinding.progressCircular.setVisibility(View.GONE);
    mBinding.userFeedbackBox.setVisibility(View.GONE);
    mCollection = new ArrayListObservable<>(voicemails);
    updateAdapter(false);
    if (!PermissionUtil.hasAskedPermission(this, Manifest.permission.READ_CONTACTS)) {
      mPresenter.onRequestContactsPermission(this, new Runnable() {
        @Override public void run() {
          updateAdapter(true);
        }
      });
    }
  }

  /**
   * Rebuilds the header and footer and then refreshes the adapter; forceUpdate adds a full
   * notifyDataSetChanged.
   */
  private void updateAdapter(boolean forceUpdate) {
    final int messageCount = mMailbox.getUnsyncedMessageCount();
    UnsyncedMessagesLayout header = null;
    // The header exists only when messages are unsynced, e.g. a count of 3 gives bindMultiple(3);
    // a count of 1 uses bindSingle only when the latest message parses as a SyncSms, otherwise
    // bindMultiple(1).
    if (messageCount > 0) {
      header = (UnsyncedMessagesLayout) LayoutInflater.from(this)
          .inflate(R.layout.main_li_unsyncedmessage, null);
      final Sms sms = Sms.parse(mMailbox.getLatestUnsyncedMessage());
      if (messageCount == 1 && sms instanceof SyncSms) {
        header.bindSingle((SyncSms) sms);
      } else {
        header.bindMultiple(messageCount);
      }
      header.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onRefresh();
        }
      });
    }

    // The permission footer shows while READ_CONTACTS is not granted; cancel hides it only until
    // the next updateAdapter call.
    if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
      mBinding.footer.btnGrantPermission.setOnClickListener(v -> {
        mPresenter.onRequestContactsPermission(this, new Runnable() {
          @Override public void run() {
            updateAdapter(true);
          }
        });
      });
      mBinding.footer.btnCancel.setOnClickListener(v -> mBinding.footer.container.setVisibility(View.GONE));
      mBinding.footer.container.setVisibility(View.VISIBLE);
    } else {
      mBinding.footer.container.setVisibility(View.GONE);
    }

    // The first call creates and attaches the adapter with edit mode allowed; later calls only
    // swap the header and collection.
    if (mAdapter == null) {
      mAdapter = new VoicemailAdapter(this, mPresenter, mCollection);
      mAdapter.setEditModeEnabled(true);
      mAdapter.setOnCheckedChangeListener(this);
      mAdapter.setHeader(header);
      mBinding.list.setAdapter(mAdapter);
    } else {
      mAdapter.setHeader(header);
      mAdapter.setCollection(mCollection);
    }
    if (forceUpdate) {
      mAdapter.notifyDataSetChanged();
    }
    // Expansion runs after the collection is set so the id can be found; clearing it afterwards
    // stops later refreshes from expanding it again.
    expandVoicemailById(mDetailId);
    mDetailId = null;
  }

  /**
   * In edit mode the title shows the selection count, e.g. two checked ids give "2 " plus the
   * selected text.
   */
  @Override public void onCheckedChange(List<String> checkedIds) {
    if (!mAdapter.isInEditMode()) {
      resetToolbarTitle();
    } else {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      setToolbarTitle(checkedIds.size() + " " + getString(R.string.main_txt_selected));
    }
    invalidateOptionsMenu();
  }

  /**
   * Does nothing for a null or empty id.
   */
  private void expandVoicemailById(final String voicemailId) {
    if (TextUtils.isEmpty(voicemailId)) {
      return;
    }
    mAdapter.setExpanded(voicemailId, true);
    int index = CollectionsKt.indexOfFirst(mCollection, new Function1<Voicemail, Boolean>() {
      @Override public Boolean invoke(Voicemail voicemail) {
        return voicemailId.equals(voicemail.getId());
      }
    });
    if (index != -1) {
      // Item count minus collection size is the number of extra adapter rows, such as the header;
      // e.g. 6 items, 5 voicemails and index 2 scroll to position 3.
      mBinding.list.scrollToPosition(index + mAdapter.getItemCount() - mCollection.size());
    }
  }

  private void showMessage(CharSequence title, CharSequence subtitle) {
    mBinding.list.setVisibility(View.GONE);
    mBinding.userFeedbackBox.setVisibility(View.VISIBLE);
    mBinding.txtTitle.setText(title);
    mBinding.txtSubtitle.setText(subtitle);
  }

  /**
   * The message text is tracked as a connection error before the snackbar is shown.
   */
  private void showSnackbar(int msgid) {
    String message = getString(msgid);
    mVoicemailAnalytics.trackErrorConnectionAction(message);
    showSnackBarInView(mBinding.listContainer, msgid, false);
  }

  /**
   * In edit mode every item is hidden except btnMultiDelete; outside edit mode btnMultiDelete
   * alone is hidden.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu_main, menu);
    boolean isEditMode = mAdapter != null && mAdapter.isInEditMode();
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setVisible(!isEditMode);
    }
    menu.findItem(R.id.btnMultiDelete).setVisible(isEditMode);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // setting
      case R.id.btn_settings: {
        onOpenAppSettings(mNavigator);
        return true;
      }
      // delete
      case R.id.btnMultiDelete: {
        // A confirmation dialog guards the delete; declining just closes it.
        new AlertDialog.Builder(this)
            .setMessage(R.string.main_detail_alert_multideletedelete_txt_body)
            .setPositiveButton(R.string.main_detail_alert_delete_btn_confirm,
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    // The ids are read when the user confirms, not when the dialog opened.
                    List<String> checkedIds = mAdapter.getCheckedIds();
                    Observable.fromArray(
                        checkedIds.toArray(new String[checkedIds.size()])
                    ).map(new Function<String, String>() {
                      @Override public String apply(String id) throws Exception {
                        mMailbox.markAsArchived(id);
                        return id;
                      }
                    }).toList().flatMapCompletable(new Function<List<String>, CompletableSource>() {
                      @Override
                      public CompletableSource apply(List<String> archivedIds) throws Exception {
                        if (mAdapter != null) {
                          mAdapter.onExitEditMode();
                        }
                        mPresenter.onMessageDeleted();
                        resetToolbarTitle();
                        invalidateOptionsMenu();
                        return mMailbox.updateAllFlags();
                      }
                    }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            new CompletableObserver() {
                              @Override public void onSubscribe(Disposable d) {
                                // unused
                              }

                              @Override public void onComplete() {
                                // unused
                              }

                              @Override public void onError(Throwable e) {
                                // unused
                              }
                            });
                  }
                })
            .setNegativeButton(R.string.main_detail_alert_delete_btn_decline, null).create().show();
        return true;
      }
      // Home exits edit mode when it is active; otherwise it falls through to the default
      // handling.
      case android.R.id.home: {
        if (mAdapter != null && mAdapter.isInEditMode()) {
          mAdapter.onExitEditMode();
          resetToolbarTitle();
          invalidateOptionsMenu();
          return true;
        }
        break;
      }
      case R.id.btnTrash: {
        onOpenTrash(mNavigator);
        return true;
      }
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Back leaves edit mode first, and only a second press leaves the activity.
   */
  @Override public void onBackPressed() {
    if (mAdapter != null && mAdapter.isInEditMode()) {
      mAdapter.onExitEditMode();
      resetToolbarTitle();
      invalidateOptionsMenu();
      return;
    }
    super.onBackPressed();
  }
}
