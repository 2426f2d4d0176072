/*
 * Concrete binding for the payment scan layout that wires a single click: the image view in slot 1
 * gets a listener whose clicks call onBtnCloseClick on the current PaymentViewModel. setVm stores
 * the model and sets flag 0x1, invalidateAll sets 0x2, and executeBindings attaches the listener
 * only when 0x2 is set. The listener is built once in the constructor and looks the model up at
 * click time, so replacing the model later needs no reattachment.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.payment.ClickCallbackListener;
import com.taltelin.kpay.R;
import com.taltelin.kpay.generated.callback.OnClickListener;

public class FragmentFranchisePaymentScanBindingImpl extends FragmentFranchisePaymentScanBinding implements ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0 and the image view slot 1, found by its binding tag rather than by
        // id. These six ids fill slots 2 to 7, eight slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.clQrCode, 3);
        sViewsWithIds.put(R.id.graphicOverlay, 4);
        sViewsWithIds.put(R.id.preview_view, 5);
        sViewsWithIds.put(R.id.clFilming, 6);
        sViewsWithIds.put(R.id.tvQrPayment, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback37;

    public FragmentFranchisePaymentScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFranchisePaymentScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class order maps slots 6, 3, 2, 4, 5, 0, 7 to clFilming, clQrCode, clTop,
        // graphicOverlay, previewView, rootView and tvQrPayment.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.taltelin.kpay.mlkit.GraphicOverlay) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 from setVm is dropped; this does
                // no harm because 0x1 triggers no work in executeBindings.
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
            // Example: after the first pass the flags are 0. setVm sets 0x1, and executeBindings
            // sees 0x1 & 0x2 == 0 and skips the listener. The next click still reaches the new
            // model, because the callback reads mVm at click time.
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
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setVm that runs during this pass
            // sets its bit again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.payment.PaymentViewModel vm = mVm;
        // the close button's click listener is only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback37);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.taltelin.kpay.ui.payment.PaymentViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read when the click happens, not when the listener was attached. If no model has
        // been set, or it was set to null, the click does nothing. sourceId is not checked, since
        // this binding has one callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onBtnCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
