/*
 * Typed handle to the entry_activity_greetingtype layout, exposing its toolbar and its
 * number-greeting, personal-greeting and voice-signature buttons as final fields. Each inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or the base bind with this layout id.
 * Overloads without a component argument supply DataBindingUtil's default component.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public abstract class EntryActivityGreetingtypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNumberGreeting;

  @NonNull
  public final Button btnPersonalGreeting;

  @NonNull
  public final Button btnVoiceSignature;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the three buttons in alphabetical order and then the toolbar, all already
   * located in the inflated tree.
   */
  protected EntryActivityGreetingtypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNumberGreeting, Button btnPersonalGreeting, Button btnVoiceSignature,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNumberGreeting = btnNumberGreeting;
    this.btnPersonalGreeting = btnPersonalGreeting;
    this.btnVoiceSignature = btnVoiceSignature;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static EntryActivityGreetingtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityGreetingtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryActivityGreetingtypeBinding>inflateInternal(inflater, R.layout.entry_activity_greetingtype, root, attachToRoot, component);
  }

  @NonNull
  public static EntryActivityGreetingtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryActivityGreetingtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<EntryActivityGreetingtypeBinding>inflateInternal(inflater, R.layout.entry_activity_greetingtype, null, false, component);
  }

  public static EntryActivityGreetingtypeBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryActivityGreetingtypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntryActivityGreetingtypeBinding)bind(component, view, R.layout.entry_activity_greetingtype);
  }
}
