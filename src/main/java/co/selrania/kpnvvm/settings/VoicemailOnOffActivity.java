/*
 * Screen for switching voicemail on or off by message. Each of its two buttons records an
 * analytics event, then builds a Messaging request to ON_OFF_NUMBER with a fixed body, "AAN" for
 * on and "UIT" for off, and starts it through byComposer. Click handling comes from the
 * ButterKnife binding made in onCreate.
 */
package co.selrania.kpnvvm.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.view.CoreActivity;
import co.selrania.kpnvvm.databinding.SettingsActivityVoicemailonoffBinding;
import co.selrania.omtp.sms.service.Messaging;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class VoicemailOnOffActivity extends CoreActivity {

    /**
     * Recipient for both the on and the off message.
     */
    private final static String ON_OFF_NUMBER = "1233";

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    private SettingsActivityVoicemailonoffBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.getInjectorFrom(this).inject(this);

        mVoicemailAnalytics.trackOnOff();

        mBinding = DataBindingUtil.setContentView(this, R.layout.settings_activity_voicemailonoff);
        // ButterKnife binding connects the @OnClick methods below to their buttons; it needs the
        // content view set just above.
        ButterKnife.bind(this);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbarTitle("");
    }

    @OnClick(R.id.btnVoicemailOn)
    void onVoicemailOn() {
        // The analytics event is recorded before the message is started.
        mVoicemailAnalytics.trackOnOffAction(VoicemailAnalytics.OnOffActionDetailbutton.VOICEMAIL_AAN);

        Messaging.with(this)
                .body("AAN")
                .to(ON_OFF_NUMBER)
                .byComposer()
                .start(this);
    }

    @OnClick(R.id.btnVoicemailOff)
    void onVoicemailOff() {
        mVoicemailAnalytics.trackOnOffAction(VoicemailAnalytics.OnOffActionDetailbutton.VOICEMAIL_UIT);

        Messaging.with(this)
                .body("UIT")
                .to(ON_OFF_NUMBER)
                .byComposer()
                .start(this);
    }

}
