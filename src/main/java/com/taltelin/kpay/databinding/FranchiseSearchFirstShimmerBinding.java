/*
 * Wraps the franchise_search_first_shimmer layout: a ConstraintLayout root with one child view,
 * found by the viewSearch id. Both inflate overloads end in bind, which looks up the child and
 * throws if it is absent.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.payment.RepositoryModule;
import com.taltelin.kpay.R;

public final class FranchiseSearchFirstShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSearch;

  private FranchiseSearchFirstShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FranchiseSearchFirstShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FranchiseSearchFirstShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching follows when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.franchise_search_first_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FranchiseSearchFirstShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to a single error path that names the
    // missing id.
    missingId: {
      id = R.id.viewSearch;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FranchiseSearchFirstShimmerBinding((ConstraintLayout) rootView, viewSearch);
    }
    // The exception message ends with the full resource name of the id that was not found.
    String missingId = RepositoryModule.unscrambleText("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
