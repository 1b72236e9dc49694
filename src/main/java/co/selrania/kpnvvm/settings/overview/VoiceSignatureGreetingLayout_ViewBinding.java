/*
 * Binds the voice-signature row's views to its fields: the selected marker, the activate button,
 * the audio player, the progress container and the play/pause and speaker buttons. It also routes
 * clicks on btnActivate, txtTitle and btn_record to the row's handlers. The three clickable views
 * are also kept here so unbind can remove their listeners after clearing the fields. unbind may be
 * called only once.
 */
package co.selrania.kpnvvm.settings.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.mailbox.AudioPlayerLayout;

public class VoiceSignatureGreetingLayout_ViewBinding implements Unbinder {
  private VoiceSignatureGreetingLayout target;

  private View btnActivateView;

  private View txtTitleView;

  private View btnRecordView;

  @UiThread
  public VoiceSignatureGreetingLayout_ViewBinding(VoiceSignatureGreetingLayout target) {
    // The row is both the target and the search root, so all ids must belong to its own child
    // views.
    this(target, target);
  }

  @UiThread
  public VoiceSignatureGreetingLayout_ViewBinding(final VoiceSignatureGreetingLayout target,
      View source) {
    this.target = target;

    View view;
    target.imgSelected = Utils.findRequiredView(source, R.id.imgSelected, "field 'imgSelected'");
    // btnActivate is both stored on the row and given a click handler, so it is also remembered
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'onActivateClick'");
    target.btnActivate = view;
    btnActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    // The audio player lookup also checks the type, since the row calls AudioPlayerLayout methods
    // on it.
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", AudioPlayerLayout.class);
    target.progressContainer = Utils.findRequiredView(source, R.id.progressContainer, "field 'progressContainer'");
    target.btnPlaypause = Utils.findRequiredView(source, R.id.btn_playpause, "field 'btnPlaypause'");
    target.btnSpeaker = Utils.findRequiredView(source, R.id.btn_speaker, "field 'btnSpeaker'");
    // txtTitle and btn_record have no fields on the row; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.txtTitle, "method 'onTitleClick'");
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onRecordClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSignatureGreetingLayout target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelected = null;
    target.btnActivate = null;
    target.audioPlayer = null;
    target.progressContainer = null;
    target.btnPlaypause = null;
    target.btnSpeaker = null;

    // Listeners are removed through the views kept here because the row's own fields have just
    // been nulled.
    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
