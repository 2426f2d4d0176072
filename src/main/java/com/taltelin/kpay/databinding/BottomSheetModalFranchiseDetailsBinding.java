/*
 * Declares the data binding type for the franchise details bottom sheet. It exposes the sheet's
 * buttons, layouts, flexbox groups, icons, list and text views as public fields that the
 * constructor sets once. It also carries two bindable variables, a Franchise item and a
 * CommonUtil, which are read through getters and set through abstract setters a concrete subclass
 * must supply. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.bottom_sheet_modal_franchise_details, and the shorter ones
 * add DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.taltelin.kpay.R;
import com.taltelin.kpay.model.Franchise;
import com.taltelin.kpay.util.CommonUtil;

public abstract class BottomSheetModalFranchiseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFindingWay;

  @NonNull
  public final AppCompatButton btnProductList;

  /**
   * clBottom, clRecyClerView and the three clTv fields are ConstraintLayout containers in the
   * sheet, exposed for direct access.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRecyClerView;

  @NonNull
  public final ConstraintLayout clTvSecond;

  @NonNull
  public final ConstraintLayout clTvThird;

  @NonNull
  public final ConstraintLayout clTvTop;

  /**
   * flCategory and flbox are FlexboxLayout containers, so children added to them wrap across
   * lines.
   */
  @NonNull
  public final FlexboxLayout flCategory;

  @NonNull
  public final FlexboxLayout flbox;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivFrame;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * This binding sets no adapter on recyclerView; the caller must supply one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * spFirst is typed only as a plain View.
   */
  @NonNull
  public final View spFirst;

  @NonNull
  public final AppCompatTextView tvCardPayment;

  @NonNull
  public final AppCompatTextView tvCoupon;

  /**
   * tvFirstView and tvSecondView are image views despite their prefix.
   */
  @NonNull
  public final AppCompatImageView tvFirstView;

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
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvQrPayment;

  @NonNull
  public final AppCompatTextView tvRemotePayment;

  @NonNull
  public final AppCompatImageView tvSecondView;

  @NonNull
  public final AppCompatTextView tvStore;

  /**
   * Bindable variable read through getCommonUtil and set through setCommonUtil, which is abstract
   * here.
   */
  @Bindable
  public CommonUtil mCommonUtil;

  /**
   * Bindable Franchise; getItem returns null until a value has been set.
   */
  @Bindable
  public Franchise mItem;

  /**
   * Parameters are sorted by field name. A subclass must pass each view in exactly this order,
   * because many share a type and a swap would still compile.
   */
  public BottomSheetModalFranchiseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnFindingWay, AppCompatButton btnProductList,
      ConstraintLayout clBottom, ConstraintLayout clRecyClerView, ConstraintLayout clTvSecond,
      ConstraintLayout clTvThird, ConstraintLayout clTvTop, FlexboxLayout flCategory,
      FlexboxLayout flbox, AppCompatImageView ivCoupon, AppCompatImageView ivFavorite,
      AppCompatImageView ivFrame, AppCompatImageView ivPhone, AppCompatImageView ivShare,
      AppCompatImageView ivWarning, LinearLayout llCoupon, RecyclerView recyclerView, View spFirst,
      AppCompatTextView tvCardPayment, AppCompatTextView tvCoupon,
      AppCompatImageView tvFirstView, AppCompatTextView tvFranchiseUseWarning,
      AppCompatTextView tvFrcsAddr, AppCompatTextView tvFrcsClsfNm,
      AppCompatTextView tvFrcsTpbizNm, AppCompatTextView tvMrktNm,
      AppCompatTextView tvMrktTypeNm, AppCompatTextView tvPhone, AppCompatTextView tvQrPayment,
      AppCompatTextView tvRemotePayment, AppCompatImageView tvSecondView,
      AppCompatTextView tvStore) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFindingWay = btnFindingWay;
    this.btnProductList = btnProductList;
    this.clBottom = clBottom;
    this.clRecyClerView = clRecyClerView;
    this.clTvSecond = clTvSecond;
    this.clTvThird = clTvThird;
    this.clTvTop = clTvTop;
    this.flCategory = flCategory;
    this.flbox = flbox;
    this.ivCoupon = ivCoupon;
    this.ivFavorite = ivFavorite;
    this.ivFrame = ivFrame;
    this.ivPhone = ivPhone;
    this.ivShare = ivShare;
    this.ivWarning = ivWarning;
    this.llCoupon = llCoupon;
    this.recyclerView = recyclerView;
    this.spFirst = spFirst;
    this.tvCardPayment = tvCardPayment;
    this.tvCoupon = tvCoupon;
    this.tvFirstView = tvFirstView;
    this.tvFranchiseUseWarning = tvFranchiseUseWarning;
    this.tvFrcsAddr = tvFrcsAddr;
    this.tvFrcsClsfNm = tvFrcsClsfNm;
    this.tvFrcsTpbizNm = tvFrcsTpbizNm;
    this.tvMrktNm = tvMrktNm;
    this.tvMrktTypeNm = tvMrktTypeNm;
    this.tvPhone = tvPhone;
    this.tvQrPayment = tvQrPayment;
    this.tvRemotePayment = tvRemotePayment;
    this.tvSecondView = tvSecondView;
    this.tvStore = tvStore;
  }

  /**
   * Left abstract, so the concrete binding decides how a new value is stored and rebound.
   */
  public abstract void setCommonUtil(@Nullable CommonUtil commonUtil);

  @Nullable
  public CommonUtil getCommonUtil() {
    return mCommonUtil;
  }

  public abstract void setItem(@Nullable Franchise item);

  @Nullable
  public Franchise getItem() {
    return mItem;
  }

  /**
   * Shortest overload: it uses no parent and the default component, going through the two-argument
   * deprecated form.
   */
  @NonNull
  public static BottomSheetModalFranchiseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetModalFranchiseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalFranchiseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding library, so the result is the binding registered for this
    // layout with the given component.
    return ViewDataBinding.<BottomSheetModalFranchiseDetailsBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_franchise_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetModalFranchiseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetModalFranchiseDetailsBinding>inflateInternal(inflater, R.layout.bottom_sheet_modal_franchise_details, null, false, component);
  }

  /**
   * Binds an already inflated bottom_sheet_modal_franchise_details view using the default
   * component.
   */
  public static BottomSheetModalFranchiseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetModalFranchiseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetModalFranchiseDetailsBinding)bind(component, view, R.layout.bottom_sheet_modal_franchise_details);
  }
}
