/*
 * Declares the typed handle for the franchise_same_address_list layout: one final field per
 * identified view, plus the bindable Franchise item. Each static inflate and bind method ends in
 * the data-binding library. The library resolves the layout resource to a concrete subclass such
 * as FranchiseSameAddressListBindingImpl, which fills the fields through this constructor and
 * implements setItem. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;

public abstract class FranchiseSameAddressListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTvSecond;

  @NonNull
  public final ConstraintLayout clTvThird;

  @NonNull
  public final ConstraintLayout clTvTop;

  @NonNull
  public final FlexboxLayout flCategory;

  @NonNull
  public final FlexboxLayout flbox;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivFrame;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llPaymentMethods;

  /**
   * The outermost LinearLayout of the layout; FranchiseSameAddressListBindingImpl supplies it from
   * slot 0 of its bindings array, which holds the root view itself.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBossBenefits;

  @NonNull
  public final AppCompatTextView tvCashBack;

  @NonNull
  public final AppCompatTextView tvEarlyDiscount;

  @NonNull
  public final AppCompatTextView tvFranchiseUseWarning;

  @NonNull
  public final AppCompatTextView tvFrcsAddr;

  @NonNull
  public final AppCompatTextView tvFrcsClsfNm;

  @NonNull
  public final AppCompatTextView tvFrcsTpbizNm;

  @NonNull
  public final AppCompatTextView tvMrktNm;

  @NonNull
  public final AppCompatTextView tvMrktTypeNm;

  @NonNull
  public final AppCompatTextView tvNewFranchise;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvStore;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTop;

  /**
   * The item that the subclass's executeBindings reads; it is null until setItem is called, and
   * getItem simply returns it.
   */
  @Bindable
  public Franchise mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FranchiseSameAddressListBindingImpl passes 0. Each view argument is assigned by position to
   * the field of the same name, so the subclass's super call must list the views in exactly this
   * order or they land in the wrong fields.
   */
  public FranchiseSameAddressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTvSecond, ConstraintLayout clTvThird,
      ConstraintLayout clTvTop, FlexboxLayout flCategory, FlexboxLayout flbox,
      AppCompatImageView ivFavorite, AppCompatImageView ivFrame, AppCompatImageView ivPhone,
      AppCompatImageView ivWarning, LinearLayout llBadge, LinearLayout llPaymentMethods,
      LinearLayout rootView, AppCompatTextView tvBossBenefits, AppCompatTextView tvCashBack,
      AppCompatTextView tvEarlyDiscount, AppCompatTextView tvFranchiseUseWarning,
      AppCompatTextView tvFrcsAddr, AppCompatTextView tvFrcsClsfNm, AppCompatTextView tvFrcsTpbizNm,
      AppCompatTextView tvMrktNm, AppCompatTextView tvMrktTypeNm, AppCompatTextView tvNewFranchise,
      AppCompatTextView tvPhone, AppCompatTextView tvStore, View viewBottom, View viewBottomLine,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTvSecond = clTvSecond;
    this.clTvThird = clTvThird;
    this.clTvTop = clTvTop;
    this.flCategory = flCategory;
    this.flbox = flbox;
    this.ivFavorite = ivFavorite;
    this.ivFrame = ivFrame;
    this.ivPhone = ivPhone;
    this.ivWarning = ivWarning;
    this.llBadge = llBadge;
    this.llPaymentMethods = llPaymentMethods;
    this.rootView = rootView;
    this.tvBossBenefits = tvBossBenefits;
    this.tvCashBack = tvCashBack;
    this.tvEarlyDiscount = tvEarlyDiscount;
    this.tvFranchiseUseWarning = tvFranchiseUseWarning;
    this.tvFrcsAddr = tvFrcsAddr;
    this.tvFrcsClsfNm = tvFrcsClsfNm;
    this.tvFrcsTpbizNm = tvFrcsTpbizNm;
    this.tvMrktNm = tvMrktNm;
    this.tvMrktTypeNm = tvMrktTypeNm;
    this.tvNewFranchise = tvNewFranchise;
    this.tvPhone = tvPhone;
    this.tvStore = tvStore;
    this.viewBottom = viewBottom;
    this.viewBottomLine = viewBottomLine;
    this.viewTop = viewTop;
  }

  /**
   * FranchiseSameAddressListBindingImpl stores the item, marks it dirty, notifies binding id 2 and
   * requests a rebind.
   */
  public abstract void setItem(@Nullable Franchise item);

  @Nullable
  public Franchise getItem() {
    return mItem;
  }

  @NonNull
  public static FranchiseSameAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload with the default component, so the view is
    // inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FranchiseSameAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FranchiseSameAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.franchise_same_address_list and returns its binding, typed
    // here by the explicit type argument.
    return ViewDataBinding.<FranchiseSameAddressListBinding>inflateInternal(inflater, R.layout.franchise_same_address_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FranchiseSameAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and attachToRoot false.
    return ViewDataBinding.<FranchiseSameAddressListBinding>inflateInternal(inflater, R.layout.franchise_same_address_list, null, false, component);
  }

  public static FranchiseSameAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FranchiseSameAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class; the cast assumes the view
    // was inflated from franchise_same_address_list.
    return (FranchiseSameAddressListBinding)bind(component, view, R.layout.franchise_same_address_list);
  }
}
