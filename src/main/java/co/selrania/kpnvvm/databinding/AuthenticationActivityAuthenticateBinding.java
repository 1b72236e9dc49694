/*
 * Typed handle to the authentication_activity_authenticate layout, exposing its progress bar as a
 * final field. Every static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * the base bind with this layout id. Overloads without a component argument pass DataBindingUtil's
 * default component, so which concrete binding gets built is decided there.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class AuthenticationActivityAuthenticateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  /**
   * Subclasses pass in the progress bar they have already found in the inflated tree.
   */
  protected AuthenticationActivityAuthenticateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static AuthenticationActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationActivityAuthenticateBinding>inflateInternal(inflater, R.layout.authentication_activity_authenticate, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
   * container.
   */
  @NonNull
  @Deprecated
  public static AuthenticationActivityAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthenticationActivityAuthenticateBinding>inflateInternal(inflater, R.layout.authentication_activity_authenticate, null, false, component);
  }

  public static AuthenticationActivityAuthenticateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationActivityAuthenticateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (AuthenticationActivityAuthenticateBinding)bind(component, view, R.layout.authentication_activity_authenticate);
  }
}
