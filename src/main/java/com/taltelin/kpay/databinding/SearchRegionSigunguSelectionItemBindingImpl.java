/*
 * Binds a RegionSigungu row so that tvTitle shows the item's label. The constructor maps the five
 * views via mapBindings, passes them to the parent, and triggers a first bind with invalidateAll.
 * Each setItem ORs 0x1 into mDirtyFlags and requests a rebind. executeBindings consumes the flags
 * under the object lock and rewrites the title when either tracked bit is set.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class SearchRegionSigunguSelectionItemBindingImpl extends SearchRegionSigunguSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // clCheck, ibCheck and view are found by id into slots 2, 3 and 4. The root and tvTitle
        // take slots 0 and 1 from their tags.
        sViewsWithIds.put(R.id.clCheck, 2);
        sViewsWithIds.put(R.id.ibCheck, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    public SearchRegionSigunguSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRegionSigunguSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Forces one bind so the title is set even when no item is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 marks a full refresh, which executeBindings catches through its 0x3
                // mask.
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
        // Id 2 is item. Unknown ids are left alone and reported with false.
        if (2 == variableId) {
            setItem((com.taltelin.kpay.model.RegionSigungu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.model.RegionSigungu Item) {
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
        // Taking and clearing the flags together under the lock keeps updates arriving mid-bind
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        com.taltelin.kpay.model.RegionSigungu item = mItem;

        // Example: flags 0x3 after invalidateAll and setItem give 0x3 & 0x3 = 3, so one text write
        // covers both.
        if ((dirtyFlags & 0x3L) != 0) {



                // If item is null, itemLabel stays null and that null is what tvTitle receives.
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
