/*
 * Binds PersonalGreetingsActivity's two greeting rows and its disclaimer view to fields, and
 * routes btnRecord clicks to onRecordClick. unbind clears those fields and the listener, and it
 * may run only once.
 */
package co.selrania.kpnvvm.settings.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class PersonalGreetingsActivity_ViewBinding implements Unbinder {
  private PersonalGreetingsActivity target;

  private View btnRecordView;

  @UiThread
  public PersonalGreetingsActivity_ViewBinding(PersonalGreetingsActivity target) {
    // The window's decor view is the search root, so the activity must already have set its
    // content view, which is why its onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalGreetingsActivity_ViewBinding(final PersonalGreetingsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has another type; the description
    // string names the field in that failure.
    target.personalGreetingLayout1 = Utils.findRequiredViewAsType(source, R.id.personalGreetingLayout1, "field 'personalGreetingLayout1'", PersonalGreetingLayout.class);
    target.personalGreetingLayout2 = Utils.findRequiredViewAsType(source, R.id.personalGreetingLayout2, "field 'personalGreetingLayout2'", PersonalGreetingLayout.class);
    target.txtDisclaimer = Utils.findRequiredView(source, R.id.txtDisclaimer, "field 'txtDisclaimer'");
    // btnRecord has no field on the activity; the view is kept here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnRecord, "method 'onRecordClick'");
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
    PersonalGreetingsActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalGreetingLayout1 = null;
    target.personalGreetingLayout2 = null;
    target.txtDisclaimer = null;

    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
