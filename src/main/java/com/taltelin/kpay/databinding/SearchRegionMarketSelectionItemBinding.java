/*
 * Holds typed references to the five views of the search_region_market_selection_item layout and
 * to the RegionMarket shown in them, on top of ViewDataBinding. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. When the caller gives no component,
 * DataBindingUtil's default one is used. The subclass decides how setItem refreshes the views.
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
import com.taltelin.kpay.model.RegionMarket;

public abstract class SearchRegionMarketSelectionItemBinding extends ViewDataBinding {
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
   * Item last passed to setItem and returned by getItem. It stays null until setItem is called,
   * and the subclass reads it when rebinding.
   */
  @Bindable
  public RegionMarket mItem;

  /**
   * The subclass supplies the views it found in the layout. _localFieldCount tells ViewDataBinding
   * how many observable fields are watched.
   */
  public SearchRegionMarketSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheck, AppCompatImageButton ibCheck,
      ConstraintLayout rootView, AppCompatTextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public abstract void setItem(@Nullable RegionMarket item);

  @Nullable
  public RegionMarket getItem() {
    return mItem;
  }

  @NonNull
  public static SearchRegionMarketSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRegionMarketSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to the inflater, so whether the row is added to root
    // follows LayoutInflater's usual rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRegionMarketSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRegionMarketSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_market_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchRegionMarketSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRegionMarketSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_market_selection_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast below
   * holds only for views of this layout.
   */
  public static SearchRegionMarketSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRegionMarketSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchRegionMarketSelectionItemBinding)bind(component, view, R.layout.search_region_market_selection_item);
  }
}
