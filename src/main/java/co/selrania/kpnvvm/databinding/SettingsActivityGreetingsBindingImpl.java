/*
 * Concrete binding for the greetings settings layout. The public constructor runs mapBindings over
 * the root, which fills a nine-slot array: slots 0 and 1 are two LinearLayouts without ids, slots
 * 2 to 8 are the views listed in sViewsWithIds, and the private constructor hands those slots to
 * the superclass. No variables or expressions are declared, so the dirty flag only moves between 1
 * and 0 and executeBindings writes nothing to the views.
 */
package co.selrania.kpnvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.selrania.android.ui.widget.NoveSwipeRefreshLayout;
import co.selrania.kpnvvm.R;

public class SettingsActivityGreetingsBindingImpl extends SettingsActivityGreetingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array, e.g. R.id.toolbar to 4, which the
        // constructor reads as (Toolbar) bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.numbergreetingLayout, 2);
        sViewsWithIds.put(R.id.voicesignatureLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.listContainer, 5);
        sViewsWithIds.put(R.id.personalgreetingLayout, 6);
        sViewsWithIds.put(R.id.btnPersonalGreeting, 7);
        sViewsWithIds.put(R.id.imgSelected, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public SettingsActivityGreetingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsActivityGreetingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are wrapped in their own bindings only when mapBindings found them;
        // otherwise those fields stay null.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (NoveSwipeRefreshLayout) bindings[5]
            , (bindings[2] != null) ? SettingsLiGreetingNumberBinding.bind((View) bindings[2]) : null
            , (FrameLayout) bindings[6]
            , (Toolbar) bindings[4]
            , (bindings[3] != null) ? SettingsLiGreetingVoicesignatureBinding.bind((View) bindings[3]) : null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this id-less view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track; hasPendingBindings
                // reports true until executeBindings resets it.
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
        // Returns true for any id without storing anything.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
