/*
 * Keeps typed references to the views of the search_sort_selection_item layout and the InquiryItem
 * bound to them, as a ViewDataBinding subclass. Its inflate and bind factories all hand this
 * layout id to ViewDataBinding, with the default component from DataBindingUtil unless one is
 * given. setItem is abstract, leaving the refresh logic to the subclass.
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

public abstract class SearchSortSelectionItemBinding extends ViewDataBinding {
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
   * Item set by the most recent setItem call and returned by getItem. It is null before any call.
   */
  @Bindable
  public InquiryItem mItem;

  /**
   * The subclass passes the views it mapped. _localFieldCount is forwarded as the number of
   * observable fields to track.
   */
  public SearchSortSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheck, AppCompatImageButton ibCheck,
      ConstraintLayout rootView, AppCompatTextView tvGiftCardKind, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvGiftCardKind = tvGiftCardKind;
    this.view = view;
  }

  public abstract void setItem(@Nullable InquiryItem item);

  @Nullable
  public InquiryItem getItem() {
    return mItem;
  }

  @NonNull
  public static SearchSortSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSortSelectionItemBinding>inflateInternal(inflater, R.layout.search_sort_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchSortSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSortSelectionItemBinding>inflateInternal(inflater, R.layout.search_sort_selection_item, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating. Any other view makes the cast
   * below fail.
   */
  public static SearchSortSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSortSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchSortSelectionItemBinding)bind(component, view, R.layout.search_sort_selection_item);
  }
}
