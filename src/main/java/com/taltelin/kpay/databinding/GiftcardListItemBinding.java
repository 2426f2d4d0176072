/*
 * Binding for the giftcard_list_item layout. It exposes a checkbox image, a gift icon, the
 * LinearLayout root, and name and price text views. It carries two values: a GiftCard item and a
 * PaymentViewModel. Each value has a getter here and an abstract setter for the subclass to
 * implement. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.giftcard_list_item. When no component is given, the factories use DataBindingUtil's
 * default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.GiftCard;
import com.taltelin.kpay.ui.payment.PaymentViewModel;

public abstract class GiftcardListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCardNm;

  @NonNull
  public final AppCompatTextView tvGiftCardPrice;

  /**
   * Returned by getItem. It is null until setItem stores a card.
   */
  @Bindable
  public GiftCard mItem;

  /**
   * Returned by getVm. It is null until setVm stores a view model.
   */
  @Bindable
  public PaymentViewModel mVm;

  /**
   * The subclass passes views it has already found in the inflated tree. The local field count
   * goes to ViewDataBinding to size observable-field tracking.
   */
  public GiftcardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheckbox, AppCompatImageView ivGiftIcon, LinearLayout rootView,
      AppCompatTextView tvGiftCardNm, AppCompatTextView tvGiftCardPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckbox = ivCheckbox;
    this.ivGiftIcon = ivGiftIcon;
    this.rootView = rootView;
    this.tvGiftCardNm = tvGiftCardNm;
    this.tvGiftCardPrice = tvGiftCardPrice;
  }

  public abstract void setItem(@Nullable GiftCard item);

  @Nullable
  public GiftCard getItem() {
    return mItem;
  }

  /**
   * Callers that need both values must call setItem and setVm separately. Neither setter sets the
   * other.
   */
  public abstract void setVm(@Nullable PaymentViewModel vm);

  @Nullable
  public PaymentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GiftcardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false provides layout params but does not add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftcardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftcardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftcardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding type the library builds and returns.
    return ViewDataBinding.<GiftcardListItemBinding>inflateInternal(inflater, R.layout.giftcard_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftcardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftcardListItemBinding>inflateInternal(inflater, R.layout.giftcard_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GiftcardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from giftcard_list_item.
    return (GiftcardListItemBinding)bind(component, view, R.layout.giftcard_list_item);
  }
}
