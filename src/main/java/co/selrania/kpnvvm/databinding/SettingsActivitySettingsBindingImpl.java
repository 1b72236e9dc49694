/*
 * Concrete binding for the settings screen. One pass of mapBindings over the inflated tree fills a
 * twenty-slot array. The constructor passes the slots to the parent in its parameter order, not in
 * slot order. Only the root LinearLayout is kept locally. With no variables or observables,
 * invalidateAll, hasPendingBindings and executeBindings just set, read and clear one dirty bit.
 */
package co.selrania.kpnvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public class SettingsActivitySettingsBindingImpl extends SettingsActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, which is found without an id, and the nineteen ids map to
        // slots 1 through 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(R.id.btn_greetings, 3);
        sViewsWithIds.put(R.id.txtSelectedGreeting, 4);
        sViewsWithIds.put(R.id.btnVoicemailOnOff, 5);
        sViewsWithIds.put(R.id.btnAutoPlay, 6);
        sViewsWithIds.put(R.id.txtSelectedAutoPlay, 7);
        sViewsWithIds.put(R.id.btnAlwaysSpeaker, 8);
        sViewsWithIds.put(R.id.txtSelectedAlwaysSpeaker, 9);
        sViewsWithIds.put(R.id.btnBatteryOptimizationGroup, 10);
        sViewsWithIds.put(R.id.btnBatteryOptimization, 11);
        sViewsWithIds.put(R.id.txtBatteryOptimization, 12);
        sViewsWithIds.put(R.id.btn_services_1, 13);
        sViewsWithIds.put(R.id.divider_services_1, 14);
        sViewsWithIds.put(R.id.btn_services_2, 15);
        sViewsWithIds.put(R.id.divider_services_2, 16);
        sViewsWithIds.put(R.id.btn_services_3, 17);
        sViewsWithIds.put(R.id.btnLogout, 18);
        sViewsWithIds.put(R.id.txt_version, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SettingsActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover index 0 plus the nineteen ids above. A smaller count would leave no
        // room for slot 19 when mapBindings stores it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingsActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (View) bindings[14]
            , (View) bindings[16]
            , (Toolbar) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that let mapBindings locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind. Until executeBindings runs, hasPendingBindings
        // reports true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so clearing the flag under the lock is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
