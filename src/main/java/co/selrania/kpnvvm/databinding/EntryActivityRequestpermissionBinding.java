/*
 * Exposes the entry_activity_requestpermission layout's continue button and toolbar as final
 * fields. The inflate overloads build a new view tree from that layout, while bind wraps a root
 * that is already inflated. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the ones that accept it explicitly.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityRequestpermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both views are supplied by the concrete subclass after it has located them in the inflated
   * tree.
   */
  protected EntryActivityRequestpermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.toolbar = toolbar;
  }

  /**
   * Adds the default component so callers need not supply one.
   */
  @NonNull
  public static EntryActivityRequestpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityRequestpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityRequestpermissionBinding>inflateInternal(inflater, R.layout.entry_activity_requestpermission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static EntryActivityRequestpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityRequestpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivityRequestpermissionBinding>inflateInternal(inflater, R.layout.entry_activity_requestpermission, null, false, component);
  }

  /**
   * Looks up the binding for an existing root of entry_activity_requestpermission using the
   * default component and casts it to this type.
   */
  public static EntryActivityRequestpermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityRequestpermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivityRequestpermissionBinding)bind(component, view, R.layout.entry_activity_requestpermission);
  }
}
