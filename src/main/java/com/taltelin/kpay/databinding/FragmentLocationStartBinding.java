/*
 * Declares the binding for the location start screen. It holds typed references to its containers,
 * six row layouts with matching text views, a zoom-level row, a loading frame with a Lottie
 * animation, and the @Bindable LocationViewModel. The static inflate and bind overloads create or
 * attach the binding for R.layout.fragment_location_start, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. A subclass supplies setVm and
 * passes in the resolved views through the constructor.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

public abstract class FragmentLocationStartBinding extends ViewDataBinding {
  public final FrameLayout bottomSheetLayout;

  public final ConstraintLayout clBody;

  public final ConstraintLayout clCategory;

  public final FrameLayout flLoading;

  public final LinearLayout llBenefitEvent;

  public final LinearLayout llGiftCard;

  public final LinearLayout llPayment;

  public final LinearLayout llPolicyAllowance;

  public final LinearLayout llSort;

  public final LinearLayout llTypeBusiness;

  /**
   * Unlike the six other rows, this row gets no click listener in the subclass shown.
   */
  public final LinearLayout llZoomLevel;

  public final LottieAnimationView lottieView;

  /**
   * In the subclass shown this is a ConstraintLayout found by id, not the layout's root, which is
   * a CoordinatorLayout kept privately.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvBenefitEvent;

  public final AppCompatTextView tvGiftCard;

  public final AppCompatTextView tvPayment;

  public final AppCompatTextView tvPolicyAllowance;

  public final AppCompatTextView tvSort;

  public final AppCompatTextView tvTypeBusiness;

  public final AppCompatTextView tvZoomLevel;

  @Bindable
  public LocationViewModel mVm;

  /**
   * Each view parameter is stored unchanged in the field of the same name; which view fills each
   * one is decided by the caller's slot order.
   */
  public FragmentLocationStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomSheetLayout, ConstraintLayout clBody, ConstraintLayout clCategory,
      FrameLayout flLoading, LinearLayout llBenefitEvent, LinearLayout llGiftCard,
      LinearLayout llPayment, LinearLayout llPolicyAllowance, LinearLayout llSort,
      LinearLayout llTypeBusiness, LinearLayout llZoomLevel, LottieAnimationView lottieView,
      ConstraintLayout rootView, AppCompatTextView tvBenefitEvent, AppCompatTextView tvGiftCard,
      AppCompatTextView tvPayment, AppCompatTextView tvPolicyAllowance, AppCompatTextView tvSort,
      AppCompatTextView tvTypeBusiness, AppCompatTextView tvZoomLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.clBody = clBody;
    this.clCategory = clCategory;
    this.flLoading = flLoading;
    this.llBenefitEvent = llBenefitEvent;
    this.llGiftCard = llGiftCard;
    this.llPayment = llPayment;
    this.llPolicyAllowance = llPolicyAllowance;
    this.llSort = llSort;
    this.llTypeBusiness = llTypeBusiness;
    this.llZoomLevel = llZoomLevel;
    this.lottieView = lottieView;
    this.rootView = rootView;
    this.tvBenefitEvent = tvBenefitEvent;
    this.tvGiftCard = tvGiftCard;
    this.tvPayment = tvPayment;
    this.tvPolicyAllowance = tvPolicyAllowance;
    this.tvSort = tvSort;
    this.tvTypeBusiness = tvTypeBusiness;
    this.tvZoomLevel = tvZoomLevel;
  }

  /**
   * The subclass implementation sets a dirty flag, notifies observers of property id 3 and
   * requests a rebind.
   */
  public abstract void setVm(LocationViewModel vm);

  /**
   * Returns the model as last set, which is null before setVm is called.
   */
  public LocationViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and without attaching, going through the deprecated overload that
   * takes the component.
   */
  public static FragmentLocationStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only uses it for layout
   * parameters.
   */
  public static FragmentLocationStartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationStartBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentLocationStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_start, null, false, component);
  }

  /**
   * The non-deprecated overload with a parent routes here with the default component.
   */
  @Deprecated
  public static FragmentLocationStartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentLocationStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_start, root, attachToRoot, component);
  }

  /**
   * The cast assumes the view was inflated from fragment_location_start.
   */
  public static FragmentLocationStartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationStartBinding bind(View view,
      Object component) {
    return (FragmentLocationStartBinding)bind(component, view, R.layout.fragment_location_start);
  }
}
