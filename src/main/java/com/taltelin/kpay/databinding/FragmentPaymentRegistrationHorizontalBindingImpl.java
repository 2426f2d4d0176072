/*
 * Connects the horizontal payment-registration layout to a PaymentViewModel by sending clicks on
 * four views to view-model methods. The constructor maps the inflated view tree into a 14-slot
 * array. It hands twelve views to the superclass, keeps two more privately, builds four click
 * listeners and schedules a first binding pass. executeBindings attaches those listeners only when
 * the full-invalidate bit is set. Each click handler reads mVm at the moment of the click, so
 * swapping the view model needs no rewiring. The dirty flags are the shared state, and they are
 * read and written under the instance lock.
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

public class FragmentPaymentRegistrationHorizontalBindingImpl extends FragmentPaymentRegistrationHorizontalBinding implements ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 13 are filled by looking up these view ids, while slots 0 to 4 come from
        // binding tags in the layout itself. These numbers must match the casts in the private
        // constructor, or a view lands in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previewView, 5);
        sViewsWithIds.put(R.id.ivCapture, 6);
        sViewsWithIds.put(R.id.clCamera, 7);
        sViewsWithIds.put(R.id.transparentView, 8);
        sViewsWithIds.put(R.id.llMode, 9);
        sViewsWithIds.put(R.id.tvScanDescription, 10);
        sViewsWithIds.put(R.id.clBottom, 11);
        sViewsWithIds.put(R.id.flLoading, 12);
        sViewsWithIds.put(R.id.lottieView, 13);
    }
    // views
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public FragmentPaymentRegistrationHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 is the root and slots 1 through 13 hold the other views
        // this binding needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentRegistrationHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (FrameLayout) bindings[12]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[9]
            , (LottieAnimationView) bindings[13]
            , (PreviewView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TransparentCenterView) bindings[8]
            , (AppCompatTextView) bindings[10]
            );
        // Clearing the tags removes the markers the layout used so the views could be found during
        // mapping, which leaves each tag free for other use.
        this.btnDirectInput.setTag(null);
        this.btnFilming.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 4);
        mCallback45 = new OnClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 3);
        mCallback44 = new OnClickListener(this, 1);
        // Runs only after all four listener fields are assigned, so the first executeBindings pass
        // never attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone means rebuild everything, and
                // that is the only bit executeBindings checks. A pending 0x1 from setVm is
                // absorbed, since 0x2 already covers it.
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
        // Only variable id 3 is accepted. Any other id returns false without touching state. A
        // non-null value that is not a PaymentViewModel makes the cast throw ClassCastException.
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
            // Sets only bit 0x1, which executeBindings ignores. After construction the flags are
            // 0x2, and a setVm makes them 0x3; the next pass sees 0x3 & 0x2 and attaches the
            // listeners. A later setVm leaves just 0x1, and since 0x1 & 0x2 is 0 nothing is
            // rewired. The new model still takes effect through the click handlers.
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
            // Snapshot and reset happen under one lock, so a setVm or invalidateAll arriving
            // mid-pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnDirectInput.setOnClickListener(mCallback46);
            this.btnFilming.setOnClickListener(mCallback47);
            this.mboundView1.setOnClickListener(mCallback44);
            this.mboundView2.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id tells which view was clicked: 1 is the image view in slot 1, 2 the text
        // view in slot 2, 3 btnDirectInput and 4 btnFilming; case 2 switches to vertical mode.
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

                    vm.onClickVerticalMode();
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
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback44;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
