/*
 * Connects the vertical payment-registration layout to a PaymentViewModel by sending clicks on
 * four views to view-model methods. The constructor maps the view tree into a 14-slot array,
 * passes twelve views up to the abstract binding, keeps an image view and a text view privately,
 * creates four listeners and invalidates everything. executeBindings attaches the listeners on the
 * full-invalidate pass. Each click reads mVm afresh, so later view-model changes need no
 * rebinding. The dirty flags are touched only under the instance lock.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.payment.ClickCallbackHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.generated.callback.OnClickListener;
import com.taltelin.kpay.ui.payment.PaymentViewModel;
import com.taltelin.kpay.util.TransparentCenterView;

public class FragmentPaymentRegistrationVerticalBindingImpl extends FragmentPaymentRegistrationVerticalBinding implements ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Here tvScanDescription takes slot 9 and llMode slot 10, the reverse of the horizontal
        // binding's order. The private constructor's casts follow these numbers, so both must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewView, 5);
        sViewsWithIds.put(R.id.ivCapture, 6);
        sViewsWithIds.put(R.id.clCamera, 7);
        sViewsWithIds.put(R.id.transparentView, 8);
        sViewsWithIds.put(R.id.tvScanDescription, 9);
        sViewsWithIds.put(R.id.llMode, 10);
        sViewsWithIds.put(R.id.clBottom, 11);
        sViewsWithIds.put(R.id.flLoading, 12);
        sViewsWithIds.put(R.id.lottieView, 13);
    }
    // views
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public FragmentPaymentRegistrationVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 is the root, slots 1 to 4 come from layout binding tags, and slots 5 to
        // 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentRegistrationVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[12]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (LottieAnimationView) bindings[13]
            , (PreviewView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TransparentCenterView) bindings[8]
            , (AppCompatTextView) bindings[9]
            );
        // Clears the tags the layout used to mark these views for mapping.
        this.btnDirectInput.setTag(null);
        this.btnFilming.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Must come after the listener fields are assigned, since the pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means rebuild everything; assigning it replaces any pending 0x1,
                // which 0x2 already covers.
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
        // Id 3 is the only variable accepted; any other id returns false, and a wrongly typed
        // value fails the cast.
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
            // Bit 0x1 triggers a pass but is never tested in executeBindings, so a new model
            // rewires nothing. For example, a lone 0x1 gives 0x1 & 0x2 = 0.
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
            // Taking and clearing the flags together means a change made during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnDirectInput.setOnClickListener(mCallback3);
            this.btnFilming.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // 1 is the image view in slot 1 (close), 2 the text view in slot 2 (switch to horizontal
        // mode), 3 btnDirectInput and 4 btnFilming.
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

                    vm.onClickHorizontalMode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onBtnDirectInputClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                PaymentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    vm.onClickBtnFilming();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
