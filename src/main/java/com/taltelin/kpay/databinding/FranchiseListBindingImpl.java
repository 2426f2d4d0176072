/*
 * Concrete binding for a franchise row that copies five name strings from the bound Franchise into
 * five text views. mDirtyFlags holds two bits: 0x1 is set by setItem and 0x2 by invalidateAll.
 * executeBindings runs its reads and writes whenever either bit is present. Slots 1 to 5 of the
 * 26-slot bindings array are the tagged text views and slots 6 to 25 come from the id table, so
 * the order of arguments in the private constructor must match these slot numbers.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltelin.kpay.R;

public class FranchiseListBindingImpl extends FranchiseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTvTop, 6);
        sViewsWithIds.put(R.id.llBadge, 7);
        sViewsWithIds.put(R.id.tvCashBack, 8);
        sViewsWithIds.put(R.id.tvEarlyDiscount, 9);
        sViewsWithIds.put(R.id.tvBossBenefits, 10);
        sViewsWithIds.put(R.id.tvNewFranchise, 11);
        sViewsWithIds.put(R.id.flCategory, 12);
        sViewsWithIds.put(R.id.ivFavorite, 13);
        sViewsWithIds.put(R.id.flbox, 14);
        sViewsWithIds.put(R.id.tvFrcsAddr, 15);
        sViewsWithIds.put(R.id.clTvSecond, 16);
        sViewsWithIds.put(R.id.ivPhone, 17);
        sViewsWithIds.put(R.id.tvPhone, 18);
        sViewsWithIds.put(R.id.clTvThird, 19);
        sViewsWithIds.put(R.id.ivFrame, 20);
        sViewsWithIds.put(R.id.llPaymentMethods, 21);
        sViewsWithIds.put(R.id.ivWarning, 22);
        sViewsWithIds.put(R.id.clRecyClerView, 23);
        sViewsWithIds.put(R.id.recyclerView, 24);
        sViewsWithIds.put(R.id.view, 25);
    }
    /**
     * Starting at -1 makes the first pass see -1 & 0x3 = 0x3, so the texts are written even if
     * setItem is never called.
     */
    private long mDirtyFlags = -1L;

    public FranchiseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping example: bindings[1] is tvStore, which receives frcsNm. bindings[2] to
     * bindings[5] are tvFrcsClsfNm, tvFrcsTpbizNm, tvMrktTypeNm and tvMrktNm.
     */
    private FranchiseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[25]
            );
        this.rootView.setTag(null);
        // These five views are the ones without entries in sViewsWithIds. They are found by their
        // binding tags, which are cleared once mapBindings has read them.
        this.tvFrcsClsfNm.setTag(null);
        this.tvFrcsTpbizNm.setTag(null);
        this.tvMrktNm.setTag(null);
        this.tvMrktTypeNm.setTag(null);
        this.tvStore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2. That bit alone
                // still passes the 0x3 mask in executeBindings.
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
        // 2 is the binding id of the "item" variable
        if (2 == variableId) {
            // A value that is not a Franchise throws ClassCastException here. A null value clears
            // the item.
            setItem((com.taltelin.kpay.model.Franchise) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.Franchise Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending 0x2 bit. For example, calling setItem after a finished pass
            // turns 0 into 0x1, and 0x1 & 0x3 is nonzero, so the texts are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 2, the item, has changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several setItem calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setItem arriving during the pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFrcsTpbizNm = null;
        java.lang.String itemMrktNm = null;
        java.lang.String itemFrcsClsfNm = null;
        com.taltelin.kpay.model.Franchise item = mItem;
        java.lang.String itemFrcsNm = null;
        java.lang.String itemMrktTypeNm = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all five strings stay null and the text views below receive
                // null.
                if (item != null) {
                    // read item.frcsTpbizNm
                    itemFrcsTpbizNm = item.getFrcsTpbizNm();
                    // read item.mrktNm
                    itemMrktNm = item.getMrktNm();
                    // read item.frcsClsfNm
                    itemFrcsClsfNm = item.getFrcsClsfNm();
                    // read item.mrktTypeNm
                    itemMrktTypeNm = item.getMrktTypeNm();
                    // read item.frcsNm
                    itemFrcsNm = item.getFrcsNm();
                }
        }
        // Uses the same mask as the read block, so the text views are written only when the values
        // above were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvFrcsClsfNm, itemFrcsClsfNm);
            TextViewBindingAdapter.setText(this.tvFrcsTpbizNm, itemFrcsTpbizNm);
            TextViewBindingAdapter.setText(this.tvMrktNm, itemMrktNm);
            TextViewBindingAdapter.setText(this.tvMrktTypeNm, itemMrktTypeNm);
            TextViewBindingAdapter.setText(this.tvStore, itemFrcsNm);
        }
    }
}
