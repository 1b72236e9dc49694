/*
 * Holds typed references to the four child views of the snackbar_simple layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout unattached and then hand the root to
 * bind. bind looks up each child by ID in a fixed order and builds the holder only when all four
 * are found. If a child is missing, the lookup stops at the first absent ID and throws a
 * NullPointerException naming that ID's resource name.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;

public final class SnackbarSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final View sideView;

  @NonNull
  public final TextView txtSnackBarSuccessMessage;

  private SnackbarSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView iconStatus, @NonNull View sideView,
      @NonNull TextView txtSnackBarSuccessMessage) {
    this.rootView = rootView;
    this.container = container;
    this.iconStatus = iconStatus;
    this.sideView = sideView;
    this.txtSnackBarSuccessMessage = txtSnackBarSuccessMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so nothing is added to a view tree and the root's layout
    // params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the layout's
    // own root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarSimpleBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break the error message names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, R.id.icon_status);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.side_view;
      View sideView = ViewBindings.findChildViewById(rootView, R.id.side_view);
      if (sideView == null) {
        break missingId;
      }

      id = R.id.txt_snack_bar_success_message;
      TextView txtSnackBarSuccessMessage = ViewBindings.findChildViewById(rootView, R.id.txt_snack_bar_success_message);
      if (txtSnackBarSuccessMessage == null) {
        break missingId;
      }

      // The cast requires that the view given to bind is the layout's ConstraintLayout root; any
      // other view type throws ClassCastException here.
      return new SnackbarSimpleBinding((ConstraintLayout) rootView, container, iconStatus, sideView,
          txtSnackBarSuccessMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
