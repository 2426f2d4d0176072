/*
 * Binding for the giftcard_use_list_item layout. It exposes an image view named ivOnnuri and a
 * ConstraintLayout field named rootView, and carries a GiftCardUseOut item. All static factories
 * end in ViewDataBinding.inflateInternal or bind with R.layout.giftcard_use_list_item. When no
 * component is passed, the default from DataBindingUtil is used. The subclass implements setItem
 * and decides how the item reaches the views.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.GiftCardUseOut;

public abstract class GiftcardUseListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOnnuri;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Returned by getItem. It stays null until a subclass's setItem stores a value.
   */
  @Bindable
  public GiftCardUseOut mItem;

  /**
   * Takes views already found by the subclass. The local field count goes to ViewDataBinding for
   * sizing observable-field tracking.
   */
  public GiftcardUseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOnnuri, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOnnuri = ivOnnuri;
    this.rootView = rootView;
  }

  public abstract void setItem(@Nullable GiftCardUseOut item);

  @Nullable
  public GiftCardUseOut getItem() {
    return mItem;
  }

  @NonNull
  public static GiftcardUseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the view gets the parent's layout params and is not
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftcardUseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftcardUseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftcardUseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.giftcard_use_list_item determines which binding type the library returns.
    return ViewDataBinding.<GiftcardUseListItemBinding>inflateInternal(inflater, R.layout.giftcard_use_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftcardUseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftcardUseListItemBinding>inflateInternal(inflater, R.layout.giftcard_use_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GiftcardUseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from giftcard_use_list_item.
    return (GiftcardUseListItemBinding)bind(component, view, R.layout.giftcard_use_list_item);
  }
}
