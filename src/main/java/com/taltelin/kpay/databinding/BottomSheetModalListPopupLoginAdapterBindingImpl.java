/*
 * Shows a login type's name and icon in one row. mDirtyFlags holds bit 0x1 when the item changes
 * and bit 0x2 for a full invalidation. When either bit is set, executeBindings reads the name and
 * the icon resource id, turns the id into a drawable using the root view's context, and sets both
 * views. The registration container, its text and the arrow are mapped by id but receive no data.
 */
package com.taltelin.kpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltelin.kpay.R;

public class BottomSheetModalListPopupLoginAdapterBindingImpl extends BottomSheetModalListPopupLoginAdapterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 5 are found by id. Slots 0 to 2 hold the root, the icon and the name, the
        // views that receive data.
        sViewsWithIds.put(R.id.clRegistration, 3);
        sViewsWithIds.put(R.id.tvRegistration, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
    }
    // variables
    private long mDirtyFlags = -1L;

    public BottomSheetModalListPopupLoginAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetModalListPopupLoginAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags on the views that receive data, once they have been mapped.
        this.ivIcon.setTag(null);
        this.rootView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from the item bit 0x1. Together they make the 0x3 mask used in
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
        // Only id 2, the item, is accepted. Any other id returns false.
        if (2 == variableId) {
            setItem((com.taltelin.kpay.ui.login.model.LoginType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.taltelin.kpay.ui.login.model.LoginType Item) {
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
        // Reads and clears the flags in one locked step, so a change made during this pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltelin.kpay.ui.login.model.LoginType item = mItem;
        // Stays 0 when the item is null.
        int itemIcon = 0;
        android.graphics.drawable.Drawable ivIconAndroidDrawableNull = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    itemIcon = item.getIcon();
                }


                // Resolves the drawable again on every pass that matches the mask, using the root
                // view's context, even when the icon id has not changed.
                ivIconAndroidDrawableNull = ContextCompat.getDrawable(getRoot().getContext(), itemIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the icon and the name together, so the row always shows a matching pair.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, ivIconAndroidDrawableNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
}
