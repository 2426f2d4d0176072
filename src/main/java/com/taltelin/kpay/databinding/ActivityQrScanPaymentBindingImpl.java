/*
 * Implements the QR scan payment binding. It maps the inflated tree into eight slots, passes seven
 * views to the base class, and wires the image at slot 1 to PaymentViewModel.onBtnCloseClick. The
 * constructor creates the single listener and invalidates all, and executeBindings attaches the
 * listener on that invalidate-all pass. setVm only records the model, and the click handler reads
 * it when the click happens. Reads and writes of mDirtyFlags in the methods take the binding's
 * lock.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class ActivityQrScanPaymentBindingImpl extends ActivityQrScanPaymentBinding implements com.ai.payment.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2. Slot 0 is the root and slot 1 is the close image, and both are
        // filled without this table.
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.clQrCode, 3);
        sViewsWithIds.put(R.id.graphicOverlay, 4);
        sViewsWithIds.put(R.id.preview_view, 5);
        sViewsWithIds.put(R.id.clBottom, 6);
        sViewsWithIds.put(R.id.btnHome, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public ActivityQrScanPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 through 7. A missing id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQrScanPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] is also passed as the base's rootView field. This is why the
        // constructor clears the tag through rootView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.taltelin.kpay.mlkit.GraphicOverlay) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Clears the lookup tags on the image and the root so they don't stay on the live views.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Records this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback36 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit, including the initial all-ones value, with 0x2. This
                // is the bit that makes executeBindings attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts or observed fields, a nonzero flag word alone means a bind
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled. Any other id returns false. A value with id 3 that is not
        // a PaymentViewModel throws on the cast.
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
            // Sets the vm bit 0x1. No view depends on it directly, because the click handler reads
            // mVm at click time.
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
            // Copying and zeroing under the lock keeps a concurrent setVm's bit from being lost
            // between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.taltelin.kpay.ui.payment.PaymentViewModel vm = mVm;
        // After construction followed by setVm, the flags are 0x3, so the listener is attached. A
        // later pass with only 0x1 skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback36);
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


        // There is only one callback, so sourceId is ignored. Without a model, the tap is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onBtnCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
