/*
 * Binding for the gift_card_item_list layout. It holds the LinearLayout and the gift certificate
 * text view that the layout exposes, and carries a Franchise item for the row. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.gift_card_item_list, so
 * the returned object matches that layout. When no component is passed, the factories use
 * DataBindingUtil's default component. A subclass must supply setItem.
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

public abstract class GiftCardItemListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCertificate;

  /**
   * Backing value for getItem. It stays null until a subclass's setItem stores one.
   */
  @Bindable
  public Franchise mItem;

  /**
   * Receives views the subclass has already found in the inflated tree. The local field count goes
   * straight to ViewDataBinding, which sizes its observable-field tracking with it.
   */
  public GiftCardItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static GiftCardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftCardItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root view has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftCardItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftCardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what makes the library build this binding type instead of another.
    return ViewDataBinding.<GiftCardItemListBinding>inflateInternal(inflater, R.layout.gift_card_item_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftCardItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftCardItemListBinding>inflateInternal(inflater, R.layout.gift_card_item_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GiftCardItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from gift_card_item_list.
    return (GiftCardItemListBinding)bind(component, view, R.layout.gift_card_item_list);
  }
}
