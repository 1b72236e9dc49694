/*
 * Typed entry points for the main screen layout, which hold nine views. They are a toolbar, a
 * SwipeRefreshLayout wrapping an InboxView, a ProgressBar, title and subtitle text, an ImageView,
 * a LinearLayout and a footer. The footer is a MainLiMissingpermissionBinding for an included
 * layout rather than a plain view, so its buttons are reached through that binding. Overloads
 * without a component pass DataBindingUtil's default one to deprecated overloads, which hand
 * R.layout.main_activity_main to the library and cast the result.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.InboxView;

public abstract class MainActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final MainLiMissingpermissionBinding footer;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final InboxView list;

  /**
   * The SwipeRefreshLayout that the subclass maps from id listContainer, in slot 3.
   */
  @NonNull
  public final SwipeRefreshLayout listContainer;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout userFeedbackBox;

  /**
   * Takes the nine views in this parameter order, which differs from the slot order the subclass
   * reads them in, and stores each argument unchanged.
   */
  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainLiMissingpermissionBinding footer, ImageView iconEmpty, InboxView list,
      SwipeRefreshLayout listContainer, ProgressBar progressCircular, Toolbar toolbar,
      TextView txtSubtitle, TextView txtTitle, LinearLayout userFeedbackBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.iconEmpty = iconEmpty;
    this.list = list;
    this.listContainer = listContainer;
    this.progressCircular = progressCircular;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.userFeedbackBox = userFeedbackBox;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the main layout under root, and attachToRoot decides whether the views are added to
    // it.
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with root null and attachToRoot false.
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, null, false, component);
  }

  public static MainActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view lets the library build this layout's binding; the cast
    // assumes the view came from this layout.
    return (MainActivityMainBinding)bind(component, view, R.layout.main_activity_main);
  }
}
