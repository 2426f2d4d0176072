/*
 * Shows a RegionSido row: the item's ctpvNm is written to tvTitle as text and, on API level 4 and
 * up, as its content description. mapBindings gathers the five views, the constructor passes them
 * up and calls invalidateAll for an initial bind. Later setItem calls mark bit 0x1 dirty and
 * request a rebind. executeBindings copies and clears mDirtyFlags under the lock, then updates the
 * title.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class SearchRegionSidoSelectionItemBindingImpl extends SearchRegionSidoSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id lookups fill slots 2 to 4 (clCheck, ibCheck, view). The root at 0 and tvTitle at 1
        // are located by tag.
        sViewsWithIds.put(R.id.clCheck, 2);
        sViewsWithIds.put(R.id.ibCheck, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    public SearchRegionSidoSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRegionSidoSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Without this, a row whose item is never set would never have its title written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all bit. It falls inside the 0x3 mask checked in
                // executeBindings.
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
        // Only variable id 2 maps to item. Other ids are rejected with false.
        if (2 == variableId) {
            setItem((com.taltelin.kpay.model.RegionSido) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.RegionSido Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes could need
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out atomically lets a concurrent setItem queue its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCtpvNm = null;
        com.taltelin.kpay.model.RegionSido item = mItem;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so the title is refreshed even
        // with no item.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, itemCtpvNm stays null and null reaches both the text and the
                // content description.
                if (item != null) {
                    // read item.ctpvNm
                    itemCtpvNm = item.getCtpvNm();
                }


                // read tvTitle.setText(item.ctpvNm)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemCtpvNm);
            // Content descriptions exist only from API level 4, so older devices get just the
            // text.
            if(getBuildSdkInt() >= 4) {
                // api target 4

                this.tvTitle.setContentDescription(itemCtpvNm);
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
