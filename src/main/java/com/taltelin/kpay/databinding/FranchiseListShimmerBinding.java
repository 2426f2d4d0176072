/*
 * Declares the typed view references for the franchise_list_shimmer layout: three
 * ConstraintLayouts, four plain Views and the root. It also has a bindable Franchise item whose
 * setter is left to a subclass. The inflate and bind factories mirror the other bindings and are
 * keyed to R.layout.franchise_list_shimmer, with the default component used when none is given.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;

public abstract class FranchiseListShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final View clFirstView;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final View clSecondView;

  @NonNull
  public final View clThirdSecondView;

  @NonNull
  public final View clThirdView;

  @NonNull
  public final ConstraintLayout clTvTop;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the item passed to setItem. It is null until one is set.
   */
  @Bindable
  public Franchise mItem;

  /**
   * The eight views are passed positionally in alphabetical field order. Several parameters share
   * the View or ConstraintLayout type, so swapping two of them would compile but wire the wrong
   * view.
   */
  public FranchiseListShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFirst, View clFirstView, ConstraintLayout clSecond, View clSecondView,
      View clThirdSecondView, View clThirdView, ConstraintLayout clTvTop,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirst = clFirst;
    this.clFirstView = clFirstView;
    this.clSecond = clSecond;
    this.clSecondView = clSecondView;
    this.clThirdSecondView = clThirdSecondView;
    this.clThirdView = clThirdView;
    this.clTvTop = clTvTop;
    this.rootView = rootView;
  }

  @NonNull
  public static FranchiseListShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FranchiseListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the new tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FranchiseListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the shimmer layout id.
    return ViewDataBinding.<FranchiseListShimmerBinding>inflateInternal(inflater, R.layout.franchise_list_shimmer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FranchiseListShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<FranchiseListShimmerBinding>inflateInternal(inflater, R.layout.franchise_list_shimmer, null, false, component);
  }

  public static FranchiseListShimmerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the shimmer layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FranchiseListShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (FranchiseListShimmerBinding)bind(component, view, R.layout.franchise_list_shimmer);
  }

  @Nullable
  public Franchise getItem() {
    // Returns the last value handed to setItem, or null if none was set.
    return mItem;
  }

  /**
   * Subclasses decide how a new item is stored and whether it triggers a rebind.
   */
  public abstract void setItem(@Nullable Franchise item);
}
