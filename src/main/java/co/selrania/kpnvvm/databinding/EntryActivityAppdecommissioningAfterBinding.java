/*
 * Typed handle to the entry_activity_appdecommissioning_after layout, which exposes no named
 * views, only the root kept by the base class. The inflate and bind overloads all resolve through
 * ViewDataBinding.inflateInternal or the base bind with this layout id. Those lacking a component
 * argument fall back to DataBindingUtil's default component.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityAppdecommissioningAfterBinding extends ViewDataBinding {
  /**
   * With no views to hold, the constructor only forwards its arguments to ViewDataBinding.
   */
  protected EntryActivityAppdecommissioningAfterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only given root's layout
   * parameters.
   */
  @NonNull
  public static EntryActivityAppdecommissioningAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityAppdecommissioningAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityAppdecommissioningAfterBinding>inflateInternal(inflater, R.layout.entry_activity_appdecommissioning_after, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityAppdecommissioningAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityAppdecommissioningAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is not attached anywhere.
    return ViewDataBinding.<EntryActivityAppdecommissioningAfterBinding>inflateInternal(inflater, R.layout.entry_activity_appdecommissioning_after, null, false, component);
  }

  public static EntryActivityAppdecommissioningAfterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityAppdecommissioningAfterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (EntryActivityAppdecommissioningAfterBinding)bind(component, view, R.layout.entry_activity_appdecommissioning_after);
  }
}
