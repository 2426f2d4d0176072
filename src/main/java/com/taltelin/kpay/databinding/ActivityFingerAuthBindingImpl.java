/*
 * Binds the finger-auth screen's layout to a FingerViewModel and routes clicks on four views to
 * it. The constructor maps the inflated views, builds four click listeners with ids 1 to 4, and
 * calls invalidateAll so the first executeBindings attaches them. Each listener hands its id to
 * _internalCallbackOnClick, which reads mVm when the click happens and calls the matching view
 * model method. mDirtyFlags, guarded by synchronized(this), records what still needs binding: bit
 * 0x1 marks a new vm and bit 0x2 a full rebind. Only the full rebind touches the views.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.payment.ClickCallbackListener;
import com.taltelin.kpay.R;

public class ActivityFingerAuthBindingImpl extends ActivityFingerAuthBinding implements ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are only referenced, not bound, are looked up by resource id and stored at
        // slots 5 to 10 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.llAutoLogin, 8);
        sViewsWithIds.put(R.id.flLoading, 9);
        sViewsWithIds.put(R.id.lottieView, 10);
    }
    /**
     * Four click listeners are created once in the constructor and reused on every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * Allocates 11 slots: slots 0 to 4 hold the root and the four clickable views, and slots 5 to
     * 10 come from sViewsWithIds.
     */
    public ActivityFingerAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFingerAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parameter order of the superclass constructor, so
        // reordering either side puts the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags of the views filled by slots 0 to 4 of the bindings array.
        this.ivClose.setTag(null);
        this.llPassWord.setTag(null);
        this.rootView.setTag(null);
        this.tvDifferentLogin.setTag(null);
        this.tvReRegistration.setTag(null);
        // The listener ids below must match the cases in _internalCallbackOnClick: 1 close, 2
        // password, 3 re-registration, 4 different login.
        setRootTag(root);
        // listeners
        mCallback27 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2, so the first
        // executeBindings wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 vm bit is dropped; the click path
                // reads mVm directly and does not need it.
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
        // Id 3 is the only variable this binding accepts; any other id returns false and leaves
        // mVm alone.
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.login.FingerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltelin.kpay.ui.login.FingerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in the vm bit. If the bindings had already run (flags 0), the flags become 0x1,
            // and executeBindings then skips the listener block because 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made while binding runs start
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.login.FingerViewModel vm = mVm;
        // Listeners are set only on a full invalidation; changing vm alone needs no rewiring,
        // because each click reads mVm.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback25);
            this.llPassWord.setOnClickListener(mCallback26);
            this.tvDifferentLogin.setOnClickListener(mCallback28);
            this.tvReRegistration.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltelin.kpay.ui.login.FingerViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // mVm is read once into a local, so a concurrent setVm cannot turn it null between the
        // check and the call; a null vm makes every click a no-op.
        vmJavaLangObjectNull = (vm) != (null);



        // An id outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 3: {
                // vm.onTvReRegistration()
                if (vmJavaLangObjectNull) {
                    vm.onTvReRegistration();
                }
                break;
            }
            case 4: {
                // vm.onClOtherLoginClick()
                if (vmJavaLangObjectNull) {
                    vm.onClOtherLoginClick();
                }
                break;
            }
            case 1: {
                // vm.onIbRegCloseClick()
                if (vmJavaLangObjectNull) {
                    vm.onIbRegCloseClick();
                }
                break;
            }
            case 2: {
                // vm.onLlPassWordClick()
                if (vmJavaLangObjectNull) {
                    vm.onLlPassWordClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
