/*
 * Binding for franchise_list_empty_toast, a layout with no named views and no variables. Only the
 * base constructor and the standard factories appear here. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the base class bind, both with
 * R.layout.franchise_list_empty_toast.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class FranchiseListEmptyToastBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, since the layout exposes no fields.
   */
  public FranchiseListEmptyToastBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FranchiseListEmptyToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default component, which fits a view built on its own,
    // for example as a toast's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FranchiseListEmptyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters. attachToRoot decides whether the new tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FranchiseListEmptyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the empty-toast layout id.
    return ViewDataBinding.<FranchiseListEmptyToastBinding>inflateInternal(inflater, R.layout.franchise_list_empty_toast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FranchiseListEmptyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FranchiseListEmptyToastBinding>inflateInternal(inflater, R.layout.franchise_list_empty_toast, null, false, component);
  }

  public static FranchiseListEmptyToastBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FranchiseListEmptyToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (FranchiseListEmptyToastBinding)bind(component, view, R.layout.franchise_list_empty_toast);
  }
}
