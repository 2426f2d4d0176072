/*
 * Binding for the gift_selection_item layout. It exposes a check button, the ConstraintLayout root
 * and a text view for the card kind, and carries a GiftCardOut item. All static factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.gift_selection_item. When no component is
 * given, they fall back to DataBindingUtil's default component. A subclass implements setItem and
 * turns the item into view updates.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.GiftCardOut;

public abstract class GiftSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton ibCheck;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCardKind;

  /**
   * Read back through getItem. It is null until a subclass's setItem stores a value.
   */
  @Bindable
  public GiftCardOut mItem;

  /**
   * The subclass finds the three views before calling this. The local field count is handed to
   * ViewDataBinding to size its observable-field tracking.
   */
  public GiftSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton ibCheck, ConstraintLayout rootView, AppCompatTextView tvGiftCardKind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCheck = ibCheck;
    this.rootView = rootView;
    this.tvGiftCardKind = tvGiftCardKind;
  }

  public abstract void setItem(@Nullable GiftCardOut item);

  @Nullable
  public GiftCardOut getItem() {
    return mItem;
  }

  @NonNull
  public static GiftSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the view the parent's layout params without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.gift_selection_item decides which binding type the library returns.
    return ViewDataBinding.<GiftSelectionItemBinding>inflateInternal(inflater, R.layout.gift_selection_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftSelectionItemBinding>inflateInternal(inflater, R.layout.gift_selection_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GiftSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from gift_selection_item.
    return (GiftSelectionItemBinding)bind(component, view, R.layout.gift_selection_item);
  }
}
