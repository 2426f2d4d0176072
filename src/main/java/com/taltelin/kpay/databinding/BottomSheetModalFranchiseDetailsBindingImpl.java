/*
 * Shows the details of one franchise item in a bottom sheet by copying five of its text fields
 * into five text views. The constructor collects 33 views into slots, passes them to the
 * superclass, clears the tags on the bound views and requests a first rebind. The pending work is
 * held as bits in mDirtyFlags: 0x1 means the item changed and 0x4 means a full invalidation.
 * executeBindings reads and clears those bits under a lock, and it writes the text only when one
 * of the two bits is set. setCommonUtil stores its value but sets no bit, and nothing here reads
 * that value back.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltelin.kpay.R;

public class BottomSheetModalFranchiseDetailsBindingImpl extends BottomSheetModalFranchiseDetailsBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, from 6 to 32. Slots 0 to 5 are not
     * listed here; the constructor reads the root and the five bound text views from those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clTvTop, 6);
        sViewsWithIds.put(R.id.llCoupon, 7);
        sViewsWithIds.put(R.id.ivCoupon, 8);
        sViewsWithIds.put(R.id.tvCoupon, 9);
        sViewsWithIds.put(R.id.flCategory, 10);
        sViewsWithIds.put(R.id.flbox, 11);
        sViewsWithIds.put(R.id.tvFrcsAddr, 12);
        sViewsWithIds.put(R.id.clTvSecond, 13);
        sViewsWithIds.put(R.id.ivPhone, 14);
        sViewsWithIds.put(R.id.tvPhone, 15);
        sViewsWithIds.put(R.id.clTvThird, 16);
        sViewsWithIds.put(R.id.ivFrame, 17);
        sViewsWithIds.put(R.id.spFirst, 18);
        sViewsWithIds.put(R.id.tvQrPayment, 19);
        sViewsWithIds.put(R.id.tvFirstView, 20);
        sViewsWithIds.put(R.id.tvRemotePayment, 21);
        sViewsWithIds.put(R.id.tvSecondView, 22);
        sViewsWithIds.put(R.id.tvCardPayment, 23);
        sViewsWithIds.put(R.id.ivWarning, 24);
        sViewsWithIds.put(R.id.tvFranchiseUseWarning, 25);
        sViewsWithIds.put(R.id.clRecyClerView, 26);
        sViewsWithIds.put(R.id.recyclerView, 27);
        sViewsWithIds.put(R.id.clBottom, 28);
        sViewsWithIds.put(R.id.ivFavorite, 29);
        sViewsWithIds.put(R.id.ivShare, 30);
        sViewsWithIds.put(R.id.btnProductList, 31);
        sViewsWithIds.put(R.id.btnFindingWay, 32);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public BottomSheetModalFranchiseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 33 entries because the highest slot index is 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private BottomSheetModalFranchiseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on the five text views that receive data, once they have
        // been mapped into slots, so no lookup markers are left on them.
        this.rootLayout.setTag(null);
        this.tvFrcsClsfNm.setTag(null);
        this.tvFrcsTpbizNm.setTag(null);
        this.tvMrktNm.setTag(null);
        this.tvMrktTypeNm.setTag(null);
        this.tvStore.setTag(null);
        // Attaches this binding to the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // Schedules the first pass. With no item set yet, every text view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setItem((com.taltelin.kpay.model.Franchise) variable);
        }
        else if (1 == variableId) {
            setCommonUtil((com.taltelin.kpay.util.CommonUtil) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.Franchise Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCommonUtil(@Nullable com.taltelin.kpay.util.CommonUtil commonUtil) {
        this.mCommonUtil = commonUtil;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFrcsClsfNm = null;
        java.lang.String itemFrcsTpbizNm = null;
        java.lang.String itemMrktNm = null;
        java.lang.String itemMrktTypeNm = null;
        com.taltelin.kpay.model.Franchise item = mItem;
        java.lang.String itemFrcsNm = null;

        // 0x5 is 0x1 | 0x4. For example, a setItem on a binding with no pending work gives 0x1,
        // and 0x1 & 0x5 = 1, so the fields are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all five strings null, so the text views are cleared.
                if (item != null) {
                    // read item.frcsClsfNm
                    itemFrcsClsfNm = item.getFrcsClsfNm();
                    // read item.frcsTpbizNm
                    itemFrcsTpbizNm = item.getFrcsTpbizNm();
                    // read item.mrktNm
                    itemMrktNm = item.getMrktNm();
                    // read item.mrktTypeNm
                    itemMrktTypeNm = item.getMrktTypeNm();
                    // read item.frcsNm
                    itemFrcsNm = item.getFrcsNm();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter compares the new text with the text already shown and skips the update
            // when they match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrcsClsfNm, itemFrcsClsfNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrcsTpbizNm, itemFrcsTpbizNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMrktNm, itemMrktNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMrktTypeNm, itemMrktTypeNm);
            // The franchise name goes to tvStore in slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStore, itemFrcsNm);
        }
    }
}
