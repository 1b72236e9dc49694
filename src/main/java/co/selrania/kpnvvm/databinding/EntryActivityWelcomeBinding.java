/*
 * Typed entry points for the welcome layout, exposing its continue Button and title TextView.
 * Overloads without a component supply DataBindingUtil's default one and forward to deprecated
 * overloads. Those give R.layout.entry_activity_welcome to ViewDataBinding.inflateInternal or bind
 * and cast the result. The views reach the final fields only through the protected constructor,
 * which the concrete subclass calls.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView txtTitle;

  /**
   * The fields are assigned straight from the arguments, with the continue button passed first and
   * the title second.
   */
  protected EntryActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static EntryActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated views are added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityWelcomeBinding>inflateInternal(inflater, R.layout.entry_activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivityWelcomeBinding>inflateInternal(inflater, R.layout.entry_activity_welcome, null, false, component);
  }

  public static EntryActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build this layout's binding before the cast.
    return (EntryActivityWelcomeBinding)bind(component, view, R.layout.entry_activity_welcome);
  }
}
