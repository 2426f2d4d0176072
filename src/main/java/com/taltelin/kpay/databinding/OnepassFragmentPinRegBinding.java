/*
 * Plain view binding for the PIN registration fragment layout. inflate builds the tree and bind
 * looks up the custom registration view and wraps it with the root FrameLayout. If that view is
 * missing, bind throws a NullPointerException naming the resource.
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

import com.taltelin.kpay.BR;
import com.taltelin.kpay.R;
import com.priretec.onepass.oms.asm.api.dialog.ui.pin.NewPinRegCustomView;

public final class OnepassFragmentPinRegBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewPinRegCustomView pinCustomView;

  private OnepassFragmentPinRegBinding(@NonNull FrameLayout rootView,
      @NonNull NewPinRegCustomView pinCustomView) {
    this.rootView = rootView;
    this.pinCustomView = pinCustomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnepassFragmentPinRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnepassFragmentPinRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must be non-null,
    // since the view is then added explicitly.
    View root = inflater.inflate(R.layout.onepass_fragment_pin_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnepassFragmentPinRegBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block on a null lookup skips construction and falls through to the error path
    // with id still set.
    missingId: {
      id = R.id.pinCustomView;
      NewPinRegCustomView pinCustomView = ViewBindings.findChildViewById(rootView, id);
      if (pinCustomView == null) {
        break missingId;
      }

      return new OnepassFragmentPinRegBinding((FrameLayout) rootView, pinCustomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decryptStringByMethodName result followed by the resource name.
    throw new NullPointerException(BR.decryptStringByMethodName("").concat(missingId));
  }
}
