/*
 * Concrete binding for gift_selection_item. Its single bound value is the item's name, shown in
 * tvGiftCardKind. setItem stores the item, marks bit 0x1 dirty and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock, then
 * writes the name when either bit is set.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class GiftSelectionItemBindingImpl extends GiftSelectionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the check button is found by id, in slot 2. The root (slot 0) and the card-kind text
    // view (slot 1) reach the array through their binding tags.
    sViewsWithIds.put(R.id.ibCheck, 2);
  }

  public GiftSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 3 covers slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GiftSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootView.setTag(null);
    // Removes the tags mapBindings used to find these views.
    this.tvGiftCardKind.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value that field initialisers set after super(). This
        // leaves only the full-refresh bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((com.taltelin.kpay.model.GiftCardOut) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.taltelin.kpay.model.GiftCardOut Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed. It is kept separate from invalidateAll's 0x2.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the property with id 2 changed, before the rebind is
    // queued.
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
      // The flags are read and reset in one locked step. A setItem from another thread then lands
      // in the next pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    com.taltelin.kpay.model.GiftCardOut item = mItem;

    // For example, after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero. After invalidateAll
    // they are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, itemName stays null and the text view is given null.
        if (item != null) {
          // read item.name
          itemName = item.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftCardKind, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
