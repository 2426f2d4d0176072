/*
 * Binds the registration PIN screen's views to a PinViewModel. The constructor maps the seven
 * views, builds one click listener and marks the bindings dirty, and executeBindings later
 * attaches that listener to ivClose. The view model is held in mVm and read only when the close
 * button is clicked, which then calls its onIbRegCloseClick. mDirtyFlags is guarded by
 * synchronized(this) and records pending work: bit 0x1 for a new view model and bit 0x2 for the
 * one-time listener setup.
 */
package com.taltelin.kpay.databinding;

import com.ai.payment.ClickCallback;
import com.taltelin.kpay.R;

public class ActivityRegPinBindingImpl extends ActivityRegPinBinding implements ClickCallback {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to their slots in the bindings array.
        // Slots 0 (the root) and 1 (ivClose) are absent here, so mapBindings finds them from their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.fragmentView, 3);
        sViewsWithIds.put(R.id.txtStatus, 4);
        sViewsWithIds.put(R.id.flLoading, 5);
        sViewsWithIds.put(R.id.lottieView, 6);
    }
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback38;

    public ActivityRegPinBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes the mapped views in the base constructor's parameter order, which differs from
        // array order; the local observable field count is 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the binding tags on the two tagged views once they have been mapped.
        this.ivClose.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, leaving only 0x2 so the next
                // executeBindings attaches the click listener; after construction the flags go
                // from all ones to 0x2.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of vm
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.login.PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@androidx.annotation.Nullable com.taltelin.kpay.ui.login.PinViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true, but executeBindings changes no view for it
            // because the view model is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during the update are kept
        // for the next pass; flags of 0x3 after invalidateAll and setVm attach the listener once
        // and leave 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.login.PinViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.taltelin.kpay.ui.login.PinViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // A null view model makes the click do nothing; sourceId is not checked because this
        // binding owns only one callback.
        if (vmJavaLangObjectNull) {




            vm.onIbRegCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
