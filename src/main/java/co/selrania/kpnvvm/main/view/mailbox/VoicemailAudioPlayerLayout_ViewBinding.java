/*
 * Binds the layout's views and click handlers. The constructor lets the parent binding handle
 * inherited views first, then looks up each required view in source, assigns the target's fields
 * and wires debounced listeners to the overflow, SMS and call buttons. unbind reverses this by
 * nulling fields and listeners before unbinding the parent.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class VoicemailAudioPlayerLayout_ViewBinding extends AudioPlayerLayout_ViewBinding {
  private VoicemailAudioPlayerLayout target;

  private View overflowView;
  private View smsView;
  private View callView;

  public VoicemailAudioPlayerLayout_ViewBinding(VoicemailAudioPlayerLayout target) {
    // Uses the layout itself as the root for the view search.
    this(target, target);
  }

  public VoicemailAudioPlayerLayout_ViewBinding(final VoicemailAudioPlayerLayout target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, so the layout must contain all four ids.
    target.mTxtFullTimestamp = Utils.findRequiredViewAsType(source, R.id.txt_fulltimestamp, "field 'mTxtFullTimestamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_overflow, "field 'mBtnOverflow' and method 'onOverflowClick'");
    target.mBtnOverflow = view;
    overflowView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, and it
    // forwards the first click to the layout's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sms, "field 'mBtnSms' and method 'onSmsClick'");
    target.mBtnSms = Utils.castView(view, R.id.btn_sms, "field 'mBtnSms'", ImageButton.class);
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onCallClick'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", ImageButton.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoicemailAudioPlayerLayout target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFullTimestamp = null;
    target.mBtnOverflow = null;
    target.mBtnSms = null;
    target.mBtnCall = null;

    // Listeners are removed through the kept view references, since the target's fields were just
    // nulled.
    overflowView.setOnClickListener(null);
    overflowView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    callView.setOnClickListener(null);
    callView = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
