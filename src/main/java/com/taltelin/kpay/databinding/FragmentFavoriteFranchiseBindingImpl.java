/*
 * Binds the views of the favourite-franchise layout: the root, a LinearLayout holding ten copies
 * of the shimmer list row, and seven views looked up by id. Each row copy has its own nested
 * binding. The constructor fills all 19 view slots in one mapBindings pass, hands the id-mapped
 * views to the superclass and keeps the ten nested bindings. Every later call (invalidateAll,
 * hasPendingBindings, setLifecycleOwner, executeBindings) walks those nested bindings in slot
 * order 2 to 11. No expression is bound here, so a rebind only clears this binding's flag and
 * rebinds the nested rows.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.app.MyApplication_ComponentTreeDeps;
import com.taltelin.kpay.app.MyApplication_HiltComponents;

public class FragmentFavoriteFranchiseBindingImpl extends FragmentFavoriteFranchiseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in total: index 0 is the root, 1 the LinearLayout, 2 to 11 the included
        // rows and 12 to 18 the id-mapped views below. mapBindings in the constructor must be
        // given this same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // All ten includes sit inside the view at slot 1. The three arrays line up by position, so
        // the k-th tag string goes with slot 2+k and the k-th layout, and every include inflates
        // R.layout.franchise_list_shimmer. Changing the length of one array without the others
        // misaligns the includes.
        sIncludes.setIncludes(1, 
            new String[] {MyApplication_HiltComponents.decodeString(""), MyApplication_ComponentTreeDeps.decodeText(""), MyApplication_HiltComponents.decodeString(""), MyApplication_ComponentTreeDeps.decodeText(""), MyApplication_HiltComponents.decodeString(""), MyApplication_ComponentTreeDeps.decodeText(""), MyApplication_HiltComponents.decodeString(""), MyApplication_ComponentTreeDeps.decodeText(""), MyApplication_HiltComponents.decodeString(""), MyApplication_ComponentTreeDeps.decodeText("")},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer,
                R.layout.franchise_list_shimmer});
        // These views are found by resource id and stored at the slot given. The constructor casts
        // from exactly those slots; for example R.id.recyclerView lands in slot 17 and is passed
        // on as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clFavoriteEmpty, 12);
        sViewsWithIds.put(R.id.vFranchiseEmpty1, 13);
        sViewsWithIds.put(R.id.ivFranchiseEmpty, 14);
        sViewsWithIds.put(R.id.tvFranchiseEmpty, 15);
        sViewsWithIds.put(R.id.vFranchiseEmpty2, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.rvBodyListShimmer, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The nested row fields are named after their slot minus one, with a 1 prefix. So mboundView11
     * holds slot 2, mboundView19 holds slot 10 and mboundView110 holds slot 11, which is why
     * mboundView110 comes last in every method after the constructor.
     */
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView11;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView110;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView12;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView13;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView14;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView15;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView16;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView17;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView18;
    @NonNull
    private final com.taltelin.kpay.databinding.FranchiseListShimmerBinding mboundView19;

    /**
     * Scans the root once with mapBindings to fill the 19-slot array, then delegates to the
     * private constructor, which unpacks it.
     */
    public FragmentFavoriteFranchiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteFranchiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, which is why
        // onFieldChange returns false. The superclass takes the slots in its own parameter order,
        // not slot order: 12, 14, 17, 0, 18, 15, 13, 16.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (View) bindings[13]
            , (View) bindings[16]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[2];
        // setContainedBinding links each nested row to this parent binding, so the row is rebound
        // as part of this binding rather than on its own.
        setContainedBinding(this.mboundView11);
        this.mboundView110 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[11];
        setContainedBinding(this.mboundView110);
        this.mboundView12 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[9];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (com.taltelin.kpay.databinding.FranchiseListShimmerBinding) bindings[10];
        setContainedBinding(this.mboundView19);
        this.rootView.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups of the binding from
        // that view return this instance.
        setRootTag(root);
        // Called last, after all ten nested fields are assigned, because invalidateAll
        // dereferences each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1, the only flag this binding uses;
                // the nested rows keep their own flags.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView110.invalidateAll();
        // Asks for a later executeBindings pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. Then the first nested row with pending work
        // answers true, so the result is false only when all eleven checks come back clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner, null included, to each of the ten nested rows so they share
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the rows are bound, so a change requested while the rows
            // bind sets the flags again and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested row's pending bindings now, in slot order 2 to 11.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView110);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
