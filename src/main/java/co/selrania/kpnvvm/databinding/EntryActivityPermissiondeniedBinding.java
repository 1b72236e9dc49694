/*
 * Exposes the entry_activity_permissiondenied layout's continue button, toolbar and description
 * text as final fields set once by the constructor. Instances come from the inflate overloads,
 * which inflate the layout and produce the concrete binding, or from bind, which wraps an already
 * inflated root. Overloads without a component pass DataBindingUtil's default one along.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityPermissiondeniedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  /**
   * The three views arrive already looked up by the subclass, and since the fields are final they
   * never change after construction.
   */
  protected EntryActivityPermissiondeniedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Toolbar toolbar, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static EntryActivityPermissiondeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityPermissiondeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityPermissiondeniedBinding>inflateInternal(inflater, R.layout.entry_activity_permissiondenied, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityPermissiondeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so layout parameters of the layout's top element are not resolved
   * against any parent.
   */
  @NonNull
  @Deprecated
  public static EntryActivityPermissiondeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivityPermissiondeniedBinding>inflateInternal(inflater, R.layout.entry_activity_permissiondenied, null, false, component);
  }

  public static EntryActivityPermissiondeniedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityPermissiondeniedBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivityPermissiondeniedBinding)bind(component, view, R.layout.entry_activity_permissiondenied);
  }
}
