/*
 * Concrete binding for giftcard_list_item. The card name is the only value written to a view;
 * executeBindings does not read the view model. setItem marks bit 0x2 and queues a rebind. setVm
 * just stores its value and leaves the flags unchanged. invalidateAll sets bit 0x4.
 * executeBindings takes and clears the flags under the lock and updates the name when either bit
 * is present.
 */
package com.taltelin.kpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public class GiftcardListItemBindingImpl extends GiftcardListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivGiftIcon, 2);
    sViewsWithIds.put(R.id.tvGiftCardPrice, 3);
    // The icon, price and checkbox are found by id in slots 2 to 4. The root (slot 0) and name
    // view (slot 1) come from their binding tags.
    sViewsWithIds.put(R.id.ivCheckbox, 4);
  }

  public GiftcardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 matches slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GiftcardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootView.setTag(null);
    // Clears the tags mapBindings used to locate the two bound views.
    this.tvGiftCardNm.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value that field initialisers set after super(). Only the
        // full-refresh bit 0x4 is left.
        mDirtyFlags = 0x4L;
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
    // Variable id 3 goes to setVm and id 2 goes to setItem. Any other id returns false.
    if (3 == variableId) {
      setVm((com.taltelin.kpay.ui.payment.PaymentViewModel) variable);
    }
    else if (2 == variableId) {
      setItem((com.taltelin.kpay.model.GiftCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.taltelin.kpay.model.GiftCard Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x2 records that the item changed. It is kept apart from invalidateAll's 0x4.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers that property id 2 changed, then schedules the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable com.taltelin.kpay.ui.payment.PaymentViewModel Vm) {
    // Storing the view model does not mark anything dirty, so this call alone does not schedule a
    // rebind.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and resetting the flags in one locked step means a concurrent setItem is kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taltelin.kpay.model.GiftCard item = mItem;
    java.lang.String itemGftcNm = null;

    // Mask 0x6 joins the item bit and the full-refresh bit. Flags 0x2 or 0x4 each give a nonzero
    // result; 0x1 alone would not.
    if ((dirtyFlags & 0x6L) != 0) {

        // A null item leaves itemGftcNm null, and the name view receives null.
        if (item != null) {
          // read item.gftcNm
          itemGftcNm = item.getGftcNm();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftCardNm, itemGftcNm);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
