/*
 * Declares the eleven views and the view-model slot of the payment scan layout, which holds a
 * camera preview, an overlay and a close control. It also offers static factories that inflate
 * that layout or bind to an existing view of it. Overloads without a component argument use the
 * default binding component, and the others pass straight to the data binding library with
 * R.layout.fragment_payment_scan. A concrete subclass supplies the views to the constructor and
 * implements setVm.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.GraphicOverlay;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

public abstract class FragmentPaymentScanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clQrCode;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final PreviewView previewView;

  /**
   * These three are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View restBottomArea;

  @NonNull
  public final View restBottomSheetArea;

  @NonNull
  public final View restTopArea;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvQr;

  @NonNull
  public final AppCompatTextView tvQrScanDescription;

  /**
   * Null until setVm stores a model; getVm returns it unchanged.
   */
  @Bindable
  public PaymentViewModel mVm;

  public FragmentPaymentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clQrCode, GraphicOverlay graphicOverlay, AppCompatImageView ivClose,
      LinearLayout llQr, PreviewView previewView, View restBottomArea, View restBottomSheetArea,
      View restTopArea, ConstraintLayout rootView, AppCompatTextView tvQr,
      AppCompatTextView tvQrScanDescription) {
    // The concrete subclass passes 0 here, so this binding watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clQrCode = clQrCode;
    this.graphicOverlay = graphicOverlay;
    this.ivClose = ivClose;
    this.llQr = llQr;
    this.previewView = previewView;
    this.restBottomArea = restBottomArea;
    this.restBottomSheetArea = restBottomSheetArea;
    this.restTopArea = restTopArea;
    this.rootView = rootView;
    this.tvQr = tvQr;
    this.tvQrScanDescription = tvQrScanDescription;
  }

  public abstract void setVm(@Nullable PaymentViewModel vm);

  @Nullable
  public PaymentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPaymentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view.
    return ViewDataBinding.<FragmentPaymentScanBinding>inflateInternal(inflater, R.layout.fragment_payment_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view has no parent layout params and is not
    // attached.
    return ViewDataBinding.<FragmentPaymentScanBinding>inflateInternal(inflater, R.layout.fragment_payment_scan, null, false, component);
  }

  public static FragmentPaymentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses this layout's id to build the binding for view, then casts it to this abstract type.
    return (FragmentPaymentScanBinding)bind(component, view, R.layout.fragment_payment_scan);
  }
}
