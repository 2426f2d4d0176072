/*
 * Binds an InquiryItem row: the item's label becomes the text of tvGiftCardKind and, from API
 * level 4, the content description of ibCheck. mapBindings collects five views, the constructor
 * passes them up and calls invalidateAll for the first bind. setItem sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears mDirtyFlags under the lock before applying the label.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class SearchSortSelectionItemBindingImpl extends SearchSortSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only clCheck (slot 3) and view (slot 4) are found by id. The root, tvGiftCardKind and
        // ibCheck fill slots 0, 1 and 2 from their tags, which is why ibCheck's tag is cleared
        // below.
        sViewsWithIds.put(R.id.clCheck, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    public SearchSortSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchSortSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.ibCheck.setTag(null);
        this.rootView.setTag(null);
        this.tvGiftCardKind.setTag(null);
        setRootTag(root);
        // Guarantees the label views are written once even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all bit, inside the 0x3 mask tested by executeBindings.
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
        // Variable id 2 is item. Any other id is declined with false.
        if (2 == variableId) {
            setItem((com.taltelin.kpay.model.InquiryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.InquiryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing the flags atomically means a setItem during this bind is picked up
        // on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        com.taltelin.kpay.model.InquiryItem item = mItem;

        // Example: setItem alone leaves 0x1, and 0x1 & 0x3 = 1, so both the text and the
        // description are updated.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemLabel stays null and null is written to both views.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }


                // read tvGiftCardKind.setText(item.label)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftCardKind, itemLabel);
            // Content descriptions need API level 4, so below that only tvGiftCardKind gets the
            // label.
            if(getBuildSdkInt() >= 4) {
                // api target 4

                this.ibCheck.setContentDescription(itemLabel);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
