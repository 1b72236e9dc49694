/*
 * Looks up the play/pause and speaker buttons in the source view and sends their clicks to the
 * matching AudioPlayerLayout methods. unbind removes both listeners and drops the references. The
 * one-argument constructor uses the layout itself as the view to search.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class AudioPlayerLayout_ViewBinding implements Unbinder {
  private AudioPlayerLayout target;

  private View view7f0900a4;

  private View view7f0900ae;

  public AudioPlayerLayout_ViewBinding(AudioPlayerLayout target) {
    this(target, target);
  }

  public AudioPlayerLayout_ViewBinding(final AudioPlayerLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_playpause, "method 'onPlayPauseClick$app_fieldKpnRelease'");
    view7f0900a4 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding one to the
    // layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayPauseClick$app_fieldKpnRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker, "method 'onSpeakerClick$app_fieldKpnRelease'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeakerClick$app_fieldKpnRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already nulled the target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
