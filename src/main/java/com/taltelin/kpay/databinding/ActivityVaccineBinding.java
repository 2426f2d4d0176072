/*
 * Declares the data binding type for the vaccine layout. It exposes the OK button, the type image,
 * the message text and the root LinearLayout as public fields. Static factories inflate the layout
 * or bind an existing view. Each convenience overload adds DataBindingUtil's default component and
 * forwards to a deprecated overload, which calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_vaccine.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityVaccineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * The root layout is exposed as a field here, so the subclass passes its slot 0 straight in
   * rather than keeping its own copy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Parameters follow field name order, not layout order; the subclass must match each array slot
   * to the right parameter.
   */
  public ActivityVaccineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOk, AppCompatImageView ivType, LinearLayout rootView,
      AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivType = ivType;
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ActivityVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVaccineBinding>inflateInternal(inflater, R.layout.activity_vaccine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVaccineBinding>inflateInternal(inflater, R.layout.activity_vaccine, null, false, component);
  }

  /**
   * Binds an already inflated activity_vaccine view using the default component.
   */
  public static ActivityVaccineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVaccineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVaccineBinding)bind(component, view, R.layout.activity_vaccine);
  }
}
