/*
 * Shows the setup-failed screen, whose retry button hands the injected Navigator to onOpenSetPin.
 */
package co.selrania.kpnvvm.entry.view.setuppin;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import co.selrania.android.navigation.Navigator;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.EntryActivitySetuppinFailedBinding;

import javax.inject.Inject;

public class SetupPinFailedActivity extends CoreActivity {

    @Inject
    Navigator mNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the click listener is set up, so mNavigator is already assigned
        // when retry can be tapped.
        ApplicationController.getInjectorFrom(this).inject(this);

        EntryActivitySetuppinFailedBinding binding = DataBindingUtil.setContentView(this, R.layout.entry_activity_setuppin_failed);
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onOpenSetPin(mNavigator);
            }
        });
    }//end onCreate(Bundle) : void

}//end SetupPinFailedActivity class
