/*
 * Settings screen for choosing the active greeting: the number greeting row, the voice-signature
 * row and a personal greeting button. loadUI reads the locally stored greetings from the mailbox
 * and marks which one is active. Activating a row asks the mailbox to select that greeting, shows
 * the refresh spinner while the request runs and reloads the list afterwards; swipe-to-refresh
 * syncs all greetings before reloading. Both rows report expansion here, the activity collapses
 * the other row whenever one expands, and static flags remember the open row so a recreated screen
 * reopens it.
 */
package co.selrania.kpnvvm.settings.overview;

import android.os.Bundle;
import android.view.View;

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
import co.selrania.kpnvvm.databinding.SettingsActivityGreetingsBinding;
import co.selrania.kpnvvm.main.view.snackbar.ErrorActionSnackBar;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.visual.analytics.VoicemailAnalytics;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class GreetingsOverviewActivity extends CoreActivity implements GreetingLayout.OnExpandedChangeListener, GreetingLayout.OnActivateListener {

    /**
     * Static, so they outlive this activity instance; loadUI reads them to re-open a row, and only
     * the back and up handlers reset them.
     */
    private static boolean sIsNumbergreetingExpanded = false;
    private static boolean sIsVoicesignatureExpanded = false;

    private SettingsActivityGreetingsBinding mBinding;

    /**
     * Null until loadUI runs, and null whenever the mailbox returns no local list; onActivate
     * ignores taps in that state.
     */
    private List<Greeting> mGreetings;

    @BindView(R.id.numbergreetingLayout)
    GreetingLayout numbergreetingLayout;
    @BindView(R.id.voicesignatureLayout)
    VoiceSignatureGreetingLayout voicesignatureLayout;

    @Inject
    Mailbox mMailbox;
    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dependency injection
        ApplicationController.getInjectorFrom(this).inject(this);
        mVoicemailAnalytics.trackSettingsGreeting();

        mBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity_greetings);

        // Fills the two row fields and the personal greeting click handler, so it must run after
        // setContentView and before the listeners below are attached.
        ButterKnife.bind(this);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle("");

        numbergreetingLayout.setExpandedListener(this);
        voicesignatureLayout.setExpandedListener(this);

        numbergreetingLayout.setActivateListener(this);
        voicesignatureLayout.setActivateListener(this);
        // A swipe only starts the sync; the spinner the swipe shows is cleared in syncData's
        // callbacks.
        mBinding.listContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                syncData();
            }
        });

        // The extra is reset to false right after reading, so a later read of this intent does not
        // show the upload snackbar again.
        boolean confirmUploadSuccessful = getIntent().getBooleanExtra("confirmUploadSuccessful", false);
        getIntent().putExtra("confirmUploadSuccessful", false);
        if (confirmUploadSuccessful) {
            showSnackBarInView(mBinding.listContainer, R.string.greetings_record_upload_success, true);
        }

        // Runs after the listeners are attached: if a static flag restores an open row, expandNow
        // fires onExpandedChanged straight away.
        loadUI();
    }

    @Override
    public void onExpandedChanged(final GreetingLayout view, final boolean isExpanded) {

        // Example: with the number row open and the voice-signature row expanding, this calls
        // numbergreetingLayout.setExpanded(false), whose collapse reports false back here and
        // clears sIsNumbergreetingExpanded before sIsVoicesignatureExpanded is set to true below.
        // The nested call stops there because it reports false.
        if (isExpanded) {
            if (view != numbergreetingLayout) {
                numbergreetingLayout.setExpanded(false);
            }
            if (view != voicesignatureLayout) {
                voicesignatureLayout.setExpanded(false);
            }
        }

        if (view == numbergreetingLayout) {
            sIsNumbergreetingExpanded = isExpanded;
        }
        if (view == voicesignatureLayout) {
            sIsVoicesignatureExpanded = isExpanded;
        }
    }

    @Override
    public void onActivate(final GreetingLayout view) {
        if (mGreetings != null) {
            if (view == numbergreetingLayout) {
                mVoicemailAnalytics.trackSettingsGreetingAction(VoicemailAnalytics.SettingsGreetingActionBegroetingbutton.UW_NUMMER);
                // The number row maps to the mailbox default greeting rather than to a Greeting
                // object.
                mMailbox.selectDefaultGreeting().subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // The spinner shows on subscription and hides on both outcomes; loadUI
                        // runs on both as well, so the checkmarks follow the locally stored state
                        // rather than the tap.
                        mBinding.listContainer.setRefreshing(true);
                    }

                    @Override
                    public void onComplete() {
                        mBinding.listContainer.setRefreshing(false);
                        loadUI();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        mBinding.listContainer.setRefreshing(false);
                        loadUI();

                        // Shows a snackbar whose retry calls onActivate again with the same row.
                        onActivateFailed(view);
                    }
                });
            } else if (view == voicesignatureLayout) {
                mVoicemailAnalytics.trackSettingsGreetingAction(VoicemailAnalytics.SettingsGreetingActionBegroetingbutton.UW_NAAM);
                Greeting selectedGreeting = voicesignatureLayout.getGreeting();
                // Without a stored voice-signature greeting there is nothing to select, so the tap
                // ends after the analytics event.
                if (selectedGreeting != null) {
                    mMailbox.selectGreeting(selectedGreeting).subscribeWith(new CompletableObserver() {
                        @Override
                        public void onSubscribe(final Disposable d) {
                            mBinding.listContainer.setRefreshing(true);
                        }

                        @Override
                        public void onComplete() {
                            mBinding.listContainer.setRefreshing(false);
                            loadUI();
                        }

                        @Override
                        public void onError(final Throwable e) {
                            mBinding.listContainer.setRefreshing(false);
                            loadUI();

                            onActivateFailed(view);
                        }
                    });
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnPersonalGreeting)
    void onPersonalGreetingClick() {
      // Any greeting of type normal-greeting opens the existing personal greetings; with none, the
      // recorder opens for a new normal-greeting from the settings view.
      boolean hasPersonalGreeting = false;
      for (Greeting greeting : mGreetings) {
        if ("normal-greeting".equals(greeting.getType())) {
          hasPersonalGreeting = true;
        }
      }
      if (hasPersonalGreeting) {
          onOpenPersonalGreetings(false);
      }else{
        GreetingsRecorder.open(this, "normal-greeting", GreetingsRecorder.GreetingsView.SETTINGS);
      }
    }


    private void loadUI() {
        mGreetings = mMailbox.getLocalGreetings();

        // The default greeting stays marked unless a selected greeting of type voice-signature or
        // normal-greeting is found; other selected types leave the default marked. When several
        // are selected, the last one in list order decides.
        boolean isDefaultGreetingActive = true;
        boolean isVoiceSignatureGreetingActive = false;
        boolean isPersonalGreetingActive = false;
        // Ends up as the last voice-signature greeting in the list, or null if there is none, and
        // is bound to its row either way.
        Greeting myVoiceSignatureGreeting = null;

        if(mGreetings != null)
          for(Greeting greeting: mGreetings){
            if("voice-signature".equals(greeting.getType())){
              myVoiceSignatureGreeting = greeting;
            }
            if(greeting.isSelected()){

              if("voice-signature".equals(greeting.getType())){
                isDefaultGreetingActive = false;
                isVoiceSignatureGreetingActive = true;
                isPersonalGreetingActive = false;
              }

              if("normal-greeting".equals(greeting.getType())){
                isDefaultGreetingActive = false;
                isVoiceSignatureGreetingActive = false;
                isPersonalGreetingActive = true;
              }
            }
          }

        voicesignatureLayout.bind(myVoiceSignatureGreeting);

        numbergreetingLayout.setGreetingSelected(isDefaultGreetingActive);
        voicesignatureLayout.setGreetingSelected(isVoiceSignatureGreetingActive);
        // The personal greeting row has no layout class here, so its checkmark is toggled directly
        // through the binding.
        mBinding.personalgreetingLayout.findViewById(R.id.imgSelected).setVisibility(isPersonalGreetingActive ? View.VISIBLE : View.GONE);

        // The instant expandNow restores the open row without animation, and it triggers
        // onExpandedChanged just like a user expansion.
        if (sIsVoicesignatureExpanded) {
            voicesignatureLayout.expandNow();
        }
        if (sIsNumbergreetingExpanded) {
            numbergreetingLayout.expandNow();
        }
    }

    private void syncData(){
        // onSubscribe sets nothing because this method is only started from the swipe listener,
        // and the swipe already shows the spinner.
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
                // On failure the list is not reloaded, so the screen keeps its previous state and
                // only a toast reports it.
                mBinding.listContainer.setRefreshing(false);
                DebugLogging.showToast(GreetingsOverviewActivity.this, "Error fetching greetings");
            }
        });
    }

    private void onActivateFailed(final GreetingLayout view) {
        ErrorActionSnackBar snackbar = new ErrorActionSnackBar(this, R.string.greetings_overview_error_failed_title);
        // The retry callback returns null as its result.
        snackbar.onTryAgain(() -> {
          onActivate(view);
          return null;
        });
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cleared after leaving by back, so the next visit starts with both rows collapsed.
        sIsNumbergreetingExpanded = false;
        sIsVoicesignatureExpanded = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        sIsNumbergreetingExpanded = false;
        sIsVoicesignatureExpanded = false;

        return super.onSupportNavigateUp();
    }
}
