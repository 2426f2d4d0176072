/*
 * Concrete binding for activity_auth_pattern that wires the close icon to
 * PatternViewModel.onIbAuthCloseClick. Setting vm or invalidating marks bits in mDirtyFlags and
 * asks for a rebind; executeBindings later takes and clears those bits, and only the invalidate
 * bit leads to any view work. Clicks arrive through mCallback30 and read mVm at click time.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ai.payment.ClickCallbackListener;
import com.taltelin.kpay.BR;
import com.taltelin.kpay.R;

public class ActivityAuthPatternBindingImpl extends ActivityAuthPatternBinding implements ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the untagged views' ids to slots 2 to 6 of the bindings array; slots 0 and 1 hold
        // rootView and ivClose, whose tags the constructor clears, and mapBindings gets 7 as the
        // array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.fragmentView, 3);
        sViewsWithIds.put(R.id.txtStatus, 4);
        sViewsWithIds.put(R.id.flLoading, 5);
        sViewsWithIds.put(R.id.lottieView, 6);
    }
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Bit 0x1 marks a new vm and bit 0x2 a full invalidate; starting at -1 keeps
     * hasPendingBindings true until invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityAuthPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAuthPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.ivClose.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        mCallback30 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.taltelin.kpay.ui.login.PatternViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.taltelin.kpay.ui.login.PatternViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.login.PatternViewModel vm = mVm;
        // Only a full invalidate reattaches the listener; a later setVm sets just 0x1, so that
        // pass changes no view, because the click handler reads the model itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback30);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltelin.kpay.ui.login.PatternViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // With no model set the click is dropped; the source id is not checked since this binding
        // has one callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onIbAuthCloseClick();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so nothing here triggers a
        // rebind.
        return false;
    }
}
