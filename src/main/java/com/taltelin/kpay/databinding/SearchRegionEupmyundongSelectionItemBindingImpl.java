/*
 * Generated implementation for the selectable region row: after mapping five views it keeps
 * tvTitle showing the current item's label. mDirtyFlags holds 0x1 for an item change and 0x2 for a
 * full invalidate. setItem and invalidateAll set bits under the instance lock and request a
 * rebind, and executeBindings later takes and clears them before reading the item. The check views
 * and the plain view are exposed through fields, and no expression here binds them.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.RegionEupMyeonDong;

public class SearchRegionEupmyundongSelectionItemBindingImpl extends SearchRegionEupmyundongSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // clCheck, ibCheck and view go by id into slots 2 to 4; the root and title come from
        // binding tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clCheck, 2);
        sViewsWithIds.put(R.id.ibCheck, 3);
        sViewsWithIds.put(R.id.view, 4);
    }
    // status bit constants
    private long mDirtyFlags = -1L;

    public SearchRegionEupmyundongSelectionItemBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // mapBindings fills a five-slot array in a single walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRegionEupmyundongSelectionItemBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is clCheck, 3 ibCheck, 0 the root, 1
        // tvTitle and 4 view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[4]
            );
        // Clears the binding tags on the two tag-found views; the root then receives this
        // binding's tag.
        this.rootView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-invalidate bit, which the 0x3 mask in
                // executeBindings includes.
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
        // Only id 2, the item, is accepted; other ids return false.
        boolean variableSet = true;
        // 2 is the binding id of "item"
        if (2 == variableId) {
            setItem((RegionEupMyeonDong) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RegionEupMyeonDong Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate, so 0x2 | 0x1 gives 0x3 and one pass handles both.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegionEupMyeonDong item = mItem;
        java.lang.String itemLabel = null;

        // With a null item itemLabel stays null and the title is set to null; otherwise getLabel
        // supplies the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // Example: flags of 0 give 0 & 0x3 = 0, so the write is skipped and tvTitle is untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemLabel);
        }
    }
}
