/*
 * Runs the first-launch greeting choice, recording the screen and each button press in analytics
 * before acting. The number option selects the default greeting on the mailbox and opens the
 * voicemail list straight away. The voice-signature and personal options open the greetings
 * recorder in its entry mode with their own key string. The toolbar up button navigates up; any
 * other menu item goes to the base class.
 */
package co.selrania.kpnvvm.entry.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.pojo.Mailbox;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityGreetingtypeBinding;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.visual.analytics.VoicemailAnalytics;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GreetingTypeActivity extends CoreActivity {

    @Inject
    Mailbox mMailbox;

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @Inject
    Navigator mNavigator;

    private EntryActivityGreetingtypeBinding mBinding;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the analytics call on the next line uses an injected
        // field.
        ApplicationController.getInjectorFrom(this).inject(this);

        // This runs on every onCreate, including when the activity is recreated after a
        // configuration change.
        mVoicemailAnalytics.trackFirstLaunchGreetingSelect();

        mBinding = DataBindingUtil.setContentView(this, R.layout.entry_activity_greetingtype);
        setSupportActionBar(mBinding.toolbar);
        // The action bar is non-null only because the toolbar was set as the support action bar
        // just above; the empty title hides the activity label.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mBinding.btnNumberGreeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mVoicemailAnalytics.trackFirstLaunchGreetingSelectAction(VoicemailAnalytics.FirstLaunchGreetingSelectActionBegroetingbutton.UW_NUMMER);
                onDefaultGreeting();
            }
        });

        mBinding.btnVoiceSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mVoicemailAnalytics.trackFirstLaunchGreetingSelectAction(VoicemailAnalytics.FirstLaunchGreetingSelectActionBegroetingbutton.UW_NAAM);
                // The voice-signature and personal buttons differ only in this key string and
                // their analytics value.
                GreetingsRecorder.open(GreetingTypeActivity.this, "voice-signature", GreetingsRecorder.GreetingsView.ENTRY);
            }
        });

        mBinding.btnPersonalGreeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mVoicemailAnalytics.trackFirstLaunchGreetingSelectAction(VoicemailAnalytics.FirstLaunchGreetingSelectActionBegroetingbutton.PERSOONLIJKE_BEGROETING);
                GreetingsRecorder.open(GreetingTypeActivity.this, "normal-greeting", GreetingsRecorder.GreetingsView.ENTRY);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true marks the up press as handled so the base class does not process
                // it again.
                navigateUp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onDefaultGreeting() {
        // Navigation does not wait for this call. The observer ignores subscription, completion
        // and errors, so the list opens whether or not the selection has finished or succeeded.
        mMailbox.selectDefaultGreeting().subscribeWith(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        });

        onOpenVoicemailList(mNavigator);

    }
}
