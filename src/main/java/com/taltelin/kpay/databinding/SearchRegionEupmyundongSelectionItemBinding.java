/*
 * Abstract data binding for a selectable region row. It exposes the root ConstraintLayout, a check
 * container and image button, a title text view and a plain view, plus a bindable
 * RegionEupMyeonDong item. The Impl implements setItem and the rebinding that puts the item's
 * label into tvTitle. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the search_region_eupmyundong_selection_item
 * layout, and the shorter overloads use the default binding component.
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
import com.taltelin.kpay.model.RegionEupMyeonDong;

public abstract class SearchRegionEupmyundongSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final AppCompatImageButton ibCheck;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Holds the last value given to setItem; getItem returns it without locking.
   */
  @Bindable
  public RegionEupMyeonDong mItem;

  /**
   * The views come in alphabetical field order, and the Impl constructor casts its bindings slots
   * to match.
   */
  public SearchRegionEupmyundongSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheck, AppCompatImageButton ibCheck,
      ConstraintLayout rootView, AppCompatTextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * The Impl stores the item, sets its dirty bit, notifies observers and requests a rebind.
   */
  public abstract void setItem(@Nullable RegionEupMyeonDong item);

  @Nullable
  public RegionEupMyeonDong getItem() {
    return mItem;
  }

  @NonNull
  public static SearchRegionEupmyundongSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached row bound with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRegionEupmyundongSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRegionEupmyundongSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, attachToRoot has no effect; otherwise the row is attached to root only
    // when asked.
    return (SearchRegionEupmyundongSelectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_region_eupmyundong_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchRegionEupmyundongSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SearchRegionEupmyundongSelectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_region_eupmyundong_selection_item, null, false, component);
  }

  public static SearchRegionEupmyundongSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRegionEupmyundongSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the same layout for the result to be this binding type.
    return (SearchRegionEupmyundongSelectionItemBinding)bind(component, view, R.layout.search_region_eupmyundong_selection_item);
  }
}
