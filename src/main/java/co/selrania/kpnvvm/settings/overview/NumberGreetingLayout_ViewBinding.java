/*
 * Looks up the imgSelected and btnActivate children inside a NumberGreetingLayout and stores them
 * in the layout's fields. It also routes clicks on btnActivate and txtTitle to the layout's
 * onActivateClick and onTitleClick. It implements ButterKnife's Unbinder, so unbind can undo both
 * the field assignments and the listeners, and it may be called only once.
 */
package co.selrania.kpnvvm.settings.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class NumberGreetingLayout_ViewBinding implements Unbinder {
  private NumberGreetingLayout target;

  /**
   * Kept only so unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View btnActivateView;

  private View txtTitleView;

  @UiThread
  public NumberGreetingLayout_ViewBinding(NumberGreetingLayout target) {
    // The layout is both the target and the search root, so ids are resolved among its own
    // children.
    this(target, target);
  }

  @UiThread
  public NumberGreetingLayout_ViewBinding(final NumberGreetingLayout target, View source) {
    this.target = target;

    View view;
    target.imgSelected = Utils.findRequiredView(source, R.id.imgSelected, "field 'imgSelected'");
    view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'onActivateClick'");
    target.btnActivate = view;
    btnActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    // txtTitle is looked up only for its click handler, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.txtTitle, "method 'onTitleClick'");
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberGreetingLayout target = this.target;
    // The first unbind sets target to null, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelected = null;
    target.btnActivate = null;

    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
  }
}
