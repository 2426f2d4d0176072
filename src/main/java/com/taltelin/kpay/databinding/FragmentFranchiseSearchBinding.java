/*
 * Gives typed access to the views of the fragment_franchise_search layout and holds one bindable
 * LocationViewModel slot for that screen. Callers get an instance through an inflate or bind
 * overload; every overload names R.layout.fragment_franchise_search and uses the default binding
 * component when none is passed. The inherited ViewDataBinding machinery then builds the instance
 * and hands each view to the constructor. Every view field is final and set once, so one binding
 * stays tied to a single inflated view tree. The view model is read through getVm and set through
 * setVm, which a concrete subclass implements.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.taltelin.kpay.R;
import com.taltelin.kpay.ui.location.LocationViewModel;

/**
 * Declared abstract because setVm has no body here. The constructor is public, but only a concrete
 * subclass can be instantiated.
 */
public abstract class FragmentFranchiseSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressTab;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clBodyCategory;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ConstraintLayout clErrorMessageField;

  @NonNull
  public final ConstraintLayout clFranchiseAddressTabArea;

  @NonNull
  public final ConstraintLayout clFranchiseEmpty;

  @NonNull
  public final ConstraintLayout clFranchiseTab;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clIvSearch;

  @NonNull
  public final ConstraintLayout clMarketTab;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchArea;

  @NonNull
  public final ConstraintLayout clSearchButtonArea;

  @NonNull
  public final ConstraintLayout clSelectBox;

  @NonNull
  public final ConstraintLayout clSelectBoxEupMyeonDong;

  @NonNull
  public final ConstraintLayout clSelectBoxMarket;

  @NonNull
  public final ConstraintLayout clSelectBoxSido;

  @NonNull
  public final ConstraintLayout clSelectBoxSigungu;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivFranchiseEmpty;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final AppCompatImageView ivSelectBoxEupMyeonDong;

  @NonNull
  public final AppCompatImageView ivSelectBoxMarket;

  @NonNull
  public final AppCompatImageView ivSelectBoxSido;

  @NonNull
  public final AppCompatImageView ivSelectBoxSigungu;

  @NonNull
  public final LinearLayout llBenefitEvent;

  @NonNull
  public final LinearLayout llGiftCard;

  @NonNull
  public final LinearLayout llOrderBy;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llPolicyAllowance;

  @NonNull
  public final LinearLayout llSearchSort;

  @NonNull
  public final LinearLayout llTypeBusiness;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  public LocationViewModel mVm;

  /**
   * Kept as its own named field beside the root View passed to the superclass, which is what
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout rvBodyListShimmer;

  @NonNull
  public final ShimmerFrameLayout rvSearchShimmerFirst;

  @NonNull
  public final ShimmerFrameLayout rvSearchShimmerSecond;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final AppCompatTextView tvAddressTab;

  @NonNull
  public final AppCompatTextView tvAllDelete;

  @NonNull
  public final AppCompatTextView tvBenefitEvent;

  @NonNull
  public final AppCompatTextView tvErrorMessageField;

  @NonNull
  public final AppCompatTextView tvFranchiseEmpty;

  @NonNull
  public final AppCompatTextView tvFranchiseTab;

  @NonNull
  public final AppCompatTextView tvGiftCard;

  @NonNull
  public final AppCompatTextView tvMarketTab;

  @NonNull
  public final AppCompatTextView tvOrderBy;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvPolicyAllowance;

  @NonNull
  public final AppCompatTextView tvSearchButton;

  @NonNull
  public final AppCompatTextView tvSearchSort;

  @NonNull
  public final AppCompatTextView tvSelectBoxEupMyeonDong;

  @NonNull
  public final AppCompatTextView tvSelectBoxMarket;

  @NonNull
  public final AppCompatTextView tvSelectBoxSido;

  @NonNull
  public final AppCompatTextView tvSelectBoxSigungu;

  @NonNull
  public final AppCompatTextView tvTypeBusiness;

  @NonNull
  public final View vFranchiseEmpty1;

  @NonNull
  public final View vFranchiseEmpty2;

  /**
   * Typed only as a plain View, so a caller needing a subtype has to cast.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are positional and many share a type, such as the many ConstraintLayout and
   * AppCompatTextView parameters. Swapping two of the same type still compiles but wires a field
   * to the wrong view.
   */
  public FragmentFranchiseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddressTab, ConstraintLayout clBody, ConstraintLayout clBodyCategory,
      ConstraintLayout clCategory, ConstraintLayout clCheck, ConstraintLayout clErrorMessageField,
      ConstraintLayout clFranchiseAddressTabArea, ConstraintLayout clFranchiseEmpty,
      ConstraintLayout clFranchiseTab, ConstraintLayout clHistory, ConstraintLayout clIvSearch,
      ConstraintLayout clMarketTab, ConstraintLayout clSearch, ConstraintLayout clSearchArea,
      ConstraintLayout clSearchButtonArea, ConstraintLayout clSelectBox,
      ConstraintLayout clSelectBoxEupMyeonDong, ConstraintLayout clSelectBoxMarket,
      ConstraintLayout clSelectBoxSido, ConstraintLayout clSelectBoxSigungu, FrameLayout flBody,
      AppCompatImageView ivCheckbox, AppCompatImageView ivFranchiseEmpty,
      AppCompatImageView ivSearch, AppCompatImageView ivSearchIcon,
      AppCompatImageView ivSelectBoxEupMyeonDong, AppCompatImageView ivSelectBoxMarket,
      AppCompatImageView ivSelectBoxSido, AppCompatImageView ivSelectBoxSigungu,
      LinearLayout llBenefitEvent, LinearLayout llGiftCard, LinearLayout llOrderBy,
      LinearLayout llPayment, LinearLayout llPolicyAllowance, LinearLayout llSearchSort,
      LinearLayout llTypeBusiness, RecyclerView recyclerview, ConstraintLayout rootView,
      ShimmerFrameLayout rvBodyListShimmer, ShimmerFrameLayout rvSearchShimmerFirst,
      ShimmerFrameLayout rvSearchShimmerSecond, RecyclerView searchRecyclerView, SearchView svSearch,
      AppCompatTextView tvAddressTab, AppCompatTextView tvAllDelete,
      AppCompatTextView tvBenefitEvent, AppCompatTextView tvErrorMessageField,
      AppCompatTextView tvFranchiseEmpty, AppCompatTextView tvFranchiseTab,
      AppCompatTextView tvGiftCard, AppCompatTextView tvMarketTab, AppCompatTextView tvOrderBy,
      AppCompatTextView tvPayment, AppCompatTextView tvPolicyAllowance,
      AppCompatTextView tvSearchButton, AppCompatTextView tvSearchSort,
      AppCompatTextView tvSelectBoxEupMyeonDong, AppCompatTextView tvSelectBoxMarket,
      AppCompatTextView tvSelectBoxSido, AppCompatTextView tvSelectBoxSigungu,
      AppCompatTextView tvTypeBusiness, View vFranchiseEmpty1, View vFranchiseEmpty2, View view) {
    // Java requires this super call first. It hands the component, the root view and the count of
    // locally observed fields to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressTab = clAddressTab;
    this.clBody = clBody;
    this.clBodyCategory = clBodyCategory;
    this.clCategory = clCategory;
    this.clCheck = clCheck;
    this.clErrorMessageField = clErrorMessageField;
    this.clFranchiseAddressTabArea = clFranchiseAddressTabArea;
    this.clFranchiseEmpty = clFranchiseEmpty;
    this.clFranchiseTab = clFranchiseTab;
    this.clHistory = clHistory;
    this.clIvSearch = clIvSearch;
    this.clMarketTab = clMarketTab;
    this.clSearch = clSearch;
    this.clSearchArea = clSearchArea;
    this.clSearchButtonArea = clSearchButtonArea;
    this.clSelectBox = clSelectBox;
    this.clSelectBoxEupMyeonDong = clSelectBoxEupMyeonDong;
    this.clSelectBoxMarket = clSelectBoxMarket;
    this.clSelectBoxSido = clSelectBoxSido;
    this.clSelectBoxSigungu = clSelectBoxSigungu;
    this.flBody = flBody;
    this.ivCheckbox = ivCheckbox;
    this.ivFranchiseEmpty = ivFranchiseEmpty;
    this.ivSearch = ivSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSelectBoxEupMyeonDong = ivSelectBoxEupMyeonDong;
    this.ivSelectBoxMarket = ivSelectBoxMarket;
    this.ivSelectBoxSido = ivSelectBoxSido;
    this.ivSelectBoxSigungu = ivSelectBoxSigungu;
    this.llBenefitEvent = llBenefitEvent;
    this.llGiftCard = llGiftCard;
    this.llOrderBy = llOrderBy;
    this.llPayment = llPayment;
    this.llPolicyAllowance = llPolicyAllowance;
    this.llSearchSort = llSearchSort;
    this.llTypeBusiness = llTypeBusiness;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.rvBodyListShimmer = rvBodyListShimmer;
    this.rvSearchShimmerFirst = rvSearchShimmerFirst;
    this.rvSearchShimmerSecond = rvSearchShimmerSecond;
    this.searchRecyclerView = searchRecyclerView;
    this.svSearch = svSearch;
    this.tvAddressTab = tvAddressTab;
    this.tvAllDelete = tvAllDelete;
    this.tvBenefitEvent = tvBenefitEvent;
    this.tvErrorMessageField = tvErrorMessageField;
    this.tvFranchiseEmpty = tvFranchiseEmpty;
    this.tvFranchiseTab = tvFranchiseTab;
    this.tvGiftCard = tvGiftCard;
    this.tvMarketTab = tvMarketTab;
    this.tvOrderBy = tvOrderBy;
    this.tvPayment = tvPayment;
    this.tvPolicyAllowance = tvPolicyAllowance;
    this.tvSearchButton = tvSearchButton;
    this.tvSearchSort = tvSearchSort;
    this.tvSelectBoxEupMyeonDong = tvSelectBoxEupMyeonDong;
    this.tvSelectBoxMarket = tvSelectBoxMarket;
    this.tvSelectBoxSido = tvSelectBoxSido;
    this.tvSelectBoxSigungu = tvSelectBoxSigungu;
    this.tvTypeBusiness = tvTypeBusiness;
    this.vFranchiseEmpty1 = vFranchiseEmpty1;
    this.vFranchiseEmpty2 = vFranchiseEmpty2;
    this.view = view;
  }

  public abstract void setVm(@Nullable LocationViewModel vm);

  /**
   * Returns the field as is, so it yields null before any view model is assigned or after null is
   * set.
   */
  @Nullable
  public LocationViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in the default component and goes through the two-argument overload. That overload
   * inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static FragmentFranchiseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form to get layout params from a container. With attachToRoot true, the inflated tree
   * is also added to root.
   */
  @NonNull
  public static FragmentFranchiseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument form. inflateInternal receives the
   * layout id, parent, attach flag and component, and returns the binding typed through the
   * explicit type argument.
   */
  @NonNull
  @Deprecated
  public static FragmentFranchiseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFranchiseSearchBinding>inflateInternal(inflater, R.layout.fragment_franchise_search, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root fixed to null and attachToRoot fixed to false. The
   * inflated tree has no parent until a caller adds it.
   */
  @NonNull
  @Deprecated
  public static FragmentFranchiseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here keeps the inflated root detached, so the caller is responsible
    // for adding binding.getRoot() to a container.
    return ViewDataBinding.<FragmentFranchiseSearchBinding>inflateInternal(inflater, R.layout.fragment_franchise_search, null, false, component);
  }

  /**
   * Binds to a view tree that already exists instead of inflating one. The default component fills
   * the second argument.
   */
  public static FragmentFranchiseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the static ViewDataBinding.bind with the component, the view and this layout id, then
   * casts the result to this type. The view is expected to be the root of this layout.
   */
  @Deprecated
  public static FragmentFranchiseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFranchiseSearchBinding)bind(component, view, R.layout.fragment_franchise_search);
  }
}
