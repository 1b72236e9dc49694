/*
 * Typed handle to the authentication_activity_failed layout, exposing its help button, retry
 * button and title text as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with this layout id. Those without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class AuthenticationActivityFailedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView txtTitle;

  /**
   * Subclasses pass the three views, already located in the inflated tree, in the order help,
   * retry, title.
   */
  protected AuthenticationActivityFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHelp, Button btnRetry, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.txtTitle = txtTitle;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static AuthenticationActivityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationActivityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationActivityFailedBinding>inflateInternal(inflater, R.layout.authentication_activity_failed, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationActivityFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  @Deprecated
  public static AuthenticationActivityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthenticationActivityFailedBinding>inflateInternal(inflater, R.layout.authentication_activity_failed, null, false, component);
  }

  public static AuthenticationActivityFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationActivityFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (AuthenticationActivityFailedBinding)bind(component, view, R.layout.authentication_activity_failed);
  }
}
