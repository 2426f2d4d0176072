/*
 * Declares the data-binding view holder for a layout that exposes one AppCompatTextView, with
 * inflation and binding handed to the data-binding runtime. The short inflate and bind overloads
 * fill in DataBindingUtil's default component. The deprecated overloads pass the layout id to
 * ViewDataBinding so that the runtime can create the concrete binding.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class FavoriteFranchiseDeleteToastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvToast;

  /**
   * Receives the view already located by the subclass. The local field count sets the size of the
   * superclass's table of observed fields.
   */
  public FavoriteFranchiseDeleteToastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToast = tvToast;
  }

  @NonNull
  public static FavoriteFranchiseDeleteToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteFranchiseDeleteToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteFranchiseDeleteToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the delete-toast layout into root, attaching it only when
    // attachToRoot is true, and then binds the resulting view.
    return ViewDataBinding.<FavoriteFranchiseDeleteToastBinding>inflateInternal(inflater, R.layout.favorite_franchise_delete_toast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FavoriteFranchiseDeleteToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FavoriteFranchiseDeleteToastBinding>inflateInternal(inflater, R.layout.favorite_franchise_delete_toast, null, false, component);
  }

  public static FavoriteFranchiseDeleteToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteFranchiseDeleteToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type.
    return (FavoriteFranchiseDeleteToastBinding)bind(component, view, R.layout.favorite_franchise_delete_toast);
  }
}
