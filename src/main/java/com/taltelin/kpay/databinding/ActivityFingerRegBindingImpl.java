/*
 * Binds the finger-registration layout to a FingerViewModel and sends taps on the close icon and
 * the password row to it. The constructor maps eight views, builds two click listeners with ids 1
 * and 2, and requests a full rebind. That rebind attaches the listeners in executeBindings. On a
 * click, _internalCallbackOnClick reads mVm at that moment and dispatches on the id. mDirtyFlags
 * is shared under synchronized(this): bit 0x1 marks a new vm and bit 0x2 a full rebind.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.payment.ClickCallbackListener;
import com.taltelin.kpay.R;

public class ActivityFingerRegBindingImpl extends ActivityFingerRegBinding implements ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 hold views that are only referenced; slots 0 to 2 are the root, ivClose and
        // llPassWord.
        sViewsWithIds.put(R.id.clHeader, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.flLoading, 6);
        sViewsWithIds.put(R.id.lottieView, 7);
    }
    /**
     * mCallback42 carries id 1 (close) and mCallback43 id 2 (password); both are created once and
     * reused.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ActivityFingerRegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 binding slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFingerRegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not index order: for example,
        // bindings[5] is tvMessage and bindings[4] is tvTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Only the views in slots 0 to 2 have their tags cleared.
        this.ivClose.setTag(null);
        this.llPassWord.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 2);
        // The ids must match the switch cases in _internalCallbackOnClick.
        mCallback42 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first pass sets both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops any pending vm bit, which the click path does not need.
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
        // Accepts only variable id 3 and reports false for any other id.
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
            // Sets bit 0x1 only. A rebind after just this step leaves the listeners as they are,
            // since they read mVm at click time.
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
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.login.FingerViewModel vm = mVm;
        // Runs only for a full invalidation (0x2); the local vm is not used here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback42);
            this.llPassWord.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltelin.kpay.ui.login.FingerViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // A single read of mVm guards both cases; when it is null, clicks do nothing.
        vmJavaLangObjectNull = (vm) != (null);



        // Ids other than 1 and 2 fall through with no action.
        switch(sourceId) {
            case 2: {
                // vm.onLlPassWordClick()
                if (vmJavaLangObjectNull) {
                    vm.onLlPassWordClick();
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
