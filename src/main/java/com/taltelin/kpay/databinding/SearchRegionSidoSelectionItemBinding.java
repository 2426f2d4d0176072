/*
 * Gives typed access to the views of the search_region_sido_selection_item layout and to the
 * RegionSido bound to them, extending ViewDataBinding. The inflate and bind overloads all pass
 * this layout id to ViewDataBinding, with DataBindingUtil's default component unless the caller
 * supplies one. setItem is left abstract so the subclass controls when and how the row is redrawn.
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
import com.taltelin.kpay.model.RegionSido;

public abstract class SearchRegionSidoSelectionItemBinding extends ViewDataBinding {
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
   * Holds the item from the latest setItem call. It is null before the first call, and getItem
   * returns it as is.
   */
  @Bindable
  public RegionSido mItem;

  /**
   * View references arrive already cast by the subclass. _localFieldCount is the number of
   * observable fields ViewDataBinding should track.
   */
  public SearchRegionSidoSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCheck, AppCompatImageButton ibCheck,
      ConstraintLayout rootView, AppCompatTextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public abstract void setItem(@Nullable RegionSido item);

  @Nullable
  public RegionSido getItem() {
    return mItem;
  }

  @NonNull
  public static SearchRegionSidoSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRegionSidoSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot unchanged, so attaching follows LayoutInflater's normal
    // behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRegionSidoSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRegionSidoSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_sido_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchRegionSidoSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRegionSidoSelectionItemBinding>inflateInternal(inflater, R.layout.search_region_sido_selection_item, null, false, component);
  }

  /**
   * Binds to an existing view rather than inflating. The view must come from this layout for the
   * cast in the overload below to succeed.
   */
  public static SearchRegionSidoSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRegionSidoSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchRegionSidoSelectionItemBinding)bind(component, view, R.layout.search_region_sido_selection_item);
  }
}
