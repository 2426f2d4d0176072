/*
 * Holds direct references to the views of the franchise-selection bottom sheet. inflate creates
 * the layout and passes its root to bind. bind looks up each required child by id, one after
 * another, and builds the holder. The first id that cannot be found ends the lookup with a
 * NullPointerException that names that resource. Apart from these final view fields, it keeps no
 * state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltelin.kpay.R;
import com.taltelin.kpay.app.MyApplication_ComponentTreeDeps;

public final class BottomSheetModalFranchiseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ConstraintLayout frameContent;

  @NonNull
  public final ConstraintLayout frameTopContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llFindLocation;

  @NonNull
  public final ConstraintLayout llFloatingActionView;

  /**
   * This is the root itself, cast to LinearLayout, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFranchiseList;

  @NonNull
  public final AppCompatTextView tvTopContentTitle;

  @NonNull
  public final View vHandle;

  /**
   * This constructor is private, so only bind creates instances, and it does so only after every
   * view has been found. As a result, every field is non-null.
   */
  private BottomSheetModalFranchiseSelectBinding(@NonNull LinearLayout rootView_,
      @NonNull FloatingActionButton fabLocation, @NonNull ConstraintLayout frameContent,
      @NonNull ConstraintLayout frameTopContent, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llFindLocation, @NonNull ConstraintLayout llFloatingActionView,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvFranchiseList,
      @NonNull AppCompatTextView tvTopContentTitle, @NonNull View vHandle) {
    this.rootView_ = rootView_;
    this.fabLocation = fabLocation;
    this.frameContent = frameContent;
    this.frameTopContent = frameTopContent;
    this.ivClose = ivClose;
    this.llFindLocation = llFindLocation;
    this.llFloatingActionView = llFloatingActionView;
    this.rootView = rootView;
    this.rvFranchiseList = rvFranchiseList;
    this.tvTopContentTitle = tvTopContentTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomSheetModalFranchiseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModalFranchiseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root, not the parent. When
    // attachToParent is true, the root is added by hand, and that call fails if parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_modal_franchise_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModalFranchiseSelectBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error message after the block can name it.
    int id;
    // Any break leaves this labeled block, skips the return and goes on to the throw.
    missingId: {
      id = R.id.fabLocation;
      // Searches the root's descendants for this id and returns null when no view has it.
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.frame_content;
      ConstraintLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.frame_top_content;
      ConstraintLayout frameTopContent = ViewBindings.findChildViewById(rootView, id);
      if (frameTopContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFindLocation;
      LinearLayout llFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (llFindLocation == null) {
        break missingId;
      }

      id = R.id.llFloatingActionView;
      ConstraintLayout llFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingActionView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException instead of
      // reaching the missing-id path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvFranchiseList;
      RecyclerView rvFranchiseList = ViewBindings.findChildViewById(rootView, id);
      if (rvFranchiseList == null) {
        break missingId;
      }

      id = R.id.tv_top_content_title;
      AppCompatTextView tvTopContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopContentTitle == null) {
        break missingId;
      }

      id = R.id.vHandle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new BottomSheetModalFranchiseSelectBinding((LinearLayout) rootView, fabLocation,
          frameContent, frameTopContent, ivClose, llFindLocation, llFloatingActionView, rootLayout,
          rvFranchiseList, tvTopContentTitle, vHandle);
    }
    // The message is the result of this call joined with the full resource name of the missing id,
    // in the form package:type/entry.
    String missingId = MyApplication_ComponentTreeDeps.decryptStringByClassAndMethodName("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
