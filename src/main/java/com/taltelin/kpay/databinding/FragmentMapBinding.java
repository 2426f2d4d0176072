/*
 * Declares the binding for the map layout, which exposes only a ConstraintLayout rootView and the
 * @Bindable LocationViewModel. Its static inflate and bind overloads create or attach the binding
 * for R.layout.fragment_map, falling back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

public abstract class FragmentMapBinding extends ViewDataBinding {
  public final ConstraintLayout rootView;

  @Bindable
  public LocationViewModel mVm;

  /**
   * Stores the resolved root view; _localFieldCount is the number of observable fields the base
   * class tracks.
   */
  public FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  /**
   * Left to a subclass, which decides whether setting vm schedules a rebind or notifies observers.
   */
  public abstract void setVm(LocationViewModel vm);

  public LocationViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and without attaching, going through the deprecated overload that
   * takes the component.
   */
  public static FragmentMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or only uses it for layout
   * parameters.
   */
  public static FragmentMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  @Deprecated
  public static FragmentMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  /**
   * The cast assumes the view was inflated from fragment_map.
   */
  public static FragmentMapBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(View view, Object component) {
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
