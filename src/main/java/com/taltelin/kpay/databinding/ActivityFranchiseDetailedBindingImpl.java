/*
 * Gives the franchise-detail layout its views through the base class fields and accepts a
 * FranchiseDetailedViewModel. No listeners or expressions are bound. setVm only stores the model,
 * and executeBindings only clears mDirtyFlags, so binding passes change nothing on screen.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class ActivityFranchiseDetailedBindingImpl extends ActivityFranchiseDetailedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is reached by id, in slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.webBrowser, 1);
        sViewsWithIds.put(R.id.transparentView, 2);
        sViewsWithIds.put(R.id.keypadContainer, 3);
        sViewsWithIds.put(R.id.keypadBalloon, 4);
        sViewsWithIds.put(R.id.tvDev, 5);
    }

    public ActivityFranchiseDetailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 6 slots for the root and the five looked-up views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFranchiseDetailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: keypadBalloon is slot 4 and webBrowser slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.webkit.WebView) bindings[1]
            );
        // Only the root's tag is cleared, since no other view carries a binding tag.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; the next executeBindings just resets it to
                // 0.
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
        // Id 3 is the only accepted variable; others return false.
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.search.FranchiseDetailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltelin.kpay.ui.search.FranchiseDetailedViewModel Vm) {
        // Stores the model without setting a flag or requesting a rebind, so hasPendingBindings
        // stays as it was.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on the flags, so clearing them is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
