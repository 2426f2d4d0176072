/*
 * Fills the text views of a same-address franchise row from a Franchise item. The static id table
 * and mapBindings place every view into a 27-slot array, which the private constructor passes up
 * in the parent's argument order. setItem records the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears those bits under
 * the lock. If either bit is set, it copies five strings from the item into five text views.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class FranchiseSameAddressListBindingImpl extends FranchiseSameAddressListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are not listed: they belong to the five text views that executeBindings
        // fills and whose tags the constructor clears. Slot 0 is the root, so 6 is the first id
        // slot and 26 the last, giving 27 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 6);
        sViewsWithIds.put(R.id.clTvTop, 7);
        sViewsWithIds.put(R.id.llBadge, 8);
        sViewsWithIds.put(R.id.tvCashBack, 9);
        sViewsWithIds.put(R.id.tvEarlyDiscount, 10);
        sViewsWithIds.put(R.id.tvBossBenefits, 11);
        sViewsWithIds.put(R.id.tvNewFranchise, 12);
        sViewsWithIds.put(R.id.flCategory, 13);
        sViewsWithIds.put(R.id.ivFavorite, 14);
        sViewsWithIds.put(R.id.flbox, 15);
        sViewsWithIds.put(R.id.tvFrcsAddr, 16);
        sViewsWithIds.put(R.id.clTvSecond, 17);
        sViewsWithIds.put(R.id.ivPhone, 18);
        sViewsWithIds.put(R.id.tvPhone, 19);
        sViewsWithIds.put(R.id.clTvThird, 20);
        sViewsWithIds.put(R.id.ivFrame, 21);
        sViewsWithIds.put(R.id.llPaymentMethods, 22);
        sViewsWithIds.put(R.id.ivWarning, 23);
        sViewsWithIds.put(R.id.tvFranchiseUseWarning, 24);
        sViewsWithIds.put(R.id.viewBottom, 25);
        sViewsWithIds.put(R.id.viewBottomLine, 26);
    }

    public FranchiseSameAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FranchiseSameAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[6]
            );
        this.rootView.setTag(null);
        // The five text views written in executeBindings have their tags cleared the same way as
        // the root.
        this.tvFrcsClsfNm.setTag(null);
        this.tvFrcsTpbizNm.setTag(null);
        this.tvMrktNm.setTag(null);
        this.tvMrktTypeNm.setTag(null);
        this.tvStore.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings passes the 0x3 test and writes all
        // five texts even if no item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Cast throws ClassCastException for a non-Franchise value; ids other than 2 leave the
            // item untouched and return false.
            setItem((com.taltelin.kpay.model.Franchise) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.Franchise Item) {
        // The item is assigned before the dirty bit is set, so the rebind triggered by that bit
        // reads this item or a later one.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the OR keeps a still-pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the item's binding id, as in setVariable, so listeners registered for that property
        // are told it changed.
        notifyPropertyChanged(2);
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
            // Copies and resets the flags in one locked step, so a setItem that lands during
            // binding sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFrcsTpbizNmInValue = null;
        java.lang.String itemMrktNmInValue = null;
        java.lang.String itemFrcsClsfNmInValue = null;
        java.lang.String itemFrcsNmInValue = null;
        java.lang.String itemMrktTypeNmInValue = null;
        // Read once into a local, so all five getters below use the same item object.
        com.taltelin.kpay.model.Franchise item = mItem;

        // 0x3 covers both flags. For example, 0x2 after invalidateAll or 0x1 after setItem both
        // give a nonzero result, while 0 means nothing changed and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all five strings stay null, so the views below get null text
                // rather than keeping old values.
                if (item != null) {
                    // read item.frcsTpbizNm
                    itemFrcsTpbizNmInValue = item.getFrcsTpbizNm();
                    // read item.mrktNm
                    itemMrktNmInValue = item.getMrktNm();
                    // read item.frcsClsfNm
                    itemFrcsClsfNmInValue = item.getFrcsClsfNm();
                    // read item.frcsNm
                    itemFrcsNmInValue = item.getFrcsNm();
                    // read item.mrktTypeNm
                    itemMrktTypeNmInValue = item.getMrktTypeNm();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrcsClsfNm, itemFrcsClsfNmInValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrcsTpbizNm, itemFrcsTpbizNmInValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMrktNm, itemMrktNmInValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMrktTypeNm, itemMrktTypeNmInValue);
            // The store text view shows the item's frcsNm; the other four each show the item field
            // that matches their own name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStore, itemFrcsNmInValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
