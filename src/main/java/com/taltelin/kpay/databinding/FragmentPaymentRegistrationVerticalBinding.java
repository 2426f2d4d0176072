/*
 * Declares the views and the view-model slot of the vertical payment-registration layout, and
 * offers static factories that inflate or bind that layout. The twelve view fields are final and
 * are set once by the constructor, from views a concrete subclass picks out of the mapped tree.
 * mVm is set through the abstract setVm. Each inflate or bind overload without a component
 * argument forwards to its deprecated counterpart with the default binding component. Those
 * counterparts call the data binding library with R.layout.fragment_payment_registration_vertical.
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

public abstract class FragmentPaymentRegistrationVerticalBinding extends ViewDataBinding {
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

  public FragmentPaymentRegistrationVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDirectInput, AppCompatButton btnFilming,
      ConstraintLayout clBottom, ConstraintLayout clCamera, FrameLayout flLoading,
      AppCompatImageView ivCapture, LinearLayout llMode, LottieAnimationView lottieView,
      PreviewView previewView, ConstraintLayout rootView, TransparentCenterView transparentView,
      AppCompatTextView tvScanDescription) {
    // _localFieldCount is the number of observable fields this binding tracks; the concrete
    // subclass in this document passes 0.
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
   * The implementation stores the model and requests a rebind; its click handlers read the stored
   * model only when a click arrives.
   */
  public abstract void setVm(@Nullable PaymentViewModel vm);

  @Nullable
  public PaymentViewModel getVm() {
    // Returns null before setVm is first called or after it was called with null, so callers must
    // check.
    return mVm;
  }

  @NonNull
  public static FragmentPaymentRegistrationVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is false the inflated view is not added to
    // it, and the caller must attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentRegistrationVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentRegistrationVerticalBinding>inflateInternal(inflater, R.layout.fragment_payment_registration_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentRegistrationVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentRegistrationVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<FragmentPaymentRegistrationVerticalBinding>inflateInternal(inflater, R.layout.fragment_payment_registration_vertical, null, false, component);
  }

  public static FragmentPaymentRegistrationVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentRegistrationVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the library builds the binding for it, then casts the result to
    // this abstract type.
    return (FragmentPaymentRegistrationVerticalBinding)bind(component, view, R.layout.fragment_payment_registration_vertical);
  }
}
