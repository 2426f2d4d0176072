/*
 * Wraps a LinearLayout root that holds two text-view buttons, a ConstraintLayout, two more text
 * views and two plain views, and exposes each of them as a field. The inflate overloads defer to
 * bind. bind finds each child by id in a fixed order and stops at the first one not found. It then
 * throws a NullPointerException whose message ends with that id's resource name.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.ScopedExecutor;

public final class DialogPopupMessagePermissionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final ConstraintLayout frameContent;

  /**
   * Refers to the same object as root, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final View view;

  @NonNull
  public final View viewSecond;

  private DialogPopupMessagePermissionSettingsBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull ConstraintLayout frameContent, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvMessage,
      @NonNull View view, @NonNull View viewSecond) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.frameContent = frameContent;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.view = view;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPopupMessagePermissionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupMessagePermissionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false and calling addView afterwards returns the layout's own root
    // rather than parent, while parent still supplies layout parameters. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_popup_message_permission_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupMessagePermissionSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the view that was not
    // found. For example, if btnOk is absent the message names btnOk, even when tvMessage is also
    // missing.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.frame_content;
      ConstraintLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root. The cast runs after the first three lookups, so a root that is not a LinearLayout
      // raises ClassCastException only once btnCancel, btnOk and frame_content have been found.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewSecond;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      return new DialogPopupMessagePermissionSettingsBinding((LinearLayout) rootView, btnCancel,
          btnOk, frameContent, rootView1, tvDescription, tvMessage, view, viewSecond);
    }
    // getResourceName turns the numeric id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ScopedExecutor.decode("").concat(missingId));
  }
}
