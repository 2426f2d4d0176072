/*
 * Declares the data-binding holder for the payment QR layout: a final field for each view with an
 * id, plus the bindable PaymentViewModel in mVm. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding's bind, in both
 * cases with R.layout.fragment_payment_qr. When no component is passed, DataBindingUtil's default
 * component is used. A concrete subclass, such as FragmentPaymentQrBindingImpl, locates the views,
 * passes them to this constructor and implements setVm.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

public abstract class FragmentPaymentQrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBarcodeChange;

  @NonNull
  public final ConstraintLayout clCodeChangeArea;

  @NonNull
  public final ConstraintLayout clQrChange;

  @NonNull
  public final LinearLayout clQrCode;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flCardNumber;

  @NonNull
  public final FrameLayout flCardNumberBarcode;

  @NonNull
  public final FrameLayout flCardNumberQr;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatImageView ivCardNumberBarcode;

  @NonNull
  public final AppCompatImageView ivCardNumberQr;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivReload;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final View restBottomArea;

  @NonNull
  public final View restBottomSheetArea;

  @NonNull
  public final View restTopArea;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvQrBarcode;

  @NonNull
  public final AppCompatTextView tvTimer;

  @Bindable
  public PaymentViewModel mVm;

  /**
   * Views arrive already located, and the parameter order is fixed: the subclass passes bindings
   * entries in exactly this order, so adding or reordering a view means changing both sides.
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  public FragmentPaymentQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clBarcodeChange, @NonNull ConstraintLayout clCodeChangeArea,
      @NonNull ConstraintLayout clQrChange, @NonNull LinearLayout clQrCode,
      @NonNull ConstraintLayout clTimer, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flCardNumber, @NonNull FrameLayout flCardNumberBarcode,
      @NonNull FrameLayout flCardNumberQr, @NonNull AppCompatImageView ivBarcode,
      @NonNull AppCompatImageView ivCardNumberBarcode, @NonNull AppCompatImageView ivCardNumberQr,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivQr,
      @NonNull AppCompatImageView ivReload, @NonNull LinearLayout llQr, @NonNull View restBottomArea,
      @NonNull View restBottomSheetArea, @NonNull View restTopArea,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCardNumber,
      @NonNull AppCompatTextView tvQrBarcode, @NonNull AppCompatTextView tvTimer) {
    // The super call runs first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBarcodeChange = clBarcodeChange;
    this.clCodeChangeArea = clCodeChangeArea;
    this.clQrChange = clQrChange;
    this.clQrCode = clQrCode;
    this.clTimer = clTimer;
    this.clTop = clTop;
    this.flCardNumber = flCardNumber;
    this.flCardNumberBarcode = flCardNumberBarcode;
    this.flCardNumberQr = flCardNumberQr;
    this.ivBarcode = ivBarcode;
    this.ivCardNumberBarcode = ivCardNumberBarcode;
    this.ivCardNumberQr = ivCardNumberQr;
    this.ivClose = ivClose;
    this.ivQr = ivQr;
    this.ivReload = ivReload;
    this.llQr = llQr;
    this.restBottomArea = restBottomArea;
    this.restBottomSheetArea = restBottomSheetArea;
    this.restTopArea = restTopArea;
    this.rootView = rootView;
    this.tvCardNumber = tvCardNumber;
    this.tvQrBarcode = tvQrBarcode;
    this.tvTimer = tvTimer;
  }

  /**
   * setVm is abstract so that each implementation decides whether assigning vm marks flags and
   * requests a rebind.
   */
  public abstract void setVm(@Nullable PaymentViewModel vm);

  /**
   * getVm returns null until setVm has been given a view model.
   */
  @Nullable
  public PaymentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPaymentQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component; root may be null only
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the payment QR layout and builds its binding; the type argument
    // fixes the return type.
    return ViewDataBinding.<FragmentPaymentQrBinding>inflateInternal(inflater, R.layout.fragment_payment_qr, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<FragmentPaymentQrBinding>inflateInternal(inflater, R.layout.fragment_payment_qr, null, false, component);
  }

  /**
   * Binding uses DataBindingUtil's default component.
   */
  public static FragmentPaymentQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the payment QR layout; the result of the layout-id bind is cast to
    // this type.
    return (FragmentPaymentQrBinding)bind(component, view, R.layout.fragment_payment_qr);
  }
}
