/*
 * Concrete binding for the voicemail on/off screen. It resolves the three views with ids and the
 * root LinearLayout in one mapBindings pass, then tracks pending work with a single dirty-flag
 * word. No variables or observable fields are bound, so executeBindings has nothing to apply and
 * only clears the flags.
 */
package co.selrania.kpnvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.selrania.kpnvvm.R;

public class SettingsActivityVoicemailonoffBindingImpl extends SettingsActivityVoicemailonoffBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
    // the array needs four entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnVoicemailOn, 2);
    sViewsWithIds.put(R.id.btnVoicemailOff, 3);
  }
  @NonNull
  private final android.widget.LinearLayout rootContainer;

  public SettingsActivityVoicemailonoffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsActivityVoicemailonoffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the table above: 3 is the off button, 2 the on button and 1 the toolbar, which
    // matches the superclass parameter order.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      );
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 0x1 and schedules a rebind, so hasPendingBindings
    // reports true until executeBindings sets the flags back to zero.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are stored, so every call reports success and changes no state.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
