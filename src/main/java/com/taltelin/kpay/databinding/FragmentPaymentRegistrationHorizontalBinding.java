/*
 * Declares the data-binding holder for the horizontal payment-registration layout. It holds fields
 * for a camera PreviewView, a TransparentCenterView overlay, a Lottie animation view, capture and
 * mode controls and a loading frame, plus the bindable PaymentViewModel. The constructor only
 * stores the views it is given. Every inflate overload ends in ViewDataBinding.inflateInternal,
 * and every bind overload ends in ViewDataBinding's bind, in both cases with
 * R.layout.fragment_payment_registration_horizontal. DataBindingUtil's default component is used
 * when no component is passed, and setVm is left to a concrete subclass.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.payment.PaymentViewModel;
import com.taltelin.kpay.util.TransparentCenterView;

public abstract class FragmentPaymentRegistrationHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDirectInput;

  @NonNull
  public final AppCompatButton btnFilming;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TransparentCenterView transparentView;

  @NonNull
  public final AppCompatTextView tvScanDescription;

  @Bindable
  public PaymentViewModel mVm;

  /**
   * Views arrive already located, in this fixed parameter order, which the subclass's casts must
   * match one for one. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public FragmentPaymentRegistrationHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatButton btnDirectInput,
      @NonNull AppCompatButton btnFilming, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCamera, @NonNull FrameLayout flLoading,
      @NonNull AppCompatImageView ivCapture, @NonNull LinearLayout llMode,
      @NonNull LottieAnimationView lottieView, @NonNull PreviewView previewView,
      @NonNull ConstraintLayout rootView, @NonNull TransparentCenterView transparentView,
      @NonNull AppCompatTextView tvScanDescription) {
    // The super call comes first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDirectInput = btnDirectInput;
    this.btnFilming = btnFilming;
    this.clBottom = clBottom;
    this.clCamera = clCamera;
    this.flLoading = flLoading;
    this.ivCapture = ivCapture;
    this.llMode = llMode;
    this.lottieView = lottieView;
    this.previewView = previewView;
    this.rootView = rootView;
    this.transparentView = transparentView;
    this.tvScanDescription = tvScanDescription;
  }

  /**
   * setVm is abstract so that the implementation decides whether assigning vm marks flags or
   * requests a rebind.
   */
  public abstract void setVm(@Nullable PaymentViewModel vm);

  /**
   * getVm returns null until setVm has been called with a view model.
   */
  @Nullable
  public PaymentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPaymentRegistrationHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentRegistrationHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentRegistrationHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the horizontal registration layout into root, if given, and builds
    // the binding; the type argument sets the result type.
    return ViewDataBinding.<FragmentPaymentRegistrationHorizontalBinding>inflateInternal(inflater, R.layout.fragment_payment_registration_horizontal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentRegistrationHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<FragmentPaymentRegistrationHorizontalBinding>inflateInternal(inflater, R.layout.fragment_payment_registration_horizontal, null, false, component);
  }

  public static FragmentPaymentRegistrationHorizontalBinding bind(@NonNull View view) {
    // Binding uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentRegistrationHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the horizontal registration layout; the result of the layout-id bind
    // is cast to this type.
    return (FragmentPaymentRegistrationHorizontalBinding)bind(component, view, R.layout.fragment_payment_registration_horizontal);
  }
}
