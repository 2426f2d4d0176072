/*
 * Declares the binding for the PIN registration layout. It keeps typed references to three frame
 * views and a status text view, exposes the @Bindable vm, and provides static inflate and bind
 * factories that all end in ViewDataBinding calls for R.layout.fragment_join_pin_reg. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.PinViewModel;

public abstract class FragmentJoinPinRegBinding extends ViewDataBinding {
  public final FrameLayout flLoading;

  public final FrameLayout fragmentView;

  public final FrameLayout rootView;

  public final AppCompatTextView txtStatus;

  @Bindable
  public PinViewModel mVm;

  /**
   * Receives views already resolved by a subclass; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public FragmentJoinPinRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLoading, FrameLayout fragmentView, FrameLayout rootView,
      AppCompatTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLoading = flLoading;
    this.fragmentView = fragmentView;
    this.rootView = rootView;
    this.txtStatus = txtStatus;
  }

  /**
   * Left to the subclass, which decides whether setting vm schedules a rebind or notifies
   * observers.
   */
  public abstract void setVm(PinViewModel vm);

  public PinViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and without attaching, going through the deprecated overload that
   * takes the component.
   */
  public static FragmentJoinPinRegBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, attachToRoot decides whether the inflated view is added to root or only uses it
   * for layout parameters.
   */
  public static FragmentJoinPinRegBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinPinRegBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentJoinPinRegBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_join_pin_reg, null, false, component);
  }

  @Deprecated
  public static FragmentJoinPinRegBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentJoinPinRegBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_join_pin_reg, root, attachToRoot, component);
  }

  /**
   * The cast assumes the view was inflated from fragment_join_pin_reg.
   */
  public static FragmentJoinPinRegBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinPinRegBinding bind(View view,
      Object component) {
    return (FragmentJoinPinRegBinding)bind(component, view, R.layout.fragment_join_pin_reg);
  }
}
