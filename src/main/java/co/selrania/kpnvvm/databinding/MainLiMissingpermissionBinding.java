/*
 * Binds the missing-permission layout to typed fields through view lookups rather than data
 * binding. inflate creates the view tree, and bind looks up the two required buttons by id. If a
 * lookup fails, the id just tried is turned into its resource name and reported in a
 * NullPointerException. The root LinearLayout is stored as both rootView and container, which are
 * the same object.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;

public final class MainLiMissingpermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGrantPermission;

  @NonNull
  public final LinearLayout container;

  private MainLiMissingpermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGrantPermission, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGrantPermission = btnGrantPermission;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiMissingpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiMissingpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand, so bind
    // receives the layout's own root rather than parent. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.main_li_missingpermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiMissingpermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_grant_permission;
      Button btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      // The root itself serves as the container; rootView must be a LinearLayout or this cast
      // throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new MainLiMissingpermissionBinding((LinearLayout) rootView, btnCancel,
          btnGrantPermission, container);
    }
    // Reached only through a break, with id set to the first missing button's id, since btn_cancel
    // is checked before btn_grant_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
