/*
 * Holds typed references to the five views of sort_selection_item (a check container, a check
 * button, the root, a label and a plain view) together with the InquiryItem bound to them.
 * Instances come from the static inflate and bind factories, which fall back to the default
 * binding component. The concrete subclass implements setItem and writes the item's label into
 * tvGiftCardKind, and callers use the other views directly.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.InquiryItem;

public abstract class SortSelectionItemBinding extends ViewDataBinding {
  /**
   * Of the five view fields, only tvGiftCardKind is written by the binding pass; clCheck, ibCheck
   * and view are exposed only as references.
   */
  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final AppCompatImageButton ibCheck;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCardKind;

  @NonNull
  public final View view;

  /**
   * Set through the subclass's setItem; getItem returns it as stored, which is null before the
   * first setItem.
   */
  @Bindable
  public InquiryItem mItem;

  /**
   * The subclass passes these views from fixed slots of its mapped array, which are not in
   * parameter order: clCheck is slot 2, ibCheck slot 3, rootView slot 0, tvGiftCardKind slot 1 and
   * view slot 4.
   */
  public SortSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCheck, AppCompatImageButton ibCheck, ConstraintLayout rootView,
      AppCompatTextView tvGiftCardKind, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvGiftCardKind = tvGiftCardKind;
    this.view = view;
  }

  /**
   * The subclass stores the item, sets its dirty bit and schedules a rebind that writes the label.
   */
  public abstract void setItem(@Nullable InquiryItem item);

  @Nullable
  public InquiryItem getItem() {
    return mItem;
  }

  @NonNull
  public static SortSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only provides layout parameters unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<SortSelectionItemBinding>inflateInternal(inflater, R.layout.sort_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SortSelectionItemBinding>inflateInternal(inflater, R.layout.sort_selection_item, null, false, component);
  }

  public static SortSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from sort_selection_item, since the binding class is chosen by
    // that layout id before the cast.
    return (SortSelectionItemBinding)bind(component, view, R.layout.sort_selection_item);
  }
}
