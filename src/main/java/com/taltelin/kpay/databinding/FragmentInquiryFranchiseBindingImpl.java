/*
 * Connects the inquiry-franchise layout to a LocationViewModel and turns two clicks into
 * view-model calls. The constructor uses mapBindings to resolve the layout's views into an array,
 * passes them to the base class, binds two included shimmer layouts and builds one click callback
 * per source id. invalidateAll sets the listener flag, and the executeBindings pass it schedules
 * attaches those callbacks to the location button and the close icon. A click reaches
 * _internalCallbackOnClick, which reads mVm at that moment, so replacing the view model changes
 * the target without reattaching any listener.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import com.ai.payment.Listener;
import com.taltelin.kpay.R;

public class FragmentInquiryFranchiseBindingImpl extends FragmentInquiryFranchiseBinding implements Listener {

    /**
     * Null, so mapBindings gets no include table; the two shimmer includes are bound by hand in
     * the constructor instead.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 13-entry bindings array: slots 6 to 12 are found by id,
        // while slots 0 to 5 are filled from the binding tags mapBindings reads in the inflated
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 6);
        sViewsWithIds.put(R.id.tvInquiryFranchiseStores, 7);
        sViewsWithIds.put(R.id.clTabShimmer, 8);
        sViewsWithIds.put(R.id.flBody, 9);
        sViewsWithIds.put(R.id.clTab, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.view, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView2;
    /**
     * Binding of the shimmer include whose root sits in slot 4; it is null when that slot is
     * empty, and mboundView22 does the same for slot 5.
     */
    private final com.taltelin.kpay.databinding.FranchiseTopShimmerBinding mboundView21;
    private final com.taltelin.kpay.databinding.FranchiseTopShimmerBinding mboundView22;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;

    public FragmentInquiryFranchiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one more than the highest slot used (12); adding a
        // slot means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentInquiryFranchiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor, for example bindings[10] is clTab and
        // bindings[3] is fabLocation; the 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tag that mapBindings used to locate this view, and the lines below do
        // the same for the other tagged views.
        this.fabLocation.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        Object childViewMboundView2 = bindings[4];
        this.mboundView21 = (childViewMboundView2 != null) ? com.taltelin.kpay.databinding.FranchiseTopShimmerBinding.bind((android.view.View) childViewMboundView2) : null;
        Object childViewMboundView3 = bindings[5];
        this.mboundView22 = (childViewMboundView3 != null) ? com.taltelin.kpay.databinding.FranchiseTopShimmerBinding.bind((android.view.View) childViewMboundView3) : null;
        this.rootView.setTag(null);
        // Stores this binding as the root view's tag, so a later lookup or bind on the same root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback7 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        // Comes last so the callbacks already exist when the requested pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings checks, and replaces the all-ones initial
                // value of mDirtyFlags; the vm bit 0x1 ends up cleared.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Looks only at this binding's own flags; the included shimmer bindings are not consulted.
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
        // 3 is the variable id for vm. Any other id returns false so the caller knows the value
        // was not taken, and a value of the wrong type for id 3 fails the cast.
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
            // Sets bit 0x1, but executeBindings acts only on 0x2, so a new vm on its own
            // reattaches nothing; clicks still reach it because the handlers read mVm when they
            // fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, because the local field count is 0, so there is never a
     * change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock, so a setVm that runs during this pass is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;

        // True on the first pass after construction or after invalidateAll; after setVm alone the
        // snapshot is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fabLocation.setOnClickListener(mCallback7);
            this.ivClose.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id with no matching case falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                // Until a vm has been set the click is ignored instead of throwing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBtnSearchCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                // Vm
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onMapListClick();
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
