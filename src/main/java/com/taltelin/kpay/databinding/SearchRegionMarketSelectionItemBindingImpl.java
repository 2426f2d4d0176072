/*
 * Fills a RegionMarket row by making the bound item's label the text of tvTitle. The constructor
 * collects the layout's five views through mapBindings, hands them to the parent and forces a
 * first bind. setItem and invalidateAll then set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the object lock before writing the text.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class SearchRegionMarketSelectionItemBindingImpl extends SearchRegionMarketSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots in the bindings array for views found by id: clCheck at 2, ibCheck at 3, view at
        // 4. Slots 0 and 1, the root and tvTitle, come from their tags.
        sViewsWithIds.put(R.id.clCheck, 2);
        sViewsWithIds.put(R.id.ibCheck, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    public SearchRegionMarketSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRegionMarketSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Ensures the first executeBindings writes the title even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings tests 0x3, so either this bit or
                // the item bit rewrites the text.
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
        // 2 is the only id this binding accepts, as item. Any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setItem((com.taltelin.kpay.model.RegionMarket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.RegionMarket Item) {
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem made during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        com.taltelin.kpay.model.RegionMarket item = mItem;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is 1, so the text is
        // rewritten. With flags 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemLabel null, so tvTitle is given null text.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }


                // read tvTitle.setText(item.label)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
