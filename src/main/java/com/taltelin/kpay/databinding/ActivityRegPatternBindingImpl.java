/*
 * Implements the pattern registration binding. It maps the inflated tree into seven slots, passes
 * them to the base class as its seven views, and wires the close image at slot 1 to
 * PatternViewModel.onIbRegCloseClick. The constructor creates the listener and invalidates all,
 * and executeBindings attaches the listener when the invalidate-all bit is set. setVm just stores
 * the model and sets its bit, because the click handler reads mVm at click time. Reads and writes
 * of mDirtyFlags in the methods take the binding's lock.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class ActivityRegPatternBindingImpl extends ActivityRegPatternBinding implements com.ai.payment.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 2. Slot 0 is the root and slot 1 is the close image, and neither is in this
        // table.
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.fragmentView, 3);
        sViewsWithIds.put(R.id.txtStatus, 4);
        sViewsWithIds.put(R.id.flLoading, 5);
        sViewsWithIds.put(R.id.lottieView, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public ActivityRegPatternBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 through 6. A missing id leaves a null slot, which the casts
        // pass through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given. For example, R.id.lottieView was put at 6
        // and is read from bindings[6].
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
        // Clears the lookup tags on the close image and the root so they don't stay on the live
        // views.
        this.rootView.setTag(null);
        // Records this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all pending bits, including the initial all-ones value, with 0x2, the
                // bit executeBindings checks before attaching the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts or observed fields to consult, so pending work is just
            // a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and changes nothing. A value
        // with id 3 that is not a PatternViewModel fails the cast.
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.login.PatternViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltelin.kpay.ui.login.PatternViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets the vm bit 0x1. On its own, this bit leads executeBindings to change nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step ensures a concurrent setVm's bit is either
            // seen now or kept for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.taltelin.kpay.ui.login.PatternViewModel vm = mVm;
        // The listener is set only when 0x2 is present. Flags 0x3 after construction plus setVm
        // attach it, while a later pass with 0x1 does not.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.taltelin.kpay.ui.login.PatternViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        // sourceId is ignored because there is a single callback. With no model set, the click has
        // no effect.
        vmJavaLangObjectNull = (vm) != (null);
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
