/*
 * Declares the data-binding class for the greetings settings screen: a toolbar, a refreshable list
 * container, a personal-greeting row with a selection image, and two optional included rows
 * wrapped in their own bindings. It is abstract; the static inflate and bind methods pass the
 * layout id to ViewDataBinding, and the data-binding library builds the concrete subclass for that
 * layout, such as SettingsActivityGreetingsBindingImpl. Overloads without a component use the
 * default one from DataBindingUtil.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.android.ui.widget.NoveSwipeRefreshLayout;
import co.selrania.kpnvvm.R;

public abstract class SettingsActivityGreetingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPersonalGreeting;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final NoveSwipeRefreshLayout listContainer;

  /**
   * Null when the inflated layout has no view for this slot; the subclass wraps the view with
   * SettingsLiGreetingNumberBinding.bind only when it was found.
   */
  @Nullable
  public final SettingsLiGreetingNumberBinding numbergreetingLayout;

  @NonNull
  public final FrameLayout personalgreetingLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nullable for the same reason as numbergreetingLayout, wrapped with
   * SettingsLiGreetingVoicesignatureBinding.
   */
  @Nullable
  public final SettingsLiGreetingVoicesignatureBinding voicesignatureLayout;

  /**
   * Protected so only a subclass passes the views it mapped; _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and the subclass in this document passes
   * 0.
   */
  protected SettingsActivityGreetingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPersonalGreeting,
      ImageView imgSelected, NoveSwipeRefreshLayout listContainer,
      SettingsLiGreetingNumberBinding numbergreetingLayout, FrameLayout personalgreetingLayout,
      Toolbar toolbar, SettingsLiGreetingVoicesignatureBinding voicesignatureLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPersonalGreeting = btnPersonalGreeting;
    this.imgSelected = imgSelected;
    this.listContainer = listContainer;
    this.numbergreetingLayout = numbergreetingLayout;
    this.personalgreetingLayout = personalgreetingLayout;
    this.toolbar = toolbar;
    this.voicesignatureLayout = voicesignatureLayout;
  }

  @NonNull
  public static SettingsActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SettingsActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingsActivityGreetingsBinding)ViewDataBinding.<SettingsActivityGreetingsBinding>inflateInternal(inflater, R.layout.settings_activity_greetings, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SettingsActivityGreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root stands alone until the caller
    // adds it.
    return (SettingsActivityGreetingsBinding)ViewDataBinding.<SettingsActivityGreetingsBinding>inflateInternal(inflater, R.layout.settings_activity_greetings, null, false, component);
  }

  public static SettingsActivityGreetingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SettingsActivityGreetingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout; the cast assumes the
    // layout id maps to a subclass of this class.
    return (SettingsActivityGreetingsBinding)bind(component, view, R.layout.settings_activity_greetings);
  }
}
