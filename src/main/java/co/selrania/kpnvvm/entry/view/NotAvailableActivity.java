/*
 * Records that the not-available screen was shown, then displays its layout. No listeners or other
 * logic are attached.
 */
package co.selrania.kpnvvm.entry.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class NotAvailableActivity extends CoreActivity {

	@Inject
	VoicemailAnalytics mVoicemailAnalytics;

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must precede the tracking call, which reads the injected analytics field.
		ApplicationController.getInjectorFrom(this).inject(this);

		mVoicemailAnalytics.trackStartScreenNotAvailableNumber();

		DataBindingUtil.setContentView(this, R.layout.entry_activity_notavailable);
	}
}
