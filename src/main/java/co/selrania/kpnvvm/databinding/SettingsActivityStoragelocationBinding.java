/*
 * Entry points for binding the storage location layout, which exposes no views as fields. The
 * class only forwards inflate and bind calls to ViewDataBinding with
 * R.layout.settings_activity_storagelocation. The overloads without a component pass
 * DataBindingUtil's default one on to the deprecated overloads.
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

public abstract class SettingsActivityStoragelocationBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the layout has no views mapped by id, and the subclass
   * passes 0 observed fields.
   */
  protected SettingsActivityStoragelocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingsActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityStoragelocationBinding>inflateInternal(inflater, R.layout.settings_activity_storagelocation, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityStoragelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<SettingsActivityStoragelocationBinding>inflateInternal(inflater, R.layout.settings_activity_storagelocation, null, false, component);
  }

  public static SettingsActivityStoragelocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityStoragelocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view of this layout instead of inflating again.
    return (SettingsActivityStoragelocationBinding)bind(component, view, R.layout.settings_activity_storagelocation);
  }
}
