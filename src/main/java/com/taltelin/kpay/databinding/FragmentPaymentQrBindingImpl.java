/*
 * Wires the payment QR layout to a PaymentViewModel through click listeners only. A static table
 * maps view ids to slots 6 to 22 of a 23-slot bindings array; slots 0 to 5 hold the views that
 * carry bindings. The constructor casts these slots into the parent's fields, creates five
 * OnClickListener objects numbered 1 to 5 and forces a first rebind. executeBindings attaches the
 * listeners when the full-pass bit is set. Each click reaches _internalCallbackOnClick, which
 * calls the matching view-model method only when a view model is set.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.payment.ClickCallbackListener;
import com.taltelin.kpay.R;
import com.taltelin.kpay.generated.callback.OnClickListener;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

public class FragmentPaymentQrBindingImpl extends FragmentPaymentQrBinding implements ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have ids but no bindings, and mapBindings stores each one at the given
        // slot; the six views in slots 0 to 5 come from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 6);
        sViewsWithIds.put(R.id.llQr, 7);
        sViewsWithIds.put(R.id.restTopArea, 8);
        sViewsWithIds.put(R.id.clQrCode, 9);
        sViewsWithIds.put(R.id.flCardNumberBarcode, 10);
        sViewsWithIds.put(R.id.ivCardNumberBarcode, 11);
        sViewsWithIds.put(R.id.flCardNumberQr, 12);
        sViewsWithIds.put(R.id.ivCardNumberQr, 13);
        sViewsWithIds.put(R.id.flCardNumber, 14);
        sViewsWithIds.put(R.id.tvCardNumber, 15);
        sViewsWithIds.put(R.id.clTimer, 16);
        sViewsWithIds.put(R.id.tvTimer, 17);
        sViewsWithIds.put(R.id.clCodeChangeArea, 18);
        sViewsWithIds.put(R.id.ivBarcode, 19);
        sViewsWithIds.put(R.id.ivQr, 20);
        sViewsWithIds.put(R.id.restBottomArea, 21);
        sViewsWithIds.put(R.id.restBottomSheetArea, 22);
    }
    // listeners
    private final View.OnClickListener mCallback35;
    /**
     * Each listener carries a source id, from mCallback31 with 1 up to mCallback35 with 5, which
     * selects the switch case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;

    public FragmentPaymentQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 23, one more than the highest slot index, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so each cast picks its slot; for
        // example ivClose takes bindings[1], tvQrBarcode bindings[2] and rootView bindings[0].
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[6]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[12]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[17]
            );
        // The six cleared tags belong to exactly the views in slots 0 to 5.
        this.clBarcodeChange.setTag(null);
        this.clQrChange.setTag(null);
        this.ivClose.setTag(null);
        this.ivReload.setTag(null);
        this.rootView.setTag(null);
        this.tvQrBarcode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 3);
        mCallback34 = new OnClickListener(this, 4);
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        // invalidateAll comes after the listeners are created, so the first executeBindings never
        // attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit 0x2 is set; executeBindings does not look at the vm bit
                // 0x1.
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
        // Id 3 is vm, the same id that setVm passes to notifyPropertyChanged.
        if (3 == variableId) {
            setVm((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PaymentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the vm bit and then notifies observers of id 3. The rebind that follows finds
            // only bit 0x1, so no listener is reattached; this is enough because the listeners
            // read mVm when a click arrives.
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
        // Reading and clearing the flags under one lock means a setVm that runs during this pass
        // marks a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel vm = mVm;
        // Listeners are attached only on a full pass. After the constructor the flags are 0x2, so
        // this branch runs once, and later setVm calls (0x1) skip it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clBarcodeChange.setOnClickListener(mCallback34);
            this.clQrChange.setOnClickListener(mCallback35);
            this.ivClose.setOnClickListener(mCallback31);
            this.ivReload.setOnClickListener(mCallback33);
            this.tvQrBarcode.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each listener: 1 for ivClose, 2 for tvQrBarcode, 3 for
        // ivReload, 4 for clBarcodeChange and 5 for clQrChange. Any other value does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                PaymentViewModel vm = mVm;



                // A click that arrives before setVm, or after vm has been set to null, is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBtnCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Clicks on tvQrBarcode land here and are dropped when no view model is set.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickQrScan();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Clicks on ivReload land here and are dropped when no view model is set.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickIvReload();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Clicks on clBarcodeChange land here and are dropped when no view model is set.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickBarcodeChange();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // Clicks on clQrChange land here and are dropped when no view model is set.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClickQrChange();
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
