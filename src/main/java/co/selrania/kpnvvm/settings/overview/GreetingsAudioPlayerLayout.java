/*
 * Audio player for greeting playback in settings that sends an analytics event before the base
 * player's play/pause and speaker toggles. Each override reads the current state before
 * delegating, so the event names the action about to happen: PAUZE while playing, AFSPELEN
 * otherwise, SPEAKER_UIT while the speaker is on, SPEAKER_AAN otherwise.
 */
package co.selrania.kpnvvm.settings.overview;

import android.content.Context;
import android.util.AttributeSet;

import co.selrania.kpnvvm.core.app.ApplicationController;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;
import co.selrania.visual.analytics.VoicemailAnalytics;

public class GreetingsAudioPlayerLayout extends AudioPlayerLayout {

  public GreetingsAudioPlayerLayout(final Context context) {
    super(context);
    init(context, null);
  }

  public GreetingsAudioPlayerLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public GreetingsAudioPlayerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Injection is skipped in edit mode, so the injected holders stay unset in layout previews.
   */
  private void init(final Context context, final AttributeSet attrs) {
    // dependency injection
    if (!isInEditMode()) {
      ApplicationController.getInjectorFrom(context).inject(this);
    }
  }
  @Override
  protected void togglePlayPause() {
    if(isPlaying()){
      // mVoicemailAnalytics is a lazy holder, so the analytics object is resolved on the first get
      // call.
      mVoicemailAnalytics.get().trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.PAUZE);
    }else{
      mVoicemailAnalytics.get().trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.AFSPELEN);
    }

    super.togglePlayPause();
  }

  @Override
  protected void toggleSpeakerState(){
    if(isSpeakerOn()){
      mVoicemailAnalytics.get().trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.SPEAKER_UIT);
    }else{
      mVoicemailAnalytics.get().trackSettingsGreetingDetailAction(VoicemailAnalytics.SettingsGreetingDetailActionDetailbutton.SPEAKER_AAN);
    }
    super.toggleSpeakerState();
  }
}
