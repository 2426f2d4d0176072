/*
 * Plain view binding for the PIN authentication fragment layout. inflate builds the view tree and
 * passes it to bind, which looks up the one custom PIN view and wraps it together with the root
 * FrameLayout. If that view is absent, bind throws a NullPointerException carrying the missing
 * resource name.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.payment.ApiModule;
import com.taltelin.kpay.R;
import com.priretec.onepass.oms.asm.api.dialog.ui.pin.NewPinAuthCustomView;

public final class OnepassFragmentPinAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewPinAuthCustomView pinCustomView;

  private OnepassFragmentPinAuthBinding(@NonNull FrameLayout rootView,
      @NonNull NewPinAuthCustomView pinCustomView) {
    this.rootView = rootView;
    this.pinCustomView = pinCustomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnepassFragmentPinAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnepassFragmentPinAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the parent must be
    // non-null and the view is added by hand.
    View root = inflater.inflate(R.layout.onepass_fragment_pin_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnepassFragmentPinAuthBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and reaches the error path with id
    // still holding the looked-up resource.
    missingId: {
      id = R.id.pinCustomView;
      NewPinAuthCustomView pinCustomView = ViewBindings.findChildViewById(rootView, id);
      if (pinCustomView == null) {
        break missingId;
      }

      return new OnepassFragmentPinAuthBinding((FrameLayout) rootView, pinCustomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decryptString result with the resource name appended.
    throw new NullPointerException(ApiModule.decryptString("").concat(missingId));
  }
}
