/*
 * Wraps the snack_bar_error_action layout, a ConstraintLayout holding an error message label and a
 * try-again control, so a caller can set the text and attach a click handler. inflate builds the
 * views and hands the root to bind. bind checks both children by id and throws with the missing
 * id's resource name if either is absent.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;

public final class SnackBarErrorActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout rather than a button widget, so code using it works with a plain ViewGroup.
   */
  @NonNull
  public final LinearLayout btnTryAgain;

  @NonNull
  public final TextView txtErrorMessage;

  private SnackBarErrorActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnTryAgain, @NonNull TextView txtErrorMessage) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.txtErrorMessage = txtErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarErrorActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarErrorActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the snack bar root. Attaching to a
    // parent is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.snack_bar_error_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarErrorActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the message label, so if both are absent the error names btn_try_again.
      id = R.id.btn_try_again;
      LinearLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new SnackBarErrorActionBinding((ConstraintLayout) rootView, btnTryAgain,
          txtErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
