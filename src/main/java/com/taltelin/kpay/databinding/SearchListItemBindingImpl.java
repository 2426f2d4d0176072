package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.SearchData;
import com.taltelin.kpay.ui.location.LocationViewModel;

/**
 * Generated implementation for the search list row: it maps five views and shows the item's store
 * name in tvGiftCardKind. mDirtyFlags uses 0x2 for the item and 0x4 for a full invalidate. setItem
 * and invalidateAll only set bits and request a rebind. executeBindings takes and clears the bits
 * under the lock before reading the item, and no bit tracks the view model.
 */
public class SearchListItemBindingImpl extends SearchListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icons and divider go by id into slots 2 to 4; the root and text view come from
        // binding tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHistory, 2);
        sViewsWithIds.put(R.id.ivDelete, 3);
        sViewsWithIds.put(R.id.bottomLine, 4);
    }
    // status bit constants
    private long mDirtyFlags = -1L;

    public SearchListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order: slot 4 is the divider, 3 the delete icon, 2 the
        // history icon, 0 the root and 1 the text view.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the binding tags of the two tag-found views so they are not mapped again.
        this.rootView.setTag(null);
        this.tvGiftCardKind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside executeBindings' mask 0x6, so a full invalidate always
                // reapplies the text.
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
        // Id 3 goes to setVm and id 2 to setItem; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the binding id of "vm", 2 the one of "item"
        if (3 == variableId) {
            setVm((LocationViewModel) variable);
        }
        else if (2 == variableId) {
            setItem((SearchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LocationViewModel Vm) {
        // Sets no dirty bit and requests no rebind, so a new model alone leaves the row as drawn.
        this.mVm = Vm;
    }
    @Override
    public void setItem(@Nullable SearchData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the item as changed with 0x2; bit 0x1 is never set in this class.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 2, the item, before the rebind is scheduled.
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
        SearchData item = mItem;
        // Stays null when the item is null, so the text view then receives null.
        java.lang.String itemStoreName = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // Example: after setItem the flags are 0x2, and 0x2 & 0x6 is nonzero, so the store
                // name is read; a null item skips the read.
                if (item != null) {
                    // read item.storeName
                    itemStoreName = item.getStoreName();
                }
        }
        // The same mask gates the write, so a pass with neither bit set leaves the text view
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvGiftCardKind, itemStoreName);
        }
    }
}
