/*
 * Holds typed references to the views of the main settings screen and offers the static entry
 * points that create a binding from that layout. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.settings_activity_settings. The returned instance fills the final
 * fields through the protected constructor, so callers reach views as fields instead of looking
 * them up by id.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class SettingsActivitySettingsBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once, in the constructor, from the slots
   * the subclass passes in.
   */
  @NonNull
  public final LinearLayout btnAlwaysSpeaker;

  @NonNull
  public final LinearLayout btnAutoPlay;

  @NonNull
  public final LinearLayout btnBatteryOptimization;

  @NonNull
  public final LinearLayout btnBatteryOptimizationGroup;

  @NonNull
  public final LinearLayout btnGreetings;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnServices1;

  @NonNull
  public final TextView btnServices2;

  @NonNull
  public final TextView btnServices3;

  @NonNull
  public final TextView btnVoicemailOnOff;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View dividerServices1;

  @NonNull
  public final View dividerServices2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBatteryOptimization;

  @NonNull
  public final TextView txtSelectedAlwaysSpeaker;

  @NonNull
  public final TextView txtSelectedAutoPlay;

  @NonNull
  public final TextView txtSelectedGreeting;

  @NonNull
  public final TextView txtVersion;

  /**
   * The subclass passes 0 for _localFieldCount. The view arguments must follow the field order
   * shown, because swapping two of the same type would compile and silently bind the wrong view.
   */
  protected SettingsActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAlwaysSpeaker, LinearLayout btnAutoPlay, LinearLayout btnBatteryOptimization,
      LinearLayout btnBatteryOptimizationGroup, LinearLayout btnGreetings, TextView btnLogout,
      TextView btnServices1, TextView btnServices2, TextView btnServices3,
      TextView btnVoicemailOnOff, LinearLayout contentContainer, View dividerServices1,
      View dividerServices2, Toolbar toolbar, TextView txtBatteryOptimization,
      TextView txtSelectedAlwaysSpeaker, TextView txtSelectedAutoPlay,
      TextView txtSelectedGreeting, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlwaysSpeaker = btnAlwaysSpeaker;
    this.btnAutoPlay = btnAutoPlay;
    this.btnBatteryOptimization = btnBatteryOptimization;
    this.btnBatteryOptimizationGroup = btnBatteryOptimizationGroup;
    this.btnGreetings = btnGreetings;
    this.btnLogout = btnLogout;
    this.btnServices1 = btnServices1;
    this.btnServices2 = btnServices2;
    this.btnServices3 = btnServices3;
    this.btnVoicemailOnOff = btnVoicemailOnOff;
    this.contentContainer = contentContainer;
    this.dividerServices1 = dividerServices1;
    this.dividerServices2 = dividerServices2;
    this.toolbar = toolbar;
    this.txtBatteryOptimization = txtBatteryOptimization;
    this.txtSelectedAlwaysSpeaker = txtSelectedAlwaysSpeaker;
    this.txtSelectedAutoPlay = txtSelectedAutoPlay;
    this.txtSelectedGreeting = txtSelectedGreeting;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. Either way, root supplies the
    // layout params of the inflated view.
    return ViewDataBinding.<SettingsActivitySettingsBinding>inflateInternal(inflater, R.layout.settings_activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the layout's root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SettingsActivitySettingsBinding>inflateInternal(inflater, R.layout.settings_activity_settings, null, false, component);
  }

  public static SettingsActivitySettingsBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, so the view must come from
    // settings_activity_settings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view.
    return (SettingsActivitySettingsBinding)bind(component, view, R.layout.settings_activity_settings);
  }
}
