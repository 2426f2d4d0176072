/*
 * Declares the typed view references for the franchise_list row layout, 26 views in all, plus a
 * bindable Franchise item. It also offers the same inflate and bind factories as the other
 * layouts, keyed to R.layout.franchise_list. The subclass supplies setItem and the code that
 * copies the item's names into the text views. The views are fixed at construction, while mItem
 * can change at any time through setItem.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;

public abstract class FranchiseListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecyClerView;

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

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBossBenefits;

  @NonNull
  public final AppCompatTextView tvCashBack;

  @NonNull
  public final AppCompatTextView tvEarlyDiscount;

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
  public final View view;

  /**
   * The Franchise currently shown. The subclass's setItem assigns it and schedules a rebind.
   * executeBindings reads it, and a null value leaves the bound text views with null text.
   */
  @Bindable
  public Franchise mItem;

  /**
   * The 26 views are passed positionally in alphabetical field order. Many share a type, such as
   * the four ConstraintLayouts and eleven AppCompatTextViews, so swapping two arguments of the
   * same type would still compile but wire the wrong view.
   */
  public FranchiseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRecyClerView, ConstraintLayout clTvSecond, ConstraintLayout clTvThird,
      ConstraintLayout clTvTop, FlexboxLayout flCategory, FlexboxLayout flbox,
      AppCompatImageView ivFavorite, AppCompatImageView ivFrame, AppCompatImageView ivPhone,
      AppCompatImageView ivWarning, LinearLayout llBadge, LinearLayout llPaymentMethods,
      RecyclerView recyclerView, ConstraintLayout rootView, AppCompatTextView tvBossBenefits,
      AppCompatTextView tvCashBack, AppCompatTextView tvEarlyDiscount,
      AppCompatTextView tvFrcsAddr, AppCompatTextView tvFrcsClsfNm,
      AppCompatTextView tvFrcsTpbizNm, AppCompatTextView tvMrktNm, AppCompatTextView tvMrktTypeNm,
      AppCompatTextView tvNewFranchise, AppCompatTextView tvPhone, AppCompatTextView tvStore,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRecyClerView = clRecyClerView;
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
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvBossBenefits = tvBossBenefits;
    this.tvCashBack = tvCashBack;
    this.tvEarlyDiscount = tvEarlyDiscount;
    this.tvFrcsAddr = tvFrcsAddr;
    this.tvFrcsClsfNm = tvFrcsClsfNm;
    this.tvFrcsTpbizNm = tvFrcsTpbizNm;
    this.tvMrktNm = tvMrktNm;
    this.tvMrktTypeNm = tvMrktTypeNm;
    this.tvNewFranchise = tvNewFranchise;
    this.tvPhone = tvPhone;
    this.tvStore = tvStore;
    this.view = view;
  }

  @NonNull
  public static FranchiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, which suits creating a row before it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FranchiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inside a RecyclerView adapter this is typically called with the parent and false, so the
    // parent's layout parameters apply but the RecyclerView itself does the attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FranchiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the franchise_list layout id fixing which binding is
    // built.
    return ViewDataBinding.<FranchiseListBinding>inflateInternal(inflater, R.layout.franchise_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FranchiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FranchiseListBinding>inflateInternal(inflater, R.layout.franchise_list, null, false, component);
  }

  public static FranchiseListBinding bind(@NonNull View view) {
    // For a row view that has already been inflated, this returns a binding over it instead of
    // creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FranchiseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup is keyed by franchise_list's layout id.
    return (FranchiseListBinding)bind(component, view, R.layout.franchise_list);
  }

  @Nullable
  public Franchise getItem() {
    // Returns the last value handed to setItem, or null if none was set.
    return mItem;
  }

  /**
   * Implementations must store the item and request a rebind so the text views catch up.
   */
  public abstract void setItem(@Nullable Franchise item);
}
