/*
 * Failure screen opened when activation does not succeed. onCreate reads the reason extra once,
 * and only the exact text "timeout" sets mIsTimeout, so a missing or different reason is treated
 * as an SMS failure. Both buttons report the tap to analytics, choosing the login-error or
 * SMS-failure event by that flag and labelling it with the current title text. Retry starts
 * AuthenticateActivity afresh and closes this screen. Help opens the URL held in a string resource
 * and leaves this screen open.
 */
package co.selrania.kpnvvm.authentication.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.AuthenticationActivityFailedBinding;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class AuthenticationFailedActivity extends CoreActivity {
    /**
     * Key for the reason string that AuthenticateActivity puts into the intent, with the value
     * "timeout" or "smsfailure".
     */
    public static final String EXTRA_REASON = "reason";

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    private AuthenticationActivityFailedBinding mBinding;
    private boolean mIsTimeout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationController.getInjectorFrom(this).inject(this);

        mIsTimeout = "timeout".equals(getIntent().getStringExtra(EXTRA_REASON));
        mBinding = DataBindingUtil.setContentView(this, R.layout.authentication_activity_failed);
        mBinding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsTimeout) {
                    mVoicemailAnalytics.trackErrorLoginAction(mBinding.txtTitle.getText().toString(), VoicemailAnalytics.ErrorLoginActionDetailbutton.PROBEER_OPNIEUW);
                }
                else {
                    mVoicemailAnalytics.trackErrorSmsFailAction(mBinding.txtTitle.getText().toString(), VoicemailAnalytics.ErrorSmsFailActionDetailbutton.PROBEER_OPNIEUW);
                }

                // finish closes this screen, so the new activation attempt does not leave it
                // behind on the back stack.
                startActivity(new Intent(AuthenticationFailedActivity.this, AuthenticateActivity.class));
                finish();
            }
        });

        mBinding.btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsTimeout) {
                    mVoicemailAnalytics.trackErrorLoginAction(mBinding.txtTitle.getText().toString(), VoicemailAnalytics.ErrorLoginActionDetailbutton.SERVICE_AND_CONTACT);
                }
                else {
                    mVoicemailAnalytics.trackErrorSmsFailAction(mBinding.txtTitle.getText().toString(), VoicemailAnalytics.ErrorSmsFailActionDetailbutton.SERVICE_AND_CONTACT);
                }

                openUrl(R.string.error_authenticationfailed_btn_help_url);
            }
        });
    }
}
