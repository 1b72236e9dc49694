/*
 * Declares the typed view fields for the trashbin_activity_main data-binding layout: an included
 * footer binding, an InboxView list, a Toolbar and three TextViews. The static factories either
 * inflate that layout or bind an existing view. Both routes delegate to ViewDataBinding, which
 * chooses the concrete class for the layout ID. Overloads without a component argument pass
 * DataBindingUtil's default component.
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
import co.selrania.kpnvvm.main.view.InboxView;

public abstract class TrashbinActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final MainLiMissingpermissionBinding footer;

  @NonNull
  public final InboxView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDeletedMessages;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is passed to
   * ViewDataBinding unchanged, alongside the resolved child views.
   */
  protected TrashbinActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainLiMissingpermissionBinding footer, InboxView list, Toolbar toolbar,
      TextView txtDeletedMessages, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.list = list;
    this.toolbar = toolbar;
    this.txtDeletedMessages = txtDeletedMessages;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static TrashbinActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrashbinActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrashbinActivityMainBinding>inflateInternal(inflater, R.layout.trashbin_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static TrashbinActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrashbinActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, matching what the single-argument inflate does through the
    // default component.
    return ViewDataBinding.<TrashbinActivityMainBinding>inflateInternal(inflater, R.layout.trashbin_activity_main, null, false, component);
  }

  public static TrashbinActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrashbinActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the data-binding mapper pick the matching subclass, and the returned
    // ViewDataBinding is cast to this type.
    return (TrashbinActivityMainBinding)bind(component, view, R.layout.trashbin_activity_main);
  }
}
