/*
 * Connects GreetingsOverviewActivity to its views: the two row fields are looked up by id and
 * type, and the personal greeting button gets a click listener that calls onPersonalGreetingClick.
 * unbind reverses this once.
 */
package co.selrania.kpnvvm.settings.overview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class GreetingsOverviewActivity_ViewBinding implements Unbinder {
  private GreetingsOverviewActivity target;

  private View btnPersonalGreetingView;

  public GreetingsOverviewActivity_ViewBinding(GreetingsOverviewActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GreetingsOverviewActivity_ViewBinding(final GreetingsOverviewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or of another type, so the layout must hold
    // both rows with these classes.
    target.numbergreetingLayout = Utils.findRequiredViewAsType(source, R.id.numbergreetingLayout, "field 'numbergreetingLayout'", GreetingLayout.class);
    target.voicesignatureLayout = Utils.findRequiredViewAsType(source, R.id.voicesignatureLayout, "field 'voicesignatureLayout'", VoiceSignatureGreetingLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPersonalGreeting, "method 'onPersonalGreetingClick'");
    btnPersonalGreetingView = view;
    // The debouncing listener ignores a click that arrives too soon after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPersonalGreetingClick();
      }
    });
  }

  @Override
  public void unbind() {
    GreetingsOverviewActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numbergreetingLayout = null;
    target.voicesignatureLayout = null;

    btnPersonalGreetingView.setOnClickListener(null);
    btnPersonalGreetingView = null;
  }
}
