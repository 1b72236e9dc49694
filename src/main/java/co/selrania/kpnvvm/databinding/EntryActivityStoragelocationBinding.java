/*
 * Gives typed entry points that inflate or bind R.layout.entry_activity_storagelocation and return
 * a binding of this type. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * bind with the layout id and cast the result. The class declares no view fields, and its concrete
 * subclass supplies the behavior.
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

public abstract class EntryActivityStoragelocationBinding extends ViewDataBinding {
  protected EntryActivityStoragelocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EntryActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and attachToRoot decides whether the new views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityStoragelocationBinding>inflateInternal(inflater, R.layout.entry_activity_storagelocation, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is inflated detached, with root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivityStoragelocationBinding>inflateInternal(inflater, R.layout.entry_activity_storagelocation, null, false, component);
  }

  public static EntryActivityStoragelocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityStoragelocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view so the library builds the binding for this layout
    // before the cast.
    return (EntryActivityStoragelocationBinding)bind(component, view, R.layout.entry_activity_storagelocation);
  }
}
