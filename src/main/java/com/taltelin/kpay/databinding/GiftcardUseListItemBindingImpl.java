/*
 * Concrete binding for giftcard_use_list_item. It shows the item's gift card type and balance in
 * two text views that are kept privately, not exposed by the parent. setItem marks bit 0x1 dirty
 * and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock. When either bit is set, it reads both strings from the item and writes
 * them to the views.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class GiftcardUseListItemBindingImpl extends GiftcardUseListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ConstraintLayout with id rootView sits in slot 3 and ivOnnuri in slot 4. The layout root
    // is slot 0, and slots 1 and 2 are the two bound text views reached through their tags.
    sViewsWithIds.put(R.id.rootView, 3);
    sViewsWithIds.put(R.id.ivOnnuri, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;

  public GiftcardUseListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 covers the root, the two bound text views and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GiftcardUseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Each bound view's tag is cleared once mapBindings has used it to find the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones value that field initialisers set after super(), leaving only
        // the full-refresh bit.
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
    // Only variable id 2 is handled. Other ids return false.
    if (2 == variableId) {
      setItem((com.taltelin.kpay.model.GiftCardUseOut) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.taltelin.kpay.model.GiftCardUseOut Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed, separately from invalidateAll's 0x2.
      mDirtyFlags |= 0x1L;
    }
    // Informs observers that property id 2 changed before queuing the rebind.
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
      // Reading and clearing in one locked step keeps a concurrent setItem for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taltelin.kpay.model.GiftCardUseOut item = mItem;
    java.lang.String itemBalance = null;
    java.lang.String itemGiftCardType = null;

    // For example, flags 0x1 after setItem or 0x2 after invalidateAll each give a nonzero result
    // with mask 0x3, so both texts are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, both strings stay null and both text views receive null.
        if (item != null) {
          // read item.balance
          itemBalance = item.getBalance();
          // read item.giftCardType
          itemGiftCardType = item.getGiftCardType();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // mboundView1 shows the card type and mboundView2 shows the balance. These are slots 1 and 2
      // from the constructor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemGiftCardType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBalance);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
