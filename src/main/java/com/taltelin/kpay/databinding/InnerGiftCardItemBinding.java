/*
 * Binding for the inner_gift_card_item layout. It exposes a LinearLayout and a gift certificate
 * text view, and carries a Franchise item. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.inner_gift_card_item. When no component is
 * given, the factories use DataBindingUtil's default component. A subclass provides setItem and
 * decides how the item reaches the views.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;

public abstract class InnerGiftCardItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCertificate;

  /**
   * Returned by getItem. It stays null until a subclass's setItem stores a value.
   */
  @Bindable
  public Franchise mItem;

  /**
   * Receives views the subclass has already located. The local field count goes straight to
   * ViewDataBinding to size observable-field tracking.
   */
  public InnerGiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, AppCompatTextView tvGiftCertificate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvGiftCertificate = tvGiftCertificate;
  }

  public abstract void setItem(@Nullable Franchise item);

  @Nullable
  public Franchise getItem() {
    return mItem;
  }

  @NonNull
  public static InnerGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false supplies layout params without adding the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InnerGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InnerGiftCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InnerGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id controls which binding type the library creates.
    return ViewDataBinding.<InnerGiftCardItemBinding>inflateInternal(inflater, R.layout.inner_gift_card_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InnerGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InnerGiftCardItemBinding>inflateInternal(inflater, R.layout.inner_gift_card_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InnerGiftCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from inner_gift_card_item.
    return (InnerGiftCardItemBinding)bind(component, view, R.layout.inner_gift_card_item);
  }
}
