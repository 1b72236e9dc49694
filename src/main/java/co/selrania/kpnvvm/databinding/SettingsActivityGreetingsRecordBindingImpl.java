/*
 * Concrete binding for the greetings-record settings layout, whose root is a FrameLayout.
 * mapBindings fills a twelve-slot array: slot 0 is the root and slots 1 to 11 hold the views whose
 * ids are listed in the static block. The constructor casts each slot into the parent's
 * constructor. Unlike the other bindings it keeps no root field of its own and clears the root's
 * tag through the parent's layoutRoot field. It then attaches itself and sets the dirty flag, and
 * executeBindings only clears that flag.
 */
package co.selrania.kpnvvm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.R;

public class SettingsActivityGreetingsRecordBindingImpl extends SettingsActivityGreetingsRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtBody, 3);
        sViewsWithIds.put(R.id.btnBackground, 4);
        sViewsWithIds.put(R.id.btnRecord, 5);
        sViewsWithIds.put(R.id.btnStop, 6);
        sViewsWithIds.put(R.id.btnPlay, 7);
        sViewsWithIds.put(R.id.txtTimer, 8);
        sViewsWithIds.put(R.id.txtDurationSubtitle, 9);
        sViewsWithIds.put(R.id.btnRemove, 10);
        // Slot numbers 1 to 11 must match the indices the private constructor reads.
        sViewsWithIds.put(R.id.btnContinue, 11);
    }
    // views

    public SettingsActivityGreetingsRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers the root plus the eleven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingsActivityGreetingsRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. They are read as
        // slot 4 as a plain View, slot 11 as a Button, ImageViews from slots 7, 5, 10 and 6, and
        // slot 0 as the FrameLayout. Then come the Toolbar from slot 1 and TextViews from slots 3,
        // 9, 8 and 2. A layout change that gives any of these ids another widget type fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (Button) bindings[11]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
        // sets the flag to 0.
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
            // Accepts any id and drops the value, always returning true.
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
