/*
 * Concrete binding for the main screen. mapBindings walks the root and fills a ten-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 9 hold the views whose ids are listed in the
 * static block. The constructor turns slot 1 into a MainLiMissingpermissionBinding, casts the
 * other slots into the parent's fields, keeps the root, attaches itself and marks itself dirty. No
 * variables or observed fields exist, so executeBindings only clears the flag.
 */
package co.selrania.kpnvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.selrania.kpnvvm.R;
import co.selrania.kpnvvm.main.view.InboxView;

public class MainActivityMainBindingImpl extends MainActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the root view of the included footer layout, not a binding.
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.listContainer, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.user_feedback_box, 5);
        sViewsWithIds.put(R.id.icon_empty, 6);
        sViewsWithIds.put(R.id.progress_circular, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        // Each slot number here must match an index read in the private constructor.
        sViewsWithIds.put(R.id.txtSubtitle, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MainActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root plus the nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the nine slots are
        // read in the order 1, 6, 4, 3, 7, 2, 9, 8, 5. The footer's root view is wrapped by
        // MainLiMissingpermissionBinding.bind, which throws NullPointerException if its cancel or
        // grant-permission button is absent; an empty slot 1 passes null instead.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? MainLiMissingpermissionBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[6]
            , (InboxView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (ProgressBar) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, and executeBindings resets it to 0.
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
        // No field ids exist, so the empty switch falls through and false is returned.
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
