/*
 * Typed entry points for the update-available layout, exposing its skip and update buttons as
 * fields. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to deprecated overloads. Those hand R.layout.entry_activity_updateavailable to the
 * library and cast the result. The concrete subclass supplies the two buttons through the
 * protected constructor.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityUpdateavailableBinding extends ViewDataBinding {
  /**
   * Holds the view that the subclass maps from id btn_skip; it is final and set once in the
   * constructor.
   */
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnUpdate;

  /**
   * The buttons arrive in parameter order, skip then update. They share a type, so a swapped call
   * would still compile, and the subclass must keep this order.
   */
  protected EntryActivityUpdateavailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSkip, Button btnUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.btnUpdate = btnUpdate;
  }

  @NonNull
  public static EntryActivityUpdateavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityUpdateavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityUpdateavailableBinding>inflateInternal(inflater, R.layout.entry_activity_updateavailable, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityUpdateavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityUpdateavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivityUpdateavailableBinding>inflateInternal(inflater, R.layout.entry_activity_updateavailable, null, false, component);
  }

  public static EntryActivityUpdateavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityUpdateavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the library builds the binding for this layout, then
    // casts the result to this type.
    return (EntryActivityUpdateavailableBinding)bind(component, view, R.layout.entry_activity_updateavailable);
  }
}
