/*
 * Shows up to two personal greetings from the Mailbox in two PersonalGreetingLayout rows. From
 * there the user can make one the active greeting, refresh by swiping, or start recording a new
 * one. onCreate injects dependencies, binds views, wires listeners and ends with loadUI, which
 * reads the local greetings and fills the rows by list index. Activating a greeting and syncing
 * both subscribe to a Completable from the mailbox and call loadUI again when they finish, so the
 * rows show the new selection. onExpandedChanged keeps at most one row expanded.
 */
package co.selrania.kpnvvm.settings.overview;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.utils.DebugLogging;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.SettingsActivityPersonalgreetingsBinding;
import co.selrania.kpnvvm.main.view.snackbar.ErrorActionSnackBar;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.visual.analytics.VoicemailAnalytics;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class PersonalGreetingsActivity extends CoreActivity implements GreetingLayout.OnActivateListener, GreetingLayout.OnExpandedChangeListener {

    @Inject
    Mailbox mMailbox;

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @BindView(R.id.personalGreetingLayout1)
    PersonalGreetingLayout personalGreetingLayout1;
    @BindView(R.id.personalGreetingLayout2)
    PersonalGreetingLayout personalGreetingLayout2;
    @BindView(R.id.txtDisclaimer)
    View txtDisclaimer;

    /**
     * The list from the last loadUI call; it is null before the first call, and onActivate ignores
     * taps while it is null.
     */
    private List<Greeting> mGreetings;
    private SettingsActivityPersonalgreetingsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so mMailbox and mVoicemailAnalytics already
        // hold values when loadUI runs at the end of onCreate.
        ApplicationController.getInjectorFrom(this).inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity_personalgreetings);
        // Binding has to follow setContentView because the views it looks up must already be in
        // the window.
        ButterKnife.bind(this);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle("");

        mBinding.listContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                syncData();
            }
        });

        personalGreetingLayout1.setExpandedListener(this);
        personalGreetingLayout2.setExpandedListener(this);

        personalGreetingLayout1.setActivateListener(this);
        personalGreetingLayout2.setActivateListener(this);

        boolean confirmUploadSuccessful = getIntent().getBooleanExtra("confirmUploadSuccessful", false);
        // The flag is reset on this intent, so any later read of the extra gets false and the
        // upload message is not shown a second time.
        getIntent().putExtra("confirmUploadSuccessful", false);
        if (confirmUploadSuccessful) {

            // The snackbar waits for the first global layout so listContainer has been measured
            // before it is anchored there. The listener removes itself so the message appears only
            // once.
            mBinding.listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override
                public void onGlobalLayout() {
                    showSnackBarInView(mBinding.listContainer, R.string.greetings_record_upload_success, true);
                    mBinding.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
        loadUI();
    }

    @Override
    public void onExpandedChanged(GreetingLayout layout, boolean isExpanded) {
        // Only an expand event does anything: every other row is collapsed, and a collapse event
        // leaves the other row alone.
        if (isExpanded) {
            if (layout != personalGreetingLayout1) {
                personalGreetingLayout1.setExpanded(false);
            }
            if (layout != personalGreetingLayout2) {
                personalGreetingLayout2.setExpanded(false);
            }
        }
    }

    @Override
    public void onActivate(GreetingLayout greetingLayout) {
        if (mGreetings != null) {
            Greeting greeting = ((PersonalGreetingLayout) greetingLayout).getGreeting();
            if (greeting != null) {

                // The event is tracked before the request starts, so it counts attempts that later
                // fail as well.
                mVoicemailAnalytics.trackSettingsGreetingAction(VoicemailAnalytics.SettingsGreetingActionBegroetingbutton.PERSOONLIJKE_BEGROETING);

                mMailbox.selectGreeting(greeting).subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The refresh spinner doubles as the busy indicator while the mailbox
                        // applies the selection.
                        mBinding.listContainer.setRefreshing(true);
                    }

                    @Override
                    public void onComplete() {
                        mBinding.listContainer.setRefreshing(false);
                        loadUI();
                        // Activation success reuses the same string as a finished upload.
                        showSnackBarInView(mBinding.listContainer, R.string.greetings_record_upload_success, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBinding.listContainer.setRefreshing(false);
                        // The rows are reloaded even on failure so they reflect the stored
                        // selection, and then a retry is offered.
                        loadUI();
                        onActivateFailed(greetingLayout);
                    }
                });
            }
        }

    }

    @OnClick(R.id.btnRecord)
    void onRecordClick() {
        mVoicemailAnalytics.trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.OPNAME);
        GreetingsRecorder.open(this, "normal-greeting", GreetingsRecorder.GreetingsView.SETTINGS);
    }

    private void loadUI() {
        mGreetings = mMailbox.getLocalPersonalGreetings();
        // An empty list opens the recorder and closes this screen. finish does not return early,
        // so the checks below still run: with zero greetings both rows and the disclaimer end up
        // hidden.
        if (mGreetings.isEmpty()) {
            onRecordClick();
            finish();
        }

        // For example, with one greeting row 2 is hidden here and row 1 is made visible again by
        // the loop below. The disclaimer shows only when there are exactly two greetings.
        if (mGreetings.size() < 2) {
            personalGreetingLayout2.setVisibility(View.GONE);
        }

        if (mGreetings.size() < 1) {
            personalGreetingLayout1.setVisibility(View.GONE);
        }

        txtDisclaimer.setVisibility(mGreetings.size() == 2 ? View.VISIBLE : View.GONE);

        // Index 0 fills row 1 and index 1 fills row 2. Each filled row is made visible again
        // because an earlier call may have hidden it.
        for (int i = 0; i < mGreetings.size(); i++) {
            PersonalGreetingLayout layout = i == 0 ? personalGreetingLayout1 : personalGreetingLayout2;
            layout.setVisibility(View.VISIBLE);
            Greeting greeting = mGreetings.get(i);
            layout.bind(greeting);
            layout.setGreetingSelected(greeting.isSelected());
        }
    }

    private void syncData() {
        // onSubscribe leaves the spinner alone because the swipe gesture has already started it,
        // and both outcomes stop it.
        mMailbox.syncAllGreetings().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                mBinding.listContainer.setRefreshing(false);
                loadUI();
            }

            @Override
            public void onError(Throwable e) {
                mBinding.listContainer.setRefreshing(false);
                // On failure the rows keep their previous contents; the user sees only a debug
                // toast.
                DebugLogging.showToast(PersonalGreetingsActivity.this, "Error fetching greetings");
            }
        });
    }

    private void onActivateFailed(GreetingLayout greetingLayout) {
        // The title is wrapped in a white font tag and passed through Html.fromHtml, so the text
        // colour comes from the markup.
        Snackbar snackbar =
                Snackbar.make(mBinding.listContainer,
                        Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.greetings_overview_error_failed_title) + "</font>"),
                        Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.action));
        // Retry calls onActivate again with the same row, which reads that row's greeting again.
        snackbar.setAction(R.string.greetings_overview_error_failed_btn_retry,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActivate(greetingLayout);
                    }
                });
        snackbar.show();

        // An ErrorActionSnackBar with the same title is shown as well. Its try-again callback also
        // reruns onActivate, and the lambda returns null as the callback requires.
        ErrorActionSnackBar actionSnackBar = new ErrorActionSnackBar(this, R.string.greetings_overview_error_failed_title);
        actionSnackBar.onTryAgain(() -> {
            onActivate(greetingLayout);
            return null;
        });
        actionSnackBar.show();
    }
}
