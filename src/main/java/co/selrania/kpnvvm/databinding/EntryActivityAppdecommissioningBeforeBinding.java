/*
 * Typed handle to the entry_activity_appdecommissioning_before layout, exposing its continue
 * button as a final field. All inflate and bind overloads end in ViewDataBinding.inflateInternal
 * or the base bind with this layout id. The ones without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class EntryActivityAppdecommissioningBeforeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  /**
   * Subclasses pass in the continue button they have already found in the inflated tree.
   */
  protected EntryActivityAppdecommissioningBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
  }

  @NonNull
  public static EntryActivityAppdecommissioningBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like the other component-taking overloads, this one is deprecated; the component goes straight
   * to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static EntryActivityAppdecommissioningBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityAppdecommissioningBeforeBinding>inflateInternal(inflater, R.layout.entry_activity_appdecommissioning_before, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityAppdecommissioningBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityAppdecommissioningBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is not attached to any container.
    return ViewDataBinding.<EntryActivityAppdecommissioningBeforeBinding>inflateInternal(inflater, R.layout.entry_activity_appdecommissioning_before, null, false, component);
  }

  public static EntryActivityAppdecommissioningBeforeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityAppdecommissioningBeforeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (EntryActivityAppdecommissioningBeforeBinding)bind(component, view, R.layout.entry_activity_appdecommissioning_before);
  }
}
