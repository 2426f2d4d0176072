/*
 * Connects the views of the second search shimmer layout to the parent's fields without binding
 * any data. mapBindings fills an 11-slot array from the id table, and the private constructor
 * passes the slots on in the parent's argument order. The dirty flags record only whether a rebind
 * is pending: invalidateAll sets 0x2, and executeBindings clears it without touching any view.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class FranchiseSearchShimmerSecondBindingImpl extends FranchiseSearchShimmerSecondBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids occupy 1 to 10 and mapBindings is asked for 11
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clFirst, 1);
        sViewsWithIds.put(R.id.viewFirst, 2);
        sViewsWithIds.put(R.id.viewSecond, 3);
        sViewsWithIds.put(R.id.viewThird, 4);
        sViewsWithIds.put(R.id.viewFourth, 5);
        sViewsWithIds.put(R.id.clSecond, 6);
        sViewsWithIds.put(R.id.clSecondView, 7);
        sViewsWithIds.put(R.id.clThird, 8);
        sViewsWithIds.put(R.id.clThirdView, 9);
        sViewsWithIds.put(R.id.view, 10);
    }

    public FranchiseSearchShimmerSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FranchiseSearchShimmerSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the binding id of the "item" variable
        if (2 == variableId) {
            // A value that is not a Franchise makes this cast throw ClassCastException; unknown
            // ids return false and change nothing.
            setItem((com.taltelin.kpay.model.Franchise) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.Franchise Item) {
        // No dirty bit or rebind follows, so a new item does not cause executeBindings to run.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
