/*
 * Abstract holder for one row of the login list. It exposes six views and the bindable mItem.
 * Subclasses implement setItem to store the item and schedule a rebind, and getItem returns the
 * item last stored. The static inflate and bind overloads pass this row's layout id to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.login.model.LoginType;

public abstract class BottomSheetModalListPopupLoginAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRegistration;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRegistration;

  /**
   * Marked bindable, and the concrete class notifies property id 2 when it is set. The field is
   * public, but writing it directly skips setItem and triggers no rebind.
   */
  @Bindable
  public LoginType mItem;

  public BottomSheetModalListPopupLoginAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRegistration, AppCompatImageView ivArrow,
      AppCompatImageView ivIcon, ConstraintLayout rootView, AppCompatTextView tvName,
      AppCompatTextView tvRegistration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRegistration = clRegistration;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRegistration = tvRegistration;
  }

  /**
   * Implementations store the item in mItem and schedule a rebind. The concrete class also sets
   * its dirty bit and notifies property 2.
   */
  public abstract void setItem(@Nullable LoginType item);

  @Nullable
  public LoginType getItem() {
    // Returns null until setItem has been called.
    return mItem;
  }

  @NonNull
  public static BottomSheetModalListPopupLoginAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalListPopupLoginAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null so the inflated row can be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalListPopupLoginAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetModalListPopupLoginAdapterBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_list_popup_login_adapter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalListPopupLoginAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<BottomSheetModalListPopupLoginAdapterBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_list_popup_login_adapter, null, false, component);
  }

  public static BottomSheetModalListPopupLoginAdapterBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from the row layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalListPopupLoginAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetModalListPopupLoginAdapterBinding)bind(component, view, R.layout.bottom_sheet_modal_list_popup_login_adapter);
  }
}
