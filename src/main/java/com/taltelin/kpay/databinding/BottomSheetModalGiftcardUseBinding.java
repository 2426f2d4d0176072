/*
 * Abstract data-binding holder for the gift card bottom sheet. It exposes four views and has no
 * bindable variables. Each static inflate or bind overload passes this layout's resource id to
 * ViewDataBinding, which builds the concrete binding for that layout and returns it cast to this
 * type.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalGiftcardUseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root ConstraintLayout, which the concrete binding takes from slot 0.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The concrete class
   * passes 0.
   */
  public BottomSheetModalGiftcardUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, LinearLayout llTop,
      RecyclerView recyclerView, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @NonNull
  public static BottomSheetModalGiftcardUseBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads that take no component use DataBindingUtil's default component, which is null
    // unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalGiftcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, root must be non-null so the inflated view can be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalGiftcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetModalGiftcardUseBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_giftcard_use, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalGiftcardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<BottomSheetModalGiftcardUseBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_giftcard_use, null, false, component);
  }

  public static BottomSheetModalGiftcardUseBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalGiftcardUseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetModalGiftcardUseBinding)bind(component, view, R.layout.bottom_sheet_modal_giftcard_use);
  }
}
