/*
 * Binds a layout whose LinearLayout root contains a button panel, a cancel button, a
 * RelativeLayout container, an image view, two text views and another LinearLayout. bind resolves
 * each child by id in order. If one is missing, it leaves through the exception path and names
 * that id's resource. The inflate overloads inflate the layout without attaching it and then call
 * bind.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.R;
import com.taltelin.kpay.mlkit.BitmapUtils;

public final class FingerprintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final AppCompatTextView fingerprintDescription;

  @NonNull
  public final AppCompatImageView fingerprintIcon;

  @NonNull
  public final AppCompatTextView fingerprintStatus;

  @NonNull
  public final LinearLayout layoutPopup;

  /**
   * This is not a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout linearLayoutMain;

  private FingerprintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull AppCompatButton cancelButton,
      @NonNull RelativeLayout fingerprintContainer,
      @NonNull AppCompatTextView fingerprintDescription,
      @NonNull AppCompatImageView fingerprintIcon, @NonNull AppCompatTextView fingerprintStatus,
      @NonNull LinearLayout layoutPopup, @NonNull LinearLayout linearLayoutMain) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
    this.layoutPopup = layoutPopup;
    this.linearLayoutMain = linearLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated layout rather than parent,
    // while parent still supplies layout parameters. When attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.fingerprint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the first missing id out of the
    // block. If cancel_button and fingerprint_status are both absent, only cancel_button is
    // reported.
    missingId: {
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_container;
      RelativeLayout fingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintContainer == null) {
        break missingId;
      }

      id = R.id.fingerprint_description;
      AppCompatTextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      AppCompatImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      AppCompatTextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      LinearLayout layoutPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopup == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. The cast runs
      // after all seven lookups, so a missing child is reported before a root of the wrong type
      // raises ClassCastException.
      LinearLayout linearLayoutMain = (LinearLayout) rootView;

      return new FingerprintLayoutBinding((LinearLayout) rootView, buttonPanel, cancelButton,
          fingerprintContainer, fingerprintDescription, fingerprintIcon, fingerprintStatus,
          layoutPopup, linearLayoutMain);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(BitmapUtils.decode("").concat(missingId));
  }
}
