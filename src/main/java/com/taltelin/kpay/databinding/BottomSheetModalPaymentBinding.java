/*
 * Declares the data binding holder for the payment bottom sheet. Its fields are the root
 * LinearLayout, a plain View, a title text, a row and text for the shortage amount, and the card
 * RecyclerView. The static inflate and bind methods pass the payment layout resource to
 * ViewDataBinding, which returns the binding class mapped to that layout and fills these fields
 * through the constructor. Overloads that take no component argument substitute DataBindingUtil's
 * default component.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.kpay.R;

public abstract class BottomSheetModalPaymentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetRoot;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final LinearLayout llShortageAmountAutoCharged;

  @NonNull
  public final AppCompatTextView tvSelectedGiftTitle;

  @NonNull
  public final AppCompatTextView tvShortageAmountAutoCharged;

  @NonNull
  public final View vHandle;

  /**
   * Receives views that the concrete subclass has already looked up. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  public BottomSheetModalPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheetRoot, RecyclerView cardRecyclerView,
      LinearLayout llShortageAmountAutoCharged, AppCompatTextView tvSelectedGiftTitle,
      AppCompatTextView tvShortageAmountAutoCharged, View vHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRoot = bottomSheetRoot;
    this.cardRecyclerView = cardRecyclerView;
    this.llShortageAmountAutoCharged = llShortageAmountAutoCharged;
    this.tvSelectedGiftTitle = tvSelectedGiftTitle;
    this.tvShortageAmountAutoCharged = tvShortageAmountAutoCharged;
    this.vHandle = vHandle;
  }

  @NonNull
  public static BottomSheetModalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a globally set component is still applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_modal_payment and binds it. attachToRoot true
    // adds the view to root.
    return ViewDataBinding.<BottomSheetModalPaymentBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout params and no attachment.
    return ViewDataBinding.<BottomSheetModalPaymentBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_payment, null, false, component);
  }

  public static BottomSheetModalPaymentBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind selects the binding class by layout id, so the cast only succeeds for a
    // view inflated from this layout.
    return (BottomSheetModalPaymentBinding)bind(component, view, R.layout.bottom_sheet_modal_payment);
  }
}
