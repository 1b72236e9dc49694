/*
 * Exposes the three views of the settings_activity_voicemailonoff layout, two text buttons and a
 * toolbar, as final fields of a data-binding class. Callers get an instance in one of two ways:
 * inflate creates the layout, and bind wraps a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * and that twin does the work through ViewDataBinding.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class SettingsActivityVoicemailonoffBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoicemailOff;

  @NonNull
  public final TextView btnVoicemailOn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is assigned once here and never reassigned, so the fields stay valid for the
   * binding's lifetime. _localFieldCount tells the base class how many observable fields the
   * subclass watches.
   */
  protected SettingsActivityVoicemailonoffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVoicemailOff, TextView btnVoicemailOn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoicemailOff = btnVoicemailOff;
    this.btnVoicemailOn = btnVoicemailOn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SettingsActivityVoicemailonoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only supplies the default component, so it behaves the same as the
    // deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityVoicemailonoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed. The new views are attached to root only when attachToRoot is
    // true, and the result is the binding of the inflated layout, not of root.
    return ViewDataBinding.<SettingsActivityVoicemailonoffBinding>inflateInternal(inflater, R.layout.settings_activity_voicemailonoff, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityVoicemailonoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityVoicemailonoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new views detached, so no parent supplies layout
    // parameters for the root.
    return ViewDataBinding.<SettingsActivityVoicemailonoffBinding>inflateInternal(inflater, R.layout.settings_activity_voicemailonoff, null, false, component);
  }

  public static SettingsActivityVoicemailonoffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityVoicemailonoffBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsActivityVoicemailonoffBinding)bind(component, view, R.layout.settings_activity_voicemailonoff);
  }
}
