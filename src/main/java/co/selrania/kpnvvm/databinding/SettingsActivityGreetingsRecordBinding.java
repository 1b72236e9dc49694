/*
 * Declares the data-binding class for the greeting recording screen: a toolbar, title, body and
 * duration texts, a timer, record, stop, play and remove controls, a continue button, a background
 * view and a FrameLayout field named layoutRoot. It is abstract; the inflate and bind methods pass
 * the layout id to ViewDataBinding, which has the data-binding library create the concrete
 * subclass and map the views into this constructor. Overloads without a component fall back to the
 * default from DataBindingUtil.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class SettingsActivityGreetingsRecordBinding extends ViewDataBinding {
  @NonNull
  public final View btnBackground;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtDurationSubtitle;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Protected so only a subclass supplies the mapped views; every view parameter is stored as is
   * in a final field, and _localFieldCount goes to ViewDataBinding.
   */
  protected SettingsActivityGreetingsRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnBackground, Button btnContinue, ImageView btnPlay,
      ImageView btnRecord, ImageView btnRemove, ImageView btnStop, FrameLayout layoutRoot,
      Toolbar toolbar, TextView txtBody, TextView txtDurationSubtitle, TextView txtTimer,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackground = btnBackground;
    this.btnContinue = btnContinue;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.btnRemove = btnRemove;
    this.btnStop = btnStop;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
    this.txtBody = txtBody;
    this.txtDurationSubtitle = txtDurationSubtitle;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static SettingsActivityGreetingsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SettingsActivityGreetingsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates settings_activity_greetings_record into root, attaching only when
    // attachToRoot is true, and returns the binding of the inflated view.
    return (SettingsActivityGreetingsRecordBinding)ViewDataBinding.<SettingsActivityGreetingsRecordBinding>inflateInternal(inflater, R.layout.settings_activity_greetings_record, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityGreetingsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SettingsActivityGreetingsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attaching.
    return (SettingsActivityGreetingsRecordBinding)ViewDataBinding.<SettingsActivityGreetingsRecordBinding>inflateInternal(inflater, R.layout.settings_activity_greetings_record, null, false, component);
  }

  public static SettingsActivityGreetingsRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SettingsActivityGreetingsRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding of a view already inflated from this layout; the cast assumes the
    // layout id maps to a subclass of this class.
    return (SettingsActivityGreetingsRecordBinding)bind(component, view, R.layout.settings_activity_greetings_record);
  }
}
