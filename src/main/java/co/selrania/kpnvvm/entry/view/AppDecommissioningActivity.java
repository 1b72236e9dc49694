/*
 * Picks one of two layouts based on whether the application controller reports the app as
 * decommissioned. The decommissioned layout gets no listeners, so the user cannot move past it
 * from here. The other layout has a continue button that marks the notice as seen on the
 * controller and returns to the entry screen.
 */
package co.selrania.kpnvvm.entry.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivityAppdecommissioningBeforeBinding;

public class AppDecommissioningActivity extends CoreActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.getInjectorFrom(this).inject(this);

        // This flag is re-read on each onCreate, so a recreated activity shows whichever layout
        // matches the current state.
        if (ApplicationController.from(this).isAppDecommissioned()) {
            DataBindingUtil.setContentView(this, R.layout.entry_activity_appdecommissioning_after);

        } else {
            final EntryActivityAppdecommissioningBeforeBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_appdecommissioning_before);

            binding.btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // EntryActivity sends the user back here while hasSeenDecommissioningDialog is
                    // false, so without setting it first this button would loop.
                    ApplicationController.from(AppDecommissioningActivity.this).hasSeenDecommissioningDialog = true;
                    onReturnToEntryScreen();
                }
            });
        }
    }

}
