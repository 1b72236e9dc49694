/*
 * Connects a VoicemailLayout to its child views and listeners by id, and can later undo this. The
 * constructor finds and type-checks each required view and wires the checkbox change, the expand
 * button click and the long click to the layout's methods. unbind clears those fields and
 * listeners and can run only once.
 */
package co.selrania.kpnvvm.main.view.mailbox;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.selrania.kpnvvm.R;

public class VoicemailLayout_ViewBinding implements Unbinder {
  private VoicemailLayout target;

  /**
   * Kept so unbind can detach the checked-change listener.
   */
  private View checkBoxView;

  /**
   * Kept so unbind can remove both the click and long-click listeners.
   */
  private View expandView;

  public VoicemailLayout_ViewBinding(VoicemailLayout target) {
    // The layout is its own view source, so child views are searched within it.
    this(target, target);
  }

  public VoicemailLayout_ViewBinding(final VoicemailLayout target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws with a message that names the field, instead
    // of leaving it null.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mImgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'mImgContact'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'mTxtName'", TextView.class);
    target.mTxtPhoneType = Utils.findRequiredViewAsType(source, R.id.txt_phone_type, "field 'mTxtPhoneType'", TextView.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mTxtDuration'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mExpandedPanelBottomStub = Utils.findRequiredViewAsType(source, R.id.expandedPanelBottomStub, "field 'mExpandedPanelBottomStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'mCheckBox' and method 'onCheckedChange'");
    target.mCheckBox = Utils.castView(view, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The CompoundButton is cast to CheckBox before onCheckedChange receives it.
        target.onCheckedChange(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChange", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expand, "method 'onExpandClick' and method 'onLongClick'");
    expandView = view;
    // The debouncing listener drops extra taps that come while a click is still being handled, so
    // a double tap does not toggle the row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExpandClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // The layout's result is returned, so the press is consumed only when edit mode actually
        // starts.
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoicemailLayout target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    // The view fields are set to null so the layout keeps no references to views after unbinding.
    target.mDivider = null;
    target.mImgContact = null;
    target.mTxtName = null;
    target.mTxtPhoneType = null;
    target.mTxtDuration = null;
    target.mTxtTime = null;
    target.mExpandedPanelBottomStub = null;
    target.mCheckBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    // Both expand listeners are removed, so neither a tap nor a long press reaches the layout
    // after unbinding.
    expandView.setOnClickListener(null);
    expandView.setOnLongClickListener(null);
    expandView = null;
  }
}
