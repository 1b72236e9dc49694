/*
 * Tells the user that an update is available and records that the prompt was shown. The update
 * button opens the store listing for the app id stored in resources and closes the screen. The
 * skip button returns to the entry screen. Both buttons tell AppUpdateChecker that the prompt was
 * seen and record which button was used.
 */
package co.selrania.kpnvvm.entry.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityUpdateavailableBinding;
import co.selrania.kpnvvm.entry.model.AppUpdateChecker;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class UpdateAvailableActivity extends CoreActivity {

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics field is null until this injection runs.
        ApplicationController.getInjectorFrom(this).inject(this);

        mVoicemailAnalytics.trackStartScreenNotAvailableUpdate();

        EntryActivityUpdateavailableBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_updateavailable);

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getString(R.string.core_applicationid)));
                startActivity(intent);

                // finish only schedules the activity to close, so the two calls below still run.
                finish();

                AppUpdateChecker.notifyUpdateAvailableSeen(UpdateAvailableActivity.this);

                mVoicemailAnalytics.trackStartScreenNotAvailableUpdateAction(VoicemailAnalytics.StartScreenNotAvailableUpdateActionDetailbutton.INSTALLEER_UPDATE);
            }
        });

        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the update path, this path does not call finish itself.
                onReturnToEntryScreen();

                AppUpdateChecker.notifyUpdateAvailableSeen(UpdateAvailableActivity.this);

                mVoicemailAnalytics.trackStartScreenNotAvailableUpdateAction(VoicemailAnalytics.StartScreenNotAvailableUpdateActionDetailbutton.OVERSLAAN);
            }
        });
    }
}
