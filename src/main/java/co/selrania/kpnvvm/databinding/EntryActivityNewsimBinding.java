/*
 * Typed handle to the entry_activity_newsim layout, exposing its btnCta button as a final field.
 * Every inflate and bind overload resolves through ViewDataBinding.inflateInternal or the base
 * bind with this layout id. Those without a component argument use DataBindingUtil's default
 * component.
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

public abstract class EntryActivityNewsimBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCta;

  /**
   * Subclasses pass in btnCta, already located in the inflated tree.
   */
  protected EntryActivityNewsimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCta = btnCta;
  }

  @NonNull
  public static EntryActivityNewsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityNewsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityNewsimBinding>inflateInternal(inflater, R.layout.entry_activity_newsim, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityNewsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityNewsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<EntryActivityNewsimBinding>inflateInternal(inflater, R.layout.entry_activity_newsim, null, false, component);
  }

  public static EntryActivityNewsimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityNewsimBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind call for this layout id to this type.
    return (EntryActivityNewsimBinding)bind(component, view, R.layout.entry_activity_newsim);
  }
}
