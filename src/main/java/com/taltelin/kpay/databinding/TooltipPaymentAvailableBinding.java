/*
 * Holds the three views of tooltip_payment_available, an outer container, an inner text container
 * and a card company label, together with a bound Franchise. The static inflate and bind factories
 * create instances from a new inflation or from an existing view, defaulting to the default
 * binding component. The subclass supplies setItem, and its binding pass does not write the
 * Franchise to any view.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;

public abstract class TooltipPaymentAvailableBinding extends ViewDataBinding {
  /**
   * The outer container, which the subclass maps from slot 0 as the layout root.
   */
  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ConstraintLayout clPaymentText;

  @NonNull
  public final AppCompatTextView tvCardCompany;

  /**
   * Set by the subclass's setItem and returned by getItem; null until set.
   */
  @Bindable
  public Franchise mItem;

  /**
   * The subclass passes these views from its mapped slots 0, 1 and 2, in that order.
   */
  public TooltipPaymentAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPayment, ConstraintLayout clPaymentText,
      AppCompatTextView tvCardCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPayment = clPayment;
    this.clPaymentText = clPaymentText;
    this.tvCardCompany = tvCardCompany;
  }

  /**
   * Declared here and implemented by the subclass, where it only stores the value.
   */
  public abstract void setItem(@Nullable Franchise item);

  @Nullable
  public Franchise getItem() {
    return mItem;
  }

  @NonNull
  public static TooltipPaymentAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TooltipPaymentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TooltipPaymentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters and receives the inflated view only when attachToRoot is
    // true.
    return ViewDataBinding.<TooltipPaymentAvailableBinding>inflateInternal(inflater, R.layout.tooltip_payment_available, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TooltipPaymentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<TooltipPaymentAvailableBinding>inflateInternal(inflater, R.layout.tooltip_payment_available, null, false, component);
  }

  public static TooltipPaymentAvailableBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TooltipPaymentAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by the tooltip_payment_available layout id, so the cast holds
    // only for views inflated from that layout.
    return (TooltipPaymentAvailableBinding)bind(component, view, R.layout.tooltip_payment_available);
  }
}
