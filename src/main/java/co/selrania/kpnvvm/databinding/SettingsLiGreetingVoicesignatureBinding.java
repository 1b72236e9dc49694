/*
 * Gathers the thirteen required child views of the settings_li_greeting_voicesignature layout,
 * rooted in a VoiceSignatureGreetingLayout, into public final fields. They are an embedded audio
 * player with play/pause, record and speaker buttons, a NoveSeekBar, two progress labels, and the
 * activate and selection views. inflate builds the view tree and passes its root to bind. bind
 * resolves the children by id in a fixed order and either returns a full binding or throws, naming
 * the first missing id. Compared with the personal greeting item, this set adds btnRecord and has
 * no created, duration or top-space views.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveSeekBar;
import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.settings.overview.GreetingsAudioPlayerLayout;
import co.selrania.kpnvvm.settings.overview.VoiceSignatureGreetingLayout;

public final class SettingsLiGreetingVoicesignatureBinding implements ViewBinding {
  @NonNull
  private final VoiceSignatureGreetingLayout rootView;

  @NonNull
  public final GreetingsAudioPlayerLayout audioPlayer;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final ImageButton btnPlaypause;

  /**
   * Only this item binds a record button. Its lookup sits between play/pause and speaker, and that
   * position decides which id is reported when several are absent.
   */
  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final LinearLayout ctaContainer;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final NoveSeekBar seekbar;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtProgressDuration;

  @NonNull
  public final LinearLayout txtTitle;

  /**
   * Private so that each instance comes from bind, after all thirteen lookups have succeeded.
   */
  private SettingsLiGreetingVoicesignatureBinding(@NonNull VoiceSignatureGreetingLayout rootView,
      @NonNull GreetingsAudioPlayerLayout audioPlayer, @NonNull Button btnActivate,
      @NonNull ImageButton btnPlaypause, @NonNull ImageButton btnRecord,
      @NonNull ImageButton btnSpeaker, @NonNull LinearLayout ctaContainer,
      @NonNull ImageView imgSelected, @NonNull LinearLayout progressContainer,
      @NonNull NoveSeekBar seekbar, @NonNull FrameLayout titleContainer,
      @NonNull TextView txtProgress, @NonNull TextView txtProgressDuration,
      @NonNull LinearLayout txtTitle) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.btnActivate = btnActivate;
    this.btnPlaypause = btnPlaypause;
    this.btnRecord = btnRecord;
    this.btnSpeaker = btnSpeaker;
    this.ctaContainer = ctaContainer;
    this.imgSelected = imgSelected;
    this.progressContainer = progressContainer;
    this.seekbar = seekbar;
    this.titleContainer = titleContainer;
    this.txtProgress = txtProgress;
    this.txtProgressDuration = txtProgressDuration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public VoiceSignatureGreetingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLiGreetingVoicesignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLiGreetingVoicesignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the item root, which bind needs;
    // a true value would return the parent.
    View root = inflater.inflate(R.layout.settings_li_greeting_voicesignature, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLiGreetingVoicesignatureBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block to the shared error path, leaving id set to the
    // view that failed.
    missingId: {
      id = R.id.audioPlayer;
      GreetingsAudioPlayerLayout audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btn_playpause;
      ImageButton btnPlaypause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaypause == null) {
        break missingId;
      }

      // btn_record becomes btnRecord, following the same underscore-to-camel-case naming as the
      // other button ids.
      id = R.id.btn_record;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      ImageButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The declared NoveSeekBar type is applied when the lookup returns. A view with this id but
      // another type throws ClassCastException rather than being treated as missing.
      NoveSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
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

      id = R.id.txtTitle;
      LinearLayout txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a VoiceSignatureGreetingLayout, or the cast throws ClassCastException
      // after all child lookups have passed.
      return new SettingsLiGreetingVoicesignatureBinding((VoiceSignatureGreetingLayout) rootView,
          audioPlayer, btnActivate, btnPlaypause, btnRecord, btnSpeaker, ctaContainer,
          imgSelected, progressContainer, seekbar, titleContainer, txtProgress,
          txtProgressDuration, txtTitle);
    }
    // Example: with btn_record absent, id equals R.id.btn_record, so the message names btn_record
    // even if later views such as seekbar are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
