/*
 * Holds typed references to the views of the login list bottom sheet layout. inflate builds the
 * view tree from the layout resource, optionally adds it to a parent, and then passes the root to
 * bind. bind looks up the close image and the list by id and throws rather than return a partial
 * binding. The root ConstraintLayout is kept twice: once behind getRoot and once in the public
 * rootView field.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.ScopedExecutor;

public final class BottomSheetModalListPopupLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBodyList;

  private BottomSheetModalListPopupLoginBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBodyList) {
    this.rootView_ = rootView_;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.rvBodyList = rvBodyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomSheetModalListPopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModalListPopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent only supplies layout params and
    // the view is added separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_modal_list_popup_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModalListPopupLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id naming the
    // view that was not found. For example, if ivClose is found but rvBodyList is not, id holds
    // R.id.rvBodyList when the block exits.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // bind only accepts a ConstraintLayout root; any other root type throws ClassCastException
      // here, after ivClose has already been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvBodyList;
      RecyclerView rvBodyList = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyList == null) {
        break missingId;
      }

      return new BottomSheetModalListPopupLoginBinding((ConstraintLayout) rootView, ivClose,
          rootView_, rvBodyList);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ScopedExecutor.decodeString("").concat(missingId));
  }
}
