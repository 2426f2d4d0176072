/*
 * Abstract data binding for a search list row. It exposes the root ConstraintLayout, the history
 * and delete icons, a bottom divider and a text view. It also holds two bindable variables, a
 * location view model and a SearchData item. The Impl supplies the setters and rebinding, while
 * every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * search_list_item layout.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.model.SearchData;
import com.taltelin.kpay.ui.location.LocationViewModel;

public abstract class SearchListItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGiftCardKind;

  /**
   * Holds whatever setVm last stored; getVm returns it without locking.
   */
  @Bindable
  public LocationViewModel mVm;

  /**
   * The Impl shows this item's store name in tvGiftCardKind.
   */
  @Bindable
  public SearchData mItem;

  /**
   * The view arguments come in alphabetical field order, and the Impl constructor casts its slots
   * to match that order.
   */
  public SearchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, AppCompatImageView ivDelete, AppCompatImageView ivHistory,
      ConstraintLayout rootView, AppCompatTextView tvGiftCardKind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.ivDelete = ivDelete;
    this.ivHistory = ivHistory;
    this.rootView = rootView;
    this.tvGiftCardKind = tvGiftCardKind;
  }

  /**
   * The Impl only stores the model, marking nothing dirty, so setting it alone does not refresh
   * the row.
   */
  public abstract void setVm(@Nullable LocationViewModel vm);

  @Nullable
  public LocationViewModel getVm() {
    return mVm;
  }

  /**
   * The Impl stores the item, sets its dirty bit, notifies observers and requests a rebind so the
   * text follows it.
   */
  public abstract void setItem(@Nullable SearchData item);

  @Nullable
  public SearchData getItem() {
    return mItem;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a row with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the row is returned detached.
    return (SearchListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_list_item, null, false, component);
  }

  public static SearchListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from search_list_item for the cast to hold.
    return (SearchListItemBinding)bind(component, view, R.layout.search_list_item);
  }
}
