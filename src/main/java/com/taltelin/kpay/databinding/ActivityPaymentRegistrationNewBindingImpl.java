/*
 * Binds the payment registration layout's views to a PaymentViewModel so that a tap on the
 * direct-input button reaches the view model. The constructor maps the inflated tree into a
 * ten-slot array and hands the views to the superclass. It then creates one click listener and
 * marks the binding dirty. executeBindings later consumes the dirty bits and attaches that
 * listener. setVm only stores the model and sets its bit. The click handler reads mVm at click
 * time, so a model set after the first bind is still the one called.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class ActivityPaymentRegistrationNewBindingImpl extends ActivityPaymentRegistrationNewBinding implements com.ai.payment.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Table of slot numbers for views found by id. Slots 0 and 1, the root and the
        // direct-input button, are filled without this table, so the ids here start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ocr_view_layout, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.llMode_horizontal, 4);
        sViewsWithIds.put(R.id.btn_vertical_mode, 5);
        sViewsWithIds.put(R.id.llMode_vertical, 6);
        sViewsWithIds.put(R.id.btn_horizontal_mode, 7);
        sViewsWithIds.put(R.id.clBottom, 8);
        sViewsWithIds.put(R.id.btnFilming, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;

    public ActivityPaymentRegistrationNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 covers slots 0 through 9, which are used below. If the layout lacks one of
        // these ids, its slot stays null, and the casts pass that null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentRegistrationNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from the slot the table gave its id. For example, R.id.btnFilming
        // was put at 9 and is read from bindings[9]. If the table and these indexes drift apart,
        // views land in the wrong fields or the casts fail.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tags the layout used for slot lookup, so that they don't stay on the live
        // views.
        this.btnDirectInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind. Without it, the button would never receive its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces every pending bit, including the
                // initial all-ones value, with the invalidate-all bit 0x2, and 0x2 is the only bit
                // executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts or observed fields, so the dirty bits alone decide the
            // answer.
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
        // with id 3 that is not a PaymentViewModel fails the cast.
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.payment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.taltelin.kpay.ui.payment.PaymentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets the vm bit 0x1. That bit alone gives executeBindings no work, because the click
            // handler reads mVm when a click arrives.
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
            // Taking and clearing the bits under the lock means a concurrent setVm either lands
            // before the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.taltelin.kpay.ui.payment.PaymentViewModel vm = mVm;
        // The listener is attached only on an invalidate-all pass. For example, flags 0x3 after
        // construction plus setVm attach it, while a later pass with only 0x1 does not.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnDirectInput.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.taltelin.kpay.ui.payment.PaymentViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        // sourceId is not consulted because this binding has a single callback. With no model set,
        // the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onBtnDirectInputClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
