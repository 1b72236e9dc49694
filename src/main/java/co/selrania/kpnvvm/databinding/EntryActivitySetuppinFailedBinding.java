/*
 * Gives typed access to the entry_activity_setuppin_failed layout, whose only exposed view is the
 * btnRetry button. A caller either inflates the layout with one of the inflate overloads or wraps
 * an existing root with bind. The overloads without a component forward DataBindingUtil's default
 * component to the ones that accept it explicitly.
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

public abstract class EntryActivitySetuppinFailedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  /**
   * btnRetry is assigned once from the view the subclass found in the inflated tree.
   */
  protected EntryActivitySetuppinFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }

  /**
   * Keeps the caller's parent and attach choice and adds the default component.
   */
  @NonNull
  public static EntryActivitySetuppinFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinFailedBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_failed, root, attachToRoot, component);
  }

  /**
   * Inflates without parent or attachment; the caller places the returned root.
   */
  @NonNull
  public static EntryActivitySetuppinFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinFailedBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_failed, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout using the default component.
   */
  public static EntryActivitySetuppinFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivitySetuppinFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivitySetuppinFailedBinding)bind(component, view, R.layout.entry_activity_setuppin_failed);
  }
}
