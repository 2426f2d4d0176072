/*
 * Declares the typed view fields and the LocationViewModel slot for the fragment_inquiry_franchise
 * layout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_inquiry_franchise, and setVm is
 * left abstract for a concrete subclass.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

public abstract class FragmentInquiryFranchiseBinding extends ViewDataBinding {

  public final ConstraintLayout clTab;

  public final ShimmerFrameLayout clTabShimmer;

  public final ConstraintLayout clTop;

  public final FloatingActionButton fabLocation;

  public final FrameLayout flBody;

  public final AppCompatImageView ivClose;

  public final ConstraintLayout rootView;

  public final TabLayout tabs;

  public final AppCompatTextView tvInquiryFranchiseStores;

  public final View view;

  /**
   * Holds the model last given to setVm; getVm returns this same reference.
   */
  @Bindable
  public LocationViewModel mVm;

  /**
   * Takes views already resolved from the inflated layout and stores them one-to-one;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentInquiryFranchiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTab, ShimmerFrameLayout clTabShimmer,
      ConstraintLayout clTop, FloatingActionButton fabLocation, FrameLayout flBody,
      AppCompatImageView ivClose, ConstraintLayout rootView, TabLayout tabs,
      AppCompatTextView tvInquiryFranchiseStores, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTab = clTab;
    this.clTabShimmer = clTabShimmer;
    this.clTop = clTop;
    this.fabLocation = fabLocation;
    this.flBody = flBody;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.tabs = tabs;
    this.tvInquiryFranchiseStores = tvInquiryFranchiseStores;
    this.view = view;
  }

  public abstract void setVm(LocationViewModel vm);

  public LocationViewModel getVm() {
    return mVm;
  }

  /**
   * Shorthand that uses the default DataBindingComponent and inflates without a parent.
   */
  public static FragmentInquiryFranchiseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters, and the view is added to root only when attachToRoot is
   * true.
   */
  public static FragmentInquiryFranchiseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInquiryFranchiseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentInquiryFranchiseBinding>inflateInternal(inflater, R.layout.fragment_inquiry_franchise, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentInquiryFranchiseBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentInquiryFranchiseBinding>inflateInternal(inflater, R.layout.fragment_inquiry_franchise, null, false, component);
  }

  /**
   * Wraps an existing view inflated from fragment_inquiry_franchise, using the default component.
   */
  public static FragmentInquiryFranchiseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInquiryFranchiseBinding bind(View view,
      Object component) {
    return (FragmentInquiryFranchiseBinding)bind(component, view, R.layout.fragment_inquiry_franchise);
  }
}
