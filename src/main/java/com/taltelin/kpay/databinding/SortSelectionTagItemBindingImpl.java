/*
 * Implements the sort_selection_tag_item binding with a lock-guarded dirty mask and a pass that
 * copies the InquiryItem's label into the text view. setItem sets bit 0x1 and invalidateAll sets
 * bit 0x2; each then requests a rebind. executeBindings takes and clears the mask at once and
 * writes the label only if either bit was set, so a pass with nothing pending changes no view.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SortSelectionTagItemBindingImpl extends SortSelectionTagItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SortSelectionTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled from views carrying binding tags: slot 0 holds the root
        // LinearLayout and slot 1 the text view; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SortSelectionTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The binding tags from inflation are cleared once mapBindings has used them, and
        // setRootTag makes the root point back to this binding so that bind on it finds the same
        // instance.
        this.rootView.setTag(null);
        this.tvGiftCertificate.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the text even without setItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices, because 0x2 alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the item variable's id; other ids leave the binding untouched and return false.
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
        // Observers hear of the change first, and requestRebind then defers the view update to
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (a local field count of 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it under one lock means a setItem arriving during this
            // pass re-marks itself for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.taltelin.kpay.model.InquiryItem item = mItem;
        java.lang.String itemLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemLabel null. Example: setItem(null) sets mask 0x1, and 0x1
                // & 0x3 is nonzero, so null is passed to the text view.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Unchanged text is not reset by the adapter, which avoids a needless update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftCertificate, itemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
