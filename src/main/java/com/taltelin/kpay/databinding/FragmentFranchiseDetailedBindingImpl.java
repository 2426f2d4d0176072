/*
 * Concrete binding for the franchise detail layout: it locates six views, passes them to the typed
 * base class and accepts a LocationViewModel. It binds no expression, so each rebind only clears
 * its dirty flag.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

public class FragmentFranchiseDetailedBindingImpl extends FragmentFranchiseDetailedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With the root at slot 0 and these five ids at slots 1 to 5, the layout needs six slots,
        // the count passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webBrowser, 1);
        sViewsWithIds.put(R.id.transparentView, 2);
        sViewsWithIds.put(R.id.keypadContainer, 3);
        sViewsWithIds.put(R.id.keypadBalloon, 4);
        sViewsWithIds.put(R.id.tvDev, 5);
    }

    public FragmentFranchiseDetailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFranchiseDetailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's parameter order: 4, 3, 0, 2, 5, 1. For
        // example, slot 1 becomes webBrowser and slot 0, the root, becomes rootView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.webkit.WebView) bindings[1]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; executeBindings never reads it, so it only makes
                // hasPendingBindings true until the next pass clears it.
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
        // Only variable id 3 is routed to setVm; any other id is ignored and reported back as not
        // set.
        if (3 == variableId) {
            setVm((LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LocationViewModel Vm) {
        // Only the field is updated: no flag is raised and no rebind is requested, so
        // hasPendingBindings is unaffected by this call.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass here; mVm is never read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
