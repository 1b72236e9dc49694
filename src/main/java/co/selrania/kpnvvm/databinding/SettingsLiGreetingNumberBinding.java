/*
 * Holds direct references to the five required child views of the settings_li_greeting_number
 * layout, whose root must be a NumberGreetingLayout. inflate creates the views and hands the new
 * root to bind. bind looks up each child by id, stops at the first one that is absent and reports
 * it by resource name. It builds the binding only when all five are found, so no field of a
 * binding is ever null.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.settings.overview.NumberGreetingLayout;

public final class SettingsLiGreetingNumberBinding implements ViewBinding {
  @NonNull
  private final NumberGreetingLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final LinearLayout ctaContainer;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final LinearLayout txtTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private SettingsLiGreetingNumberBinding(@NonNull NumberGreetingLayout rootView,
      @NonNull Button btnActivate, @NonNull LinearLayout ctaContainer,
      @NonNull ImageView imgSelected, @NonNull FrameLayout titleContainer,
      @NonNull LinearLayout txtTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.ctaContainer = ctaContainer;
    this.imgSelected = imgSelected;
    this.titleContainer = titleContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NumberGreetingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLiGreetingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLiGreetingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because true would make inflate return the parent
    // instead of the new layout root that bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings_li_greeting_number, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLiGreetingNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path, and id still holds the
    // id that was not found.
    missingId: {
      id = R.id.btnActivate;
      // Searches the root's descendants. A view with this id but a different type fails the
      // assignment with ClassCastException instead of yielding null.
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      LinearLayout txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NumberGreetingLayout; any other root type throws
      // ClassCastException.
      return new SettingsLiGreetingNumberBinding((NumberGreetingLayout) rootView, btnActivate,
          ctaContainer, imgSelected, titleContainer, txtTitle);
    }
    // Example: if imgSelected is absent, the block exits with id equal to R.id.imgSelected, and
    // the message ends with that full resource name, id/imgSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
