/*
 * Gives typed access to the entry_activity_setuppin_loading layout, exposing only the loader
 * ImageView. Instances come from the inflate overloads, which build a new tree from that layout,
 * or from bind, which wraps a root that already exists. The forms without a component fill in
 * DataBindingUtil's default one.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivitySetuppinLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loader;

  /**
   * The loader view is handed over by the concrete subclass and held in a final field.
   */
  protected EntryActivitySetuppinLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
  }

  /**
   * Passes root and attachToRoot through unchanged; when attachToRoot is false root only supplies
   * layout parameters.
   */
  @NonNull
  public static EntryActivitySetuppinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinLoadingBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_loading, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static EntryActivitySetuppinLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivitySetuppinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryActivitySetuppinLoadingBinding>inflateInternal(inflater, R.layout.entry_activity_setuppin_loading, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout with the default component.
   */
  public static EntryActivitySetuppinLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivitySetuppinLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivitySetuppinLoadingBinding)bind(component, view, R.layout.entry_activity_setuppin_loading);
  }
}
