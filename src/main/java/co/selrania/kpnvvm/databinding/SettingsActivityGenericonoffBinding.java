/*
 * Holds typed references to the views of a settings screen with a toolbar, a title, an info text
 * and an on and an off radio button, all under a LinearLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind, which resolves the five children by id. The binding is
 * created only when all five are found; otherwise a NullPointerException names the first missing
 * id.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;

public final class SettingsActivityGenericonoffBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to LinearLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnOff;

  @NonNull
  public final AppCompatRadioButton btnOn;

  @NonNull
  public final TextView genericOnOffTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInfo;

  private SettingsActivityGenericonoffBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnOff, @NonNull AppCompatRadioButton btnOn,
      @NonNull TextView genericOnOffTitle, @NonNull Toolbar toolbar, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.genericOnOffTitle = genericOnOffTitle;
    this.toolbar = toolbar;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityGenericonoffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the XML root's layout params have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityGenericonoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than the parent; parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.settings_activity_genericonoff, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityGenericonoffBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order btnOff, btnOn, title, toolbar, txtInfo; the first one absent is the
      // one reported.
      id = R.id.btnOff;
      AppCompatRadioButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btnOn;
      AppCompatRadioButton btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.generic_on_off_title;
      TextView genericOnOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericOnOffTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new SettingsActivityGenericonoffBinding((LinearLayout) rootView, btnOff, btnOn,
          genericOnOffTitle, toolbar, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
