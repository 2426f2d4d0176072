/*
 * Abstract data binding for the region sort tag row. It holds the root LinearLayout, the title
 * text view and the bindable item string, while the Impl supplies setItem and the rebinding. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * region_sort_tag_item layout; the shorter overloads fill in the default binding component.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class RegionSortTagItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written by the subclass's setItem and returned by getItem without locking.
   */
  @Bindable
  public String mItem;

  /**
   * The views arrive already cast by the Impl constructor; _localFieldCount is 0 there, so no
   * observable fields are watched.
   */
  public RegionSortTagItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  /**
   * The Impl stores the value, sets its dirty bit and requests a rebind, which later pushes the
   * string into tvTitle.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static RegionSortTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionSortTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionSortTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater ignores attachToRoot when root is null, so the row then comes back detached.
    return (RegionSortTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.region_sort_tag_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegionSortTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RegionSortTagItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.region_sort_tag_item, null, false, component);
  }

  public static RegionSortTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegionSortTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already come from region_sort_tag_item for the cast to hold.
    return (RegionSortTagItemBinding)bind(component, view, R.layout.region_sort_tag_item);
  }
}
