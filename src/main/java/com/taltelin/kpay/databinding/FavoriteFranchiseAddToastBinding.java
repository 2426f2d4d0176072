/*
 * Declares the data-binding view holder for a layout with one ConstraintLayout and two
 * AppCompatTextView fields; concrete instances come from the data-binding runtime, not from this
 * abstract type. Each inflate overload ends in ViewDataBinding.inflateInternal, using the default
 * binding component when none is given. Both bind overloads go through ViewDataBinding.bind with
 * the same layout id.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class FavoriteFranchiseAddToastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFavoriteCheck;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * Subclasses pass in the views already found in the inflated layout. The local field count sets
   * the size of the superclass's table of observed fields.
   */
  public FavoriteFranchiseAddToastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, AppCompatTextView tvFavoriteCheck,
      AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvFavoriteCheck = tvFavoriteCheck;
    this.tvText = tvText;
  }

  @NonNull
  public static FavoriteFranchiseAddToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload with the default component, which is null
    // unless one was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteFranchiseAddToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteFranchiseAddToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and then binds
    // the resulting view.
    return ViewDataBinding.<FavoriteFranchiseAddToastBinding>inflateInternal(inflater, R.layout.favorite_franchise_add_toast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FavoriteFranchiseAddToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavoriteFranchiseAddToastBinding>inflateInternal(inflater, R.layout.favorite_franchise_add_toast, null, false, component);
  }

  public static FavoriteFranchiseAddToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteFranchiseAddToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type.
    return (FavoriteFranchiseAddToastBinding)bind(component, view, R.layout.favorite_franchise_add_toast);
  }
}
