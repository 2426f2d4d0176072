/*
 * Holds typed references to the location terms bottom sheet: its send button, checkbox icon and
 * text, close and term-detail icons, terms text and the layouts around them. inflate builds the
 * view tree, attaches it to a parent if asked, and then calls bind. bind looks up eight children
 * by id in a fixed order and throws on the first one it cannot find. The returned holder exposes
 * the same root ConstraintLayout through both getRoot and the public rootView field.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.ScopedExecutor;

public final class BottomSheetModalLocationTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBtnSend;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTermDetail;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCheckbox;

  @NonNull
  public final AppCompatTextView tvTermsContent;

  /**
   * The constructor is private, so instances only come from bind, after every view has been found
   * non-null. The first argument and rootView are always the same root object.
   */
  private BottomSheetModalLocationTermsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatButton btnSend, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clBtnSend, @NonNull AppCompatImageView ivCheckbox,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTermDetail,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCheckbox,
      @NonNull AppCompatTextView tvTermsContent) {
    this.rootView_ = rootView_;
    this.btnSend = btnSend;
    this.clBottom = clBottom;
    this.clBtnSend = clBtnSend;
    this.ivCheckbox = ivCheckbox;
    this.ivClose = ivClose;
    this.ivTermDetail = ivTermDetail;
    this.rootView = rootView;
    this.tvCheckbox = tvCheckbox;
    this.tvTermsContent = tvTermsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomSheetModalLocationTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModalLocationTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens in the next step. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_modal_location_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModalLocationTermsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each search, so an early exit leaves
    // id naming the first missing view. For example, if btnSend and clBottom exist but clBtnSend
    // does not, the message names R.id.clBtnSend and the later views are never searched.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBtnSend;
      ConstraintLayout clBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (clBtnSend == null) {
        break missingId;
      }

      id = R.id.ivCheckbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTermDetail;
      AppCompatImageView ivTermDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivTermDetail == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Because this cast sits between the lookups, a
      // wrong root type only fails after the first six children have been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvCheckbox;
      AppCompatTextView tvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = R.id.tvTermsContent;
      AppCompatTextView tvTermsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsContent == null) {
        break missingId;
      }

      // The root is cast twice and passed as both the first argument and rootView, so getRoot and
      // the rootView field refer to one view.
      return new BottomSheetModalLocationTermsBinding((ConstraintLayout) rootView, btnSend,
          clBottom, clBtnSend, ivCheckbox, ivClose, ivTermDetail, rootView_, tvCheckbox,
          tvTermsContent);
    }
    // This is reached only when a lookup breaks out. The numeric id is converted to its resource
    // name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ScopedExecutor.decodeString("").concat(missingId));
  }
}
