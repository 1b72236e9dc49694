/*
 * ButterKnife binding for VoicemailOnOffActivity. The constructor finds both buttons under the
 * given view and attaches debouncing click listeners that call onVoicemailOn and onVoicemailOff;
 * unbind detaches them and drops all references. The one-argument constructor uses the window's
 * decor view as root.
 */
package co.selrania.kpnvvm.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class VoicemailOnOffActivity_ViewBinding implements Unbinder {
  private VoicemailOnOffActivity target;

  private View btnVoicemailOnView;

  private View btnVoicemailOffView;

  public VoicemailOnOffActivity_ViewBinding(VoicemailOnOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoicemailOnOffActivity_ViewBinding(final VoicemailOnOffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.btnVoicemailOn, "method 'onVoicemailOn'");
    btnVoicemailOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoicemailOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoicemailOff, "method 'onVoicemailOff'");
    btnVoicemailOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoicemailOff();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnVoicemailOnView.setOnClickListener(null);
    btnVoicemailOnView = null;
    btnVoicemailOffView.setOnClickListener(null);
    btnVoicemailOffView = null;
  }
}
