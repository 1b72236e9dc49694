/*
 * Holds typed references to the nine child views of the voicemail audio-player layout, whose root
 * is a VoicemailAudioPlayerLayout. Both inflate overloads inflate the layout and then hand its
 * root to bind, and bind can also be called directly on a view inflated elsewhere. bind resolves
 * every child by id and constructs the instance only when all of them are found; otherwise it
 * throws a NullPointerException naming the first missing id. The references are final, so a
 * binding stays tied to the views it was built from.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveSeekBar;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailAudioPlayerLayout;

public final class MainLiVoicemailAudioplayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to this type only after all children are found,
   * so a root of another class fails with ClassCastException at that point.
   */
  @NonNull
  private final VoicemailAudioPlayerLayout rootView;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnOverflow;

  @NonNull
  public final ImageButton btnPlaypause;

  @NonNull
  public final ImageButton btnSms;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final NoveSeekBar seekbar;

  @NonNull
  public final TextView txtFulltimestamp;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtProgressDuration;

  /**
   * Private, so every instance comes from bind, which has already checked that each child argument
   * is non-null.
   */
  private MainLiVoicemailAudioplayerBinding(@NonNull VoicemailAudioPlayerLayout rootView,
      @NonNull ImageButton btnCall, @NonNull ImageButton btnOverflow,
      @NonNull ImageButton btnPlaypause, @NonNull ImageButton btnSms,
      @NonNull ImageButton btnSpeaker, @NonNull NoveSeekBar seekbar,
      @NonNull TextView txtFulltimestamp, @NonNull TextView txtProgress,
      @NonNull TextView txtProgressDuration) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnOverflow = btnOverflow;
    this.btnPlaypause = btnPlaypause;
    this.btnSms = btnSms;
    this.btnSpeaker = btnSpeaker;
    this.seekbar = seekbar;
    this.txtFulltimestamp = txtFulltimestamp;
    this.txtProgress = txtProgress;
    this.txtProgressDuration = txtProgressDuration;
  }

  @Override
  @NonNull
  public VoicemailAudioPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiVoicemailAudioplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiVoicemailAudioplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent; the
    // parent is still given so layout params can be built for it, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.main_li_voicemail_audioplayer, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiVoicemailAudioplayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both btn_call and seekbar are absent,
      // only btn_call is named.
      id = R.id.btn_call;
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_overflow;
      ImageButton btnOverflow = ViewBindings.findChildViewById(rootView, id);
      if (btnOverflow == null) {
        break missingId;
      }

      id = R.id.btn_playpause;
      ImageButton btnPlaypause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaypause == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      ImageButton btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      ImageButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.seekbar;
      NoveSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txt_fulltimestamp;
      TextView txtFulltimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtFulltimestamp == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_progress_duration;
      TextView txtProgressDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressDuration == null) {
        break missingId;
      }

      return new MainLiVoicemailAudioplayerBinding((VoicemailAudioPlayerLayout) rootView, btnCall,
          btnOverflow, btnPlaypause, btnSms, btnSpeaker, seekbar, txtFulltimestamp, txtProgress,
          txtProgressDuration);
    }
    // Reached only through a break, so id still holds the id of the child that came back null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
