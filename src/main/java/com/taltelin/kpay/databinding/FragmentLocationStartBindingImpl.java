/*
 * Connects the location start layout to a LocationViewModel and turns taps on six rows into
 * view-model calls. The constructor resolves 22 view slots through mapBindings, passes 20 of them
 * to the base class, keeps the CoordinatorLayout root and an included bottom-sheet binding itself,
 * and builds six click callbacks with source ids 1 to 6. The first executeBindings pass, requested
 * by invalidateAll, attaches each callback to its row. A tap then reaches
 * _internalCallbackOnClick, which switches on the source id and calls the view model read at that
 * moment, ignoring the tap when none is set.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import com.ai.payment.Listener;
import com.taltelin.kpay.R;

public class FragmentLocationStartBindingImpl extends FragmentLocationStartBinding implements Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table goes to mapBindings; the bottom-sheet include in slot 8 is bound by
        // hand in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 21 are found by view id, and rootView is one of them; slots 0 to 8 are filled
        // from the binding tags mapBindings reads.
        sViewsWithIds.put(R.id.rootView, 9);
        sViewsWithIds.put(R.id.clBody, 10);
        sViewsWithIds.put(R.id.clCategory, 11);
        sViewsWithIds.put(R.id.tvSort, 12);
        sViewsWithIds.put(R.id.tvTypeBusiness, 13);
        sViewsWithIds.put(R.id.tvGiftCard, 14);
        sViewsWithIds.put(R.id.tvPolicyAllowance, 15);
        sViewsWithIds.put(R.id.tvPayment, 16);
        sViewsWithIds.put(R.id.tvBenefitEvent, 17);
        sViewsWithIds.put(R.id.llZoomLevel, 18);
        sViewsWithIds.put(R.id.tvZoomLevel, 19);
        sViewsWithIds.put(R.id.flLoading, 20);
        sViewsWithIds.put(R.id.lottieView, 21);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Binding of the include whose root is in slot 8; it is null when that slot is empty.
     */
    private final com.taltelin.kpay.databinding.BottomSheetModalFranchiseSelectBinding mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Across these six fields, mCallbackN carries source id N minus 18, so mCallback21 carries 3;
     * the switch uses the id, not the field name.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;

    public FragmentLocationStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the bindings array size, one more than slot 21 (lottieView).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLocationStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor, for example bindings[1] is llSort and
        // bindings[9] is rootView, which is a different view from the CoordinatorLayout in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Clears the binding tags mapBindings used to find the tagged views; views found by id
        // have no such tag to clear.
        this.bottomSheetLayout.setTag(null);
        this.llBenefitEvent.setTag(null);
        this.llGiftCard.setTag(null);
        this.llPayment.setTag(null);
        this.llPolicyAllowance.setTag(null);
        this.llSort.setTag(null);
        this.llTypeBusiness.setTag(null);
        // Slot 0 is the layout's root, a CoordinatorLayout the base class does not expose.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object childViewMboundView7 = bindings[8];
        // Wraps the include root from slot 8 with BottomSheetModalFranchiseSelectBinding.bind, or
        // leaves null when the slot is empty.
        this.mboundView7 = (childViewMboundView7 != null) ? com.taltelin.kpay.databinding.BottomSheetModalFranchiseSelectBinding.bind((android.view.View) childViewMboundView7) : null;
        // Stores this binding as the root view's tag, so a later lookup on that root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback23 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 3);
        // For example mCallback19 has id 1, which case 1 sends to onLlSortClick.
        mCallback19 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 6);
        mCallback22 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 4);
        // Comes last so all callbacks exist when the requested pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, replacing the all-ones initial value of mDirtyFlags, so the next
                // pass attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own flags; the bottom-sheet include binding is not consulted.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the vm variable id. Other ids return false, and a value of the wrong type for id 3
        // fails the cast.
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.location.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.taltelin.kpay.ui.location.LocationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks vm dirty and tells observers of property 3, then requests a pass; that pass
            // changes nothing, because only 0x2 drives executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there is no change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the snapshot under the lock keeps a concurrent setVm or
            // invalidateAll for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;

        // Runs only when 0x2 is in the snapshot, that is after construction or invalidateAll, and
        // not after setVm alone, whose snapshot is 0x1.
        if ((dirtyFlags & 0x2L) != 0) {

            // llZoomLevel gets no listener in this block, so taps on it reach no view-model
            // method.
            this.llBenefitEvent.setOnClickListener(mCallback24);
            this.llGiftCard.setOnClickListener(mCallback21);
            // Trace: llPayment gets mCallback23, whose id is 5, so a tap runs case 5 and calls
            // vm.onLlPaymentMethodClick().
            this.llPayment.setOnClickListener(mCallback23);
            this.llPolicyAllowance.setOnClickListener(mCallback22);
            this.llSort.setOnClickListener(mCallback19);
            this.llTypeBusiness.setOnClickListener(mCallback20);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id with no matching case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                // Until a vm has been set the tap is dropped without error.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlSortClick();
                }
                break;
            }
            // Id 2 comes from mCallback20 on llTypeBusiness.
            case 2: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlTypeBusinessClick();
                }
                break;
            }
            // Id 3 comes from mCallback21 on llGiftCard.
            case 3: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlGiftCardClick();
                }
                break;
            }
            // Id 4 comes from mCallback22 on llPolicyAllowance.
            case 4: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlPolicyAllowanceClick();
                }
                break;
            }
            // Id 5 comes from mCallback23 on llPayment; the handler is named
            // onLlPaymentMethodClick, not after the row.
            case 5: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlPaymentMethodClick();
                }
                break;
            }
            // Id 6 comes from mCallback24 on llBenefitEvent.
            case 6: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onLlBenefitEventClick();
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
