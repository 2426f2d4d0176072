/*
 * Wraps the franchise_top_shimmer layout, whose only referenced view is its ConstraintLayout root.
 * Inflating goes through bind, which rejects a null root and casts it.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taltelin.kpay.R;
import com.taltelin.kpay.app.MyApplication_HiltComponents;

public final class FranchiseTopShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FranchiseTopShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FranchiseTopShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FranchiseTopShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.franchise_top_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FranchiseTopShimmerBinding bind(@NonNull View rootView) {
    // Throws NullPointerException for a null root before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException(MyApplication_HiltComponents.unscrambleText(""));
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new FranchiseTopShimmerBinding((ConstraintLayout) rootView);
  }
}
