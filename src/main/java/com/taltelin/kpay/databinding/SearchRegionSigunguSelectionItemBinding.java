/*
 * Exposes the views of the search_region_sigungu_selection_item layout and the RegionSigungu bound
 * to them as fields of a ViewDataBinding. Each static inflate or bind call resolves to
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * passed. The subclass implements setItem and decides how the views are refreshed.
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
import com.taltelin.kpay.model.RegionSigungu;

public abstract class SearchRegionSigunguSelectionItemBinding extends ViewDataBinding {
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
   * Last value given to setItem, null until then. getItem returns it and the subclass reads it
   * while rebinding.
   */
  @Bindable
  public RegionSigungu mItem;

  /**
   * The subclass passes in the views it located. _localFieldCount is forwarded as the count of
   * observable fields to watch.
   */
  public SearchRegionSigunguSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheck, AppCompatImageButton ibCheck,
      ConstraintLayout rootView, AppCompatTextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public abstract void setItem(@Nullable RegionSigungu item);

  @Nullable
  public RegionSigungu getItem() {
    return mItem;
  }

  @NonNull
  public static SearchRegionSigunguSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRegionSigunguSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment depends on root and attachToRoot exactly as LayoutInflater treats them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRegionSigunguSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRegionSigunguSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_sigungu_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchRegionSigunguSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRegionSigunguSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_sigungu_selection_item, null, false, component);
  }

  /**
   * Reuses an inflated view instead of creating one. The view has to be from this layout, or the
   * cast below fails.
   */
  public static SearchRegionSigunguSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRegionSigunguSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchRegionSigunguSelectionItemBinding)bind(component, view, R.layout.search_region_sigungu_selection_item);
  }
}
