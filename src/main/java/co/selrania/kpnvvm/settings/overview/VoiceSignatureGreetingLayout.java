/*
 * An expandable GreetingLayout row for the voice-signature greeting, with a selected marker, an
 * activate button, a record button and an audio player. bind stores the greeting and shows or
 * hides the playback controls. setGreetingSelected then decides whether activating is allowed, so
 * it should run after bind. Expanding records an analytics event and collapsing closes the player.
 * An activate click goes to whatever listener was registered on GreetingLayout.
 */
package co.selrania.kpnvvm.settings.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.core.model.database.Greeting;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.kpnvvm.settings.record.GreetingsRecorder;
import co.selrania.visual.analytics.VoicemailAnalytics;

import javax.inject.Inject;

public class VoiceSignatureGreetingLayout extends GreetingLayout {

    @Inject
    VoicemailAnalytics mVoicemailAnalytics;

    @BindView(R.id.imgSelected)
    View imgSelected;
    @BindView(R.id.btnActivate)
    View btnActivate;
    @BindView(R.id.audioPlayer)
    AudioPlayerLayout audioPlayer;
    @BindView(R.id.progressContainer)
    View progressContainer;
    @BindView(R.id.btn_playpause)
    View btnPlaypause;
    @BindView(R.id.btn_speaker)
    View btnSpeaker;

    /**
     * Null until bind receives a greeting; getGreeting returns it to the activate listener.
     */
    private Greeting mGreeting;

    public VoiceSignatureGreetingLayout(Context context) {
        super(context);
        this.init(context, null);
    }

    public VoiceSignatureGreetingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public VoiceSignatureGreetingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Injection is skipped in the layout editor's preview, so the preview does not depend on
        // the application's injector.
        if (!this.isInEditMode()) {
            ApplicationController.getInjectorFrom(context).inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // The child views can only be found once inflation has finished, so binding happens in
        // this callback and not in the constructors.
        ButterKnife.bind(this);
        super.onFinishInflate();
    }

    @Override
    protected void onExpand() {
        super.onExpand();
        mVoicemailAnalytics.trackSettingsGreetingDetail();
    }

    @OnClick(R.id.txtTitle)
    void onTitleClick() {
        toggleExpanded();
    }

    @OnClick(R.id.btnActivate)
    void onActivateClick() {
        // The owning screen's listener decides what activation means, usually reading getGreeting
        // from this row.
        notifyActivateListener();
    }

    @OnClick(R.id.btn_record)
    void onRecordClick() {
        mVoicemailAnalytics.trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.OPNAME);
        GreetingsRecorder.open(getContext(),"voice-signature", GreetingsRecorder.GreetingsView.SETTINGS);
    }

    @Override
    public void setGreetingSelected(boolean isSelected) {
        imgSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // Activate is enabled only for an unselected row that has a greeting: selected gives
        // disabled, and a null greeting gives disabled even when not selected.
        btnActivate.setEnabled(!isSelected && mGreeting != null);
    }

    public void bind(Greeting greeting) {
        mGreeting = greeting;

        // Without a greeting the playback controls are hidden and the audio player is never bound.
        if (greeting == null) {
            btnActivate.setEnabled(false);
            progressContainer.setVisibility(View.GONE);
            btnPlaypause.setVisibility(View.GONE);
            btnSpeaker.setVisibility(View.GONE);
        } else {
            // This enables activate for any greeting, even the selected one, until
            // setGreetingSelected runs.
            btnActivate.setEnabled(true);
            progressContainer.setVisibility(View.VISIBLE);
            btnPlaypause.setVisibility(View.VISIBLE);
            btnSpeaker.setVisibility(View.VISIBLE);
            audioPlayer.bind(greeting, null);
            audioPlayer.onOpen(false);
        }
    }

    @Override
    protected void onCollapse() {
        super.onCollapse();
        audioPlayer.onClose(true);
    }

    public Greeting getGreeting() {
        return mGreeting;
    }
}
