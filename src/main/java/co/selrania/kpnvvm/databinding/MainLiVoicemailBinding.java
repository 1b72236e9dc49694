/*
 * Holds typed references to the views of a voicemail row whose root is a VoicemailLayout: a
 * compact panel with contact, phone type, time and duration text, an expand control, a checkbox,
 * and top and bottom expanded areas. Both inflate overloads end in bind, which can also wrap a
 * view inflated elsewhere. bind resolves twelve children by id and builds the instance only if all
 * are present, throwing a NullPointerException with the first missing id otherwise. layoutRoot is
 * not looked up: it is the root itself, so it and getRoot return the same object.
 */
package co.selrania.kpnvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.core.view.RoundedImageView;
import co.selrania.kpnvvm.main.view.mailbox.VoicemailLayout;

public final class MainLiVoicemailBinding implements ViewBinding {
  /**
   * The layout's root, also exposed as layoutRoot; bind casts the given view to VoicemailLayout.
   */
  @NonNull
  private final VoicemailLayout rootView;

  @NonNull
  public final View btnExpand;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout compactPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout expandedPanelBottomContainer;

  /**
   * Held as found at bind time; ViewStub.inflate replaces the stub in its parent, so after that
   * this field refers to a view no longer in the tree and the inflated content must be reached
   * another way.
   */
  @NonNull
  public final ViewStub expandedPanelBottomStub;

  @NonNull
  public final LinearLayout expandedPanelTop;

  @NonNull
  public final RoundedImageView imgContact;

  /**
   * The same instance as rootView, cast in bind rather than looked up, so it can never be the
   * cause of a missing-view error.
   */
  @NonNull
  public final VoicemailLayout layoutRoot;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtPhoneType;

  @NonNull
  public final TextView txtTime;

  /**
   * Private; only bind calls it, after checking that every looked-up child is non-null.
   */
  private MainLiVoicemailBinding(@NonNull VoicemailLayout rootView, @NonNull View btnExpand,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout compactPanel, @NonNull View divider,
      @NonNull FrameLayout expandedPanelBottomContainer, @NonNull ViewStub expandedPanelBottomStub,
      @NonNull LinearLayout expandedPanelTop, @NonNull RoundedImageView imgContact,
      @NonNull VoicemailLayout layoutRoot, @NonNull TextView txtContact,
      @NonNull TextView txtDuration, @NonNull TextView txtPhoneType, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.checkBox = checkBox;
    this.compactPanel = compactPanel;
    this.divider = divider;
    this.expandedPanelBottomContainer = expandedPanelBottomContainer;
    this.expandedPanelBottomStub = expandedPanelBottomStub;
    this.expandedPanelTop = expandedPanelTop;
    this.imgContact = imgContact;
    this.layoutRoot = layoutRoot;
    this.txtContact = txtContact;
    this.txtDuration = txtDuration;
    this.txtPhoneType = txtPhoneType;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public VoicemailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiVoicemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent; parent only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.main_li_voicemail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiVoicemailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent child, whose id is then reported.
      id = R.id.btn_expand;
      View btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.compactPanel;
      ConstraintLayout compactPanel = ViewBindings.findChildViewById(rootView, id);
      if (compactPanel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandedPanelBottomContainer;
      FrameLayout expandedPanelBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedPanelBottomContainer == null) {
        break missingId;
      }

      id = R.id.expandedPanelBottomStub;
      ViewStub expandedPanelBottomStub = ViewBindings.findChildViewById(rootView, id);
      if (expandedPanelBottomStub == null) {
        break missingId;
      }

      id = R.id.expandedPanelTop;
      LinearLayout expandedPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (expandedPanelTop == null) {
        break missingId;
      }

      id = R.id.img_contact;
      RoundedImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      // This cast runs before the four text lookups, so a root that is not a VoicemailLayout
      // throws ClassCastException even when a text view is also missing.
      VoicemailLayout layoutRoot = (VoicemailLayout) rootView;

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_phone_type;
      TextView txtPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneType == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new MainLiVoicemailBinding((VoicemailLayout) rootView, btnExpand, checkBox,
          compactPanel, divider, expandedPanelBottomContainer, expandedPanelBottomStub,
          expandedPanelTop, imgContact, layoutRoot, txtContact, txtDuration, txtPhoneType, txtTime);
    }
    // id holds the value last assigned before the break, e.g. R.id.txt_time if only that view is
    // absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
