/*
 * Typed entry points for the personal-greetings settings layout. The layout exposes a Button, a
 * NoveSwipeRefreshLayout, a Toolbar, a TextView and two SettingsLiGreetingPersonalBinding fields.
 * Each of those two fields wraps a nested layout, so the nested views are reached through their
 * own bindings. Overloads without a component pass DataBindingUtil's default one to deprecated
 * overloads, which hand R.layout.settings_activity_personalgreetings to the library and cast the
 * result.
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

import co.selrania.android.ui.widget.NoveSwipeRefreshLayout;
import co.selrania.kpnvvm.R;

public abstract class SettingsActivityPersonalgreetingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecord;

  @NonNull
  public final NoveSwipeRefreshLayout listContainer;

  /**
   * The first nested layout binding; the second field has the same type, so the subclass must pass
   * the two in the right order.
   */
  @NonNull
  public final SettingsLiGreetingPersonalBinding personalGreetingLayout1;

  @NonNull
  public final SettingsLiGreetingPersonalBinding personalGreetingLayout2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDisclaimer;

  /**
   * The six arguments are stored unchanged. Both nested bindings share a type, so swapping them at
   * the call site would still compile.
   */
  protected SettingsActivityPersonalgreetingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecord, NoveSwipeRefreshLayout listContainer,
      SettingsLiGreetingPersonalBinding personalGreetingLayout1,
      SettingsLiGreetingPersonalBinding personalGreetingLayout2, Toolbar toolbar,
      TextView txtDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecord = btnRecord;
    this.listContainer = listContainer;
    this.personalGreetingLayout1 = personalGreetingLayout1;
    this.personalGreetingLayout2 = personalGreetingLayout2;
    this.toolbar = toolbar;
    this.txtDisclaimer = txtDisclaimer;
  }

  @NonNull
  public static SettingsActivityPersonalgreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root, adding the views to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityPersonalgreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityPersonalgreetingsBinding>inflateInternal(inflater, R.layout.settings_activity_personalgreetings, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityPersonalgreetingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityPersonalgreetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityPersonalgreetingsBinding>inflateInternal(inflater, R.layout.settings_activity_personalgreetings, null, false, component);
  }

  public static SettingsActivityPersonalgreetingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityPersonalgreetingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build this layout's binding; the cast assumes the view came
    // from this layout.
    return (SettingsActivityPersonalgreetingsBinding)bind(component, view, R.layout.settings_activity_personalgreetings);
  }
}
