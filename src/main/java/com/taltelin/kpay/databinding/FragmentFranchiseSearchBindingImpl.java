/*
 * Connects the franchise search layout's views to a LocationViewModel. Static tables tell
 * mapBindings which of 79 slots hold included shimmer layouts and which views are found by id, and
 * the constructor pulls typed views out of that array. It also creates ten click listeners that
 * all report back through _internalCallbackOnClick with a source number. Click handling reads the
 * current view model at click time and calls one of its handlers, doing nothing while no model is
 * set. The only view work in executeBindings is attaching those listeners, which happens when the
 * 0x2 dirty bit is set. Invalidation, pending checks, lifecycle owner and rebinding are forwarded
 * to the eleven included shimmer bindings registered with setContainedBinding.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import com.ai.payment.InternalCallbackListener;
import com.taltelin.kpay.R;
import com.taltelin.kpay.app.MyApplication_HiltComponents;

/**
 * Implements InternalCallbackListener so the OnClickListener wrappers built in the constructor can
 * call _internalCallbackOnClick on this object.
 */
public class FragmentFranchiseSearchBindingImpl extends FragmentFranchiseSearchBinding implements InternalCallbackListener {

    /**
     * The argument 79 is the size of the bindings array that mapBindings fills, and it must equal
     * the count passed in the public constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(79);
        // Inside the view at slot 2, one included franchise_search_shimmer_second layout goes into
        // slot 15, which the constructor reads back as mboundView21.
        sIncludes.setIncludes(2, 
            new String[] {MyApplication_HiltComponents.decodeString("")}, 
            new int[] {15}, 
            new int[] {R.layout.franchise_search_shimmer_second});
        // Inside the view at slot 13, ten copies of franchise_list_shimmer fill slots 16 to 25.
        // The constructor wraps them as mboundView131 (16) through mboundView139 (24) and
        // mboundView1310 (25), except that mboundView135 takes slot 21 and mboundView136 takes
        // slot 20.
        sIncludes.setIncludes(13, 
            new String[] {MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString(""), MyApplication_HiltComponents.decodeString("")}, 
            new int[] {16, 17, 18, 19, 20, 21, 22, 23, 24, 25}, 
            new int[] {R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer
                , R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, R.layout.franchise_list_shimmer, 
                R.layout.franchise_list_shimmer});
        // Views located by their android id rather than by a binding tag, each mapped to a fixed
        // slot from 26 to 78. The private constructor casts these slots to the typed arguments of
        // the superclass; for example R.id.svSearch lands in slot 58 and becomes the SearchView
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvSearchShimmerFirst, 26);
        sViewsWithIds.put(R.id.rvSearchShimmerSecond, 27);
        sViewsWithIds.put(R.id.clHistory, 28);
        sViewsWithIds.put(R.id.tvAllDelete, 29);
        sViewsWithIds.put(R.id.clFranchiseEmpty, 30);
        sViewsWithIds.put(R.id.vFranchiseEmpty1, 31);
        sViewsWithIds.put(R.id.ivFranchiseEmpty, 32);
        sViewsWithIds.put(R.id.tvFranchiseEmpty, 33);
        sViewsWithIds.put(R.id.vFranchiseEmpty2, 34);
        sViewsWithIds.put(R.id.searchRecyclerView, 35);
        sViewsWithIds.put(R.id.clFranchiseAddressTabArea, 36);
        sViewsWithIds.put(R.id.clFranchiseTab, 37);
        sViewsWithIds.put(R.id.tvFranchiseTab, 38);
        sViewsWithIds.put(R.id.clMarketTab, 39);
        sViewsWithIds.put(R.id.tvMarketTab, 40);
        sViewsWithIds.put(R.id.clAddressTab, 41);
        sViewsWithIds.put(R.id.tvAddressTab, 42);
        sViewsWithIds.put(R.id.clSearchArea, 43);
        sViewsWithIds.put(R.id.clSelectBox, 44);
        sViewsWithIds.put(R.id.clSelectBoxSido, 45);
        sViewsWithIds.put(R.id.tvSelectBoxSido, 46);
        sViewsWithIds.put(R.id.ivSelectBoxSido, 47);
        sViewsWithIds.put(R.id.clSelectBoxSigungu, 48);
        sViewsWithIds.put(R.id.tvSelectBoxSigungu, 49);
        sViewsWithIds.put(R.id.ivSelectBoxSigungu, 50);
        sViewsWithIds.put(R.id.clSelectBoxEupMyeonDong, 51);
        sViewsWithIds.put(R.id.tvSelectBoxEupMyeonDong, 52);
        sViewsWithIds.put(R.id.ivSelectBoxEupMyeonDong, 53);
        sViewsWithIds.put(R.id.clSelectBoxMarket, 54);
        sViewsWithIds.put(R.id.tvSelectBoxMarket, 55);
        sViewsWithIds.put(R.id.ivSelectBoxMarket, 56);
        sViewsWithIds.put(R.id.clSearch, 57);
        sViewsWithIds.put(R.id.svSearch, 58);
        sViewsWithIds.put(R.id.clErrorMessageField, 59);
        sViewsWithIds.put(R.id.tvErrorMessageField, 60);
        sViewsWithIds.put(R.id.flBody, 61);
        sViewsWithIds.put(R.id.clBody, 62);
        sViewsWithIds.put(R.id.clBodyCategory, 63);
        sViewsWithIds.put(R.id.clCategory, 64);
        sViewsWithIds.put(R.id.tvSearchSort, 65);
        sViewsWithIds.put(R.id.tvTypeBusiness, 66);
        sViewsWithIds.put(R.id.tvGiftCard, 67);
        sViewsWithIds.put(R.id.tvPolicyAllowance, 68);
        sViewsWithIds.put(R.id.tvPayment, 69);
        sViewsWithIds.put(R.id.tvOrderBy, 70);
        sViewsWithIds.put(R.id.tvBenefitEvent, 71);
        sViewsWithIds.put(R.id.clCheck, 72);
        sViewsWithIds.put(R.id.clSearchButtonArea, 73);
        sViewsWithIds.put(R.id.ivSearchIcon, 74);
        sViewsWithIds.put(R.id.tvSearchButton, 75);
        sViewsWithIds.put(R.id.view, 76);
        sViewsWithIds.put(R.id.recyclerview, 77);
        sViewsWithIds.put(R.id.rvBodyListShimmer, 78);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    /**
     * Built from slot 14 only when that slot holds a view. Unlike the other shimmer bindings, it
     * is never passed to setContainedBinding, invalidateAll, hasPendingBindings, setLifecycleOwner
     * or executeBindingsOn in this class.
     */
    private final com.taltelin.kpay.databinding.FranchiseSearchFirstShimmerBinding mboundView11;
    /**
     * Container at slot 13 that hosts the ten franchise_list_shimmer includes; it is held
     * privately so its tag can be cleared in the constructor.
     */
    private final android.widget.LinearLayout mboundView13;
    /**
     * mboundView131 through mboundView1310 are the ten franchise_list_shimmer includes. Each is
     * registered as a contained binding and visited in turn by invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings.
     */
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView131;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView1310;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView132;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView133;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView134;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView135;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView136;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView137;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView138;
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView139;
    private final android.widget.LinearLayout mboundView2;
    private final com.taltelin.kpay.databinding.FranchiseSearchShimmerSecondBinding mboundView21;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * mCallbackN carries source number N minus 8, so mCallback9 carries 1 and mCallback18 carries
     * 10. That number, not the field name, decides which LocationViewModel handler runs; for
     * example, mCallback15 carries 7, which routes to onLlPaymentMethodSearchClick.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree under root and fills a 79-slot array using sIncludes and
     * sViewsWithIds, and the private constructor then unpacks that array.
     */
    public FragmentFranchiseSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private FragmentFranchiseSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, then hands
        // the superclass each typed view by slot. The argument order must match the parameter
        // order of the FragmentFranchiseSearchBinding constructor; a swapped slot would cast the
        // wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[78]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[26]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.appcompat.widget.SearchView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[76]
            );
        // Views found through binding tags have those tags reset to null once their slot has been
        // read, leaving the tag free for other use.
        this.clIvSearch.setTag(null);
        this.ivCheckbox.setTag(null);
        this.ivSearch.setTag(null);
        this.llBenefitEvent.setTag(null);
        this.llGiftCard.setTag(null);
        this.llOrderBy.setTag(null);
        this.llPayment.setTag(null);
        this.llPolicyAllowance.setTag(null);
        this.llSearchSort.setTag(null);
        this.llTypeBusiness.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 14 may be empty, so the wrapper is created only when a view is present; otherwise
        // mboundView11 stays null.
        Object temp = bindings[14];
        this.mboundView11 = (temp != null) ? com.taltelin.kpay.databinding.FranchiseSearchFirstShimmerBinding.bind((android.view.View) temp) : null;
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        // Included bindings arrive already built in their slots, and setContainedBinding attaches
        // each one to this binding as a child.
        this.mboundView131 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[16];
        setContainedBinding(this.mboundView131);
        this.mboundView1310 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[25];
        setContainedBinding(this.mboundView1310);
        this.mboundView132 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[17];
        setContainedBinding(this.mboundView132);
        this.mboundView133 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[18];
        setContainedBinding(this.mboundView133);
        this.mboundView134 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[19];
        setContainedBinding(this.mboundView134);
        this.mboundView135 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[21];
        setContainedBinding(this.mboundView135);
        this.mboundView136 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[20];
        setContainedBinding(this.mboundView136);
        this.mboundView137 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[22];
        setContainedBinding(this.mboundView137);
        this.mboundView138 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[23];
        setContainedBinding(this.mboundView138);
        this.mboundView139 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[24];
        setContainedBinding(this.mboundView139);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.taltelin.kpay.databinding.FranchiseSearchShimmerSecondBinding) bindings[15];
        setContainedBinding(this.mboundView21);
        this.rootView.setTag(null);
        // Ties this binding to root so the framework can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 7);
        // Passing this as the listener means every click ends up in _internalCallbackOnClick, with
        // the second argument arriving as sourceId.
        mCallback11 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 3);
        mCallback16 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 8);
        mCallback12 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 9);
        mCallback13 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.taltelin.kpay.generated.callback.OnClickListener(this, 10);
        // Runs after the listeners exist, so the 0x2 bit it sets makes the first executeBindings
        // attach all ten of them. It also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Marks only the listener bit 0x2, not the view-model bit 0x1, then invalidates each included
     * binding and schedules a rebind. Because executeBindings acts only on 0x2, this is the call
     * that attaches the click listeners again.
     */
    public void invalidateAll() {
        synchronized(this) {
                // The flags are written under the instance lock because executeBindings reads and
                // clears them under the same lock.
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        mboundView131.invalidateAll();
        mboundView132.invalidateAll();
        mboundView133.invalidateAll();
        mboundView134.invalidateAll();
        mboundView136.invalidateAll();
        mboundView135.invalidateAll();
        mboundView137.invalidateAll();
        mboundView138.invalidateAll();
        mboundView139.invalidateAll();
        mboundView1310.invalidateAll();
        // Scheduled after the children are invalidated, so the next pass finds all of them dirty.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any of the eleven included
     * bindings reports pending work. The checks stop at the first hit, and mboundView11 is not
     * consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        if (mboundView132.hasPendingBindings()) {
            return true;
        }
        if (mboundView133.hasPendingBindings()) {
            return true;
        }
        if (mboundView134.hasPendingBindings()) {
            return true;
        }
        if (mboundView136.hasPendingBindings()) {
            return true;
        }
        if (mboundView135.hasPendingBindings()) {
            return true;
        }
        if (mboundView137.hasPendingBindings()) {
            return true;
        }
        if (mboundView138.hasPendingBindings()) {
            return true;
        }
        if (mboundView139.hasPendingBindings()) {
            return true;
        }
        if (mboundView1310.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 3 (vm) is recognised; any other id returns false so the caller knows it was
     * not applied. A value of the wrong type throws ClassCastException at the cast, while null is
     * accepted and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of vm
        if (3 == variableId) {
            setVm((com.taltelin.kpay.ui.location.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets dirty bit 0x1, notifies observers of property 3 and requests a
     * rebind. Since executeBindings acts only on 0x2, no view changes here; the click handlers
     * read mVm at tap time, so a new or null model takes effect on the next click.
     */
    public void setVm(com.taltelin.kpay.ui.location.LocationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards the owner to each contained shimmer binding so they follow the same lifecycle as
     * this one; mboundView11 is left out.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner ownerOut) {
        super.setLifecycleOwner(ownerOut);
        mboundView21.setLifecycleOwner(ownerOut);
        mboundView131.setLifecycleOwner(ownerOut);
        mboundView132.setLifecycleOwner(ownerOut);
        mboundView133.setLifecycleOwner(ownerOut);
        mboundView134.setLifecycleOwner(ownerOut);
        mboundView136.setLifecycleOwner(ownerOut);
        mboundView135.setLifecycleOwner(ownerOut);
        mboundView137.setLifecycleOwner(ownerOut);
        mboundView138.setLifecycleOwner(ownerOut);
        mboundView139.setLifecycleOwner(ownerOut);
        mboundView1310.setLifecycleOwner(ownerOut);
    }

    /**
     * No observable fields are registered (the local field count is 0), so a field change never
     * triggers a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each source number maps to one LocationViewModel handler: 1 and 2 call
     * onBtnFranchiseSearchClick, 3 sort, 4 business type, 5 gift card, 6 policy allowance, 7
     * payment method, 8 order by, 9 benefit event and 10 the checkbox. An unknown number matches
     * no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // The model is read once into a local, so a setVm running at the same moment
                // cannot swap it between the check and the call. With no model set, the click is
                // dropped.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlPaymentMethodSearchClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlSortSearchClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlOrderByClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlTypeBusinessSearchClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Same handler as source 2, so the clIvSearch container (mCallback9) and the
                    // ivSearch icon (mCallback10) start an identical search.
                    vm.onBtnFranchiseSearchClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlBenefitEventSearchClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlGiftCardSearchClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onLlPolicyAllowanceSearchClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onBtnFranchiseSearchClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Source 10 comes from ivCheckbox through mCallback18.
                    vm.onBtnCheckBox();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setVm or invalidateAll during the pass
     * sets fresh bits for the next pass instead of being lost. For example, right after
     * construction the bits are 0x2 and the listeners are attached; after only a setVm they are
     * 0x1 and the block is skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.location.LocationViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

                // Pairs each of the ten views with its listener following mCallbackN = source N−8;
                // for example, llPayment gets mCallback15, which is source 7.
                this.clIvSearch.setOnClickListener(mCallback9);
                this.ivCheckbox.setOnClickListener(mCallback18);
                this.ivSearch.setOnClickListener(mCallback10);
                this.llBenefitEvent.setOnClickListener(mCallback17);
                this.llGiftCard.setOnClickListener(mCallback13);
                this.llOrderBy.setOnClickListener(mCallback16);
                this.llPayment.setOnClickListener(mCallback15);
                this.llPolicyAllowance.setOnClickListener(mCallback14);
                this.llSearchSort.setOnClickListener(mCallback11);
                this.llTypeBusiness.setOnClickListener(mCallback12);
        }
        // Included bindings run their own passes after this one, each deciding from its own dirty
        // bits whether there is work to do.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView131);
        executeBindingsOn(mboundView132);
        executeBindingsOn(mboundView133);
        executeBindingsOn(mboundView134);
        executeBindingsOn(mboundView136);
        executeBindingsOn(mboundView135);
        executeBindingsOn(mboundView137);
        executeBindingsOn(mboundView138);
        executeBindingsOn(mboundView139);
        executeBindingsOn(mboundView1310);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
