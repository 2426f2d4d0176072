/*
 * Connects the payment scan layout to a PaymentViewModel through two click targets: the close
 * image and a text view in slot 2. The constructor maps a 12-slot view array, passes eleven views
 * to the abstract binding and keeps the text view privately. It then builds two listeners and
 * invalidates everything. executeBindings attaches the listeners on the full-invalidate pass. Each
 * click reads mVm at click time and does nothing if it is null. The dirty flags are guarded by the
 * instance lock.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.payment.ClickCallbackHandler;
import com.taltelin.kpay.R;
import com.taltelin.kpay.generated.callback.OnClickListener;
import com.taltelin.kpay.mlkit.GraphicOverlay;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

public class FragmentPaymentScanBindingImpl extends FragmentPaymentScanBinding implements ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.preview_view, written with an underscore, fills slot 8, which the constructor
        // passes on as the previewView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvQr, 3);
        sViewsWithIds.put(R.id.llQr, 4);
        sViewsWithIds.put(R.id.restTopArea, 5);
        sViewsWithIds.put(R.id.clQrCode, 6);
        sViewsWithIds.put(R.id.graphicOverlay, 7);
        sViewsWithIds.put(R.id.preview_view, 8);
        sViewsWithIds.put(R.id.tvQrScanDescription, 9);
        sViewsWithIds.put(R.id.restBottomArea, 10);
        sViewsWithIds.put(R.id.restBottomSheetArea, 11);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView2;

    public FragmentPaymentScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, ivClose at 1, the private text view at 2, and ids 3 to 11 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (GraphicOverlay) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (PreviewView) bindings[8]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            );
        // Clears the mapping tags on the two tagged views and the root.
        this.ivClose.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 2);
        // Schedules the first pass that attaches both listeners, so it must follow their creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 marks a full rebuild and absorbs any pending 0x1.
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
            // 0x1 requests a pass, but executeBindings checks only 0x2, so a new model does not
            // reattach listeners; the handlers pick it up at click time.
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
            // Copying and clearing under one lock keeps a concurrent setVm from being lost; it
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback39);
            this.mboundView2.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // 1 is the close image, 2 the text view in slot 2; any other id falls through and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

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

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickQrBarcode();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback40;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
