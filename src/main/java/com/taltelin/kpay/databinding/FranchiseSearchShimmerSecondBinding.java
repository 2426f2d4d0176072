/*
 * Declares the typed handle for franchise_search_shimmer_second: final fields for its constraint
 * layouts and placeholder views, plus a bindable Franchise item. Its inflate and bind methods hand
 * the layout id to the data-binding library, which builds FranchiseSearchShimmerSecondBindingImpl.
 * That subclass fills these fields through the constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FranchiseSearchShimmerSecondBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final View clSecondView;

  @NonNull
  public final ConstraintLayout clThird;

  @NonNull
  public final View clThirdView;

  /**
   * Root of the layout, taken from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View view;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewFourth;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Set by the subclass's setItem and returned by getItem; it stays null until set, and the
   * subclass's executeBindings never reads it.
   */
  @Bindable
  public Franchise mItem;

  /**
   * Views are assigned by argument position, so the subclass's super call must list them in this
   * same order; FranchiseSearchShimmerSecondBindingImpl passes 0 local fields.
   */
  public FranchiseSearchShimmerSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFirst, ConstraintLayout clSecond, View clSecondView,
      ConstraintLayout clThird, View clThirdView, ConstraintLayout rootView, View view,
      View viewFirst, View viewFourth, View viewSecond, View viewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.clSecondView = clSecondView;
    this.clThird = clThird;
    this.clThirdView = clThirdView;
    this.rootView = rootView;
    this.view = view;
    this.viewFirst = viewFirst;
    this.viewFourth = viewFourth;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  /**
   * In FranchiseSearchShimmerSecondBindingImpl this only stores the item, without setting a dirty
   * bit or requesting a rebind.
   */
  public abstract void setItem(@Nullable Franchise item);

  @Nullable
  public Franchise getItem() {
    return mItem;
  }

  @NonNull
  public static FranchiseSearchShimmerSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FranchiseSearchShimmerSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FranchiseSearchShimmerSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding typed by the explicit type argument.
    return ViewDataBinding.<FranchiseSearchShimmerSecondBinding>inflateInternal(inflater, R.layout.franchise_search_shimmer_second, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FranchiseSearchShimmerSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; otherwise the same as the four-argument overload.
    return ViewDataBinding.<FranchiseSearchShimmerSecondBinding>inflateInternal(inflater, R.layout.franchise_search_shimmer_second, null, false, component);
  }

  public static FranchiseSearchShimmerSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FranchiseSearchShimmerSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from franchise_search_shimmer_second, so that the
    // library returns this binding type.
    return (FranchiseSearchShimmerSecondBinding)bind(component, view, R.layout.franchise_search_shimmer_second);
  }
}
