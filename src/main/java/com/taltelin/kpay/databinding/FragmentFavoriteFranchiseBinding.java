/*
 * Declares the data-binding view holder for a fragment layout that holds a RecyclerView, a
 * ShimmerFrameLayout, two ConstraintLayouts, an image view, a text view and two plain views.
 * Callers get instances through the static inflate and bind methods. These pass the layout id to
 * ViewDataBinding, so the data-binding runtime builds the concrete subclass. Overloads without a
 * component argument use DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.taltelin.kpay.R;

public abstract class FragmentFavoriteFranchiseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFavoriteEmpty;

  @NonNull
  public final AppCompatImageView ivFranchiseEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout rvBodyListShimmer;

  @NonNull
  public final AppCompatTextView tvFranchiseEmpty;

  @NonNull
  public final View vFranchiseEmpty1;

  @NonNull
  public final View vFranchiseEmpty2;

  /**
   * Subclasses hand in the views already mapped from the inflated layout. The arguments must
   * follow this parameter order, since several share a type and a swapped pair would still
   * compile.
   */
  public FragmentFavoriteFranchiseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFavoriteEmpty, AppCompatImageView ivFranchiseEmpty,
      RecyclerView recyclerView, ConstraintLayout rootView, ShimmerFrameLayout rvBodyListShimmer,
      AppCompatTextView tvFranchiseEmpty, View vFranchiseEmpty1, View vFranchiseEmpty2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFavoriteEmpty = clFavoriteEmpty;
    this.ivFranchiseEmpty = ivFranchiseEmpty;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.rvBodyListShimmer = rvBodyListShimmer;
    this.tvFranchiseEmpty = tvFranchiseEmpty;
    this.vFranchiseEmpty1 = vFranchiseEmpty1;
    this.vFranchiseEmpty2 = vFranchiseEmpty2;
  }

  @NonNull
  public static FragmentFavoriteFranchiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Works the same as calling the deprecated two-argument overload with the default component,
    // so it inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavoriteFranchiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteFranchiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; the
    // returned binding still wraps the inflated layout's own root.
    return ViewDataBinding.<FragmentFavoriteFranchiseBinding>inflateInternal(inflater, R.layout.fragment_favorite_franchise, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteFranchiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteFranchiseBinding>inflateInternal(inflater, R.layout.fragment_favorite_franchise, null, false, component);
  }

  public static FragmentFavoriteFranchiseBinding bind(@NonNull View view) {
    // Supplies the default component, so binding a view behaves the same whether or not a
    // component was set globally.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteFranchiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type.
    return (FragmentFavoriteFranchiseBinding)bind(component, view, R.layout.fragment_favorite_franchise);
  }
}
