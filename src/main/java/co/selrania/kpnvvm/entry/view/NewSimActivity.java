/*
 * Tracks a screen view, then waits for its single button. The button clears the stored activation,
 * re-caches the current SIM serial and opens the welcome screen.
 */
package co.selrania.kpnvvm.entry.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.service.SimSerialProvider;
import co.selrania.kpnvvm.core.model.service.VoicemailClient;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityNewsimBinding;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class NewSimActivity extends CoreActivity {

	@Inject
	VoicemailClient mVoicemailClient;

	@Inject
	SimSerialProvider mSimSerialProvider;

	@Inject
	VoicemailAnalytics mVoicemailAnalytics;

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationController.getInjectorFrom(this).inject(this);

		// Recorded on every onCreate, separate from the button-press event below.
		mVoicemailAnalytics.trackNewSimActivate();

		final EntryActivityNewsimBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_newsim);
		binding.btnCta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				mVoicemailAnalytics.trackNewSimActivateAction(VoicemailAnalytics.NewSimActivateActionActivatiebutton.ACTIVEREN);
				// With no activation stored and matching cached and current serials, the next pass
				// through EntryActivity skips the SIM-changed branch and, if the earlier checks
				// pass, reaches welcome.
				mVoicemailClient.setActivation(null);
				mSimSerialProvider.cacheSerialNumber(NewSimActivity.this, mSimSerialProvider.getSerialNumber(NewSimActivity.this));
				onOpenWelcome();
			}
		});
	}
}
