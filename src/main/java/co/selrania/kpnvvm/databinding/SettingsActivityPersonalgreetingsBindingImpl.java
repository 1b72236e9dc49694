/*
 * Binds the personal greetings settings layout. mapBindings walks the inflated tree once into an
 * eight-slot array, and the constructor hands those slots to the parent's view fields. The two
 * greeting rows are each wrapped in their own SettingsLiGreetingPersonalBinding. No binding
 * expressions exist, so the dirty-flag cycle only marks the binding pending at construction and
 * clears it on the first executeBindings.
 */
package co.selrania.kpnvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.selrania.android.ui.widget.NoveSwipeRefreshLayout;
import co.selrania.kpnvvm.R;

public class SettingsActivityPersonalgreetingsBindingImpl extends SettingsActivityPersonalgreetingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 hold the two
        // LinearLayouts that are found without an id, so numbering here starts at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalGreetingLayout1, 2);
        sViewsWithIds.put(R.id.personalGreetingLayout2, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.listContainer, 5);
        sViewsWithIds.put(R.id.txtDisclaimer, 6);
        sViewsWithIds.put(R.id.btnRecord, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public SettingsActivityPersonalgreetingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, and 7 is the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsActivityPersonalgreetingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (NoveSwipeRefreshLayout) bindings[5]
            , (bindings[2] != null) ? SettingsLiGreetingPersonalBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? SettingsLiGreetingPersonalBinding.bind((View) bindings[3]) : null
            , (Toolbar) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that let mapBindings find this view among the children.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind or lookup on the same view returns it.
        setRootTag(root);
        // Java runs the mDirtyFlags initializer right after super returns, so this call replaces
        // the all-ones start value with flag 0 before the first rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
