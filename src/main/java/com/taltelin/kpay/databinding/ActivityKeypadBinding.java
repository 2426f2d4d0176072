/*
 * Binds the keypad layout with ViewBinding: bind looks up the keypad balloon and container under
 * the root and wraps them in an immutable holder. inflate inflates R.layout.activity_keypad,
 * optionally attaches it to a parent, and then calls bind.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.DataBindingTriggerClass;
import com.taltelin.kpay.R;

public final class ActivityKeypadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout keypadBalloon;

  @NonNull
  public final FrameLayout keypadContainer;

  private ActivityKeypadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout keypadBalloon, @NonNull FrameLayout keypadContainer) {
    this.rootView = rootView;
    this.keypadBalloon = keypadBalloon;
    this.keypadContainer = keypadContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind receives the layout's own root rather than the
    // parent; attachment happens on the next line.
    View root = inflater.inflate(R.layout.activity_keypad, parent, false);
    // attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so on a break the id still names the view that
    // was not found.
    missingId: {
      id = R.id.keypadBalloon;
      RelativeLayout keypadBalloon = ViewBindings.findChildViewById(rootView, id);
      if (keypadBalloon == null) {
        // A missing keypadBalloon stops the search before keypadContainer is checked.
        break missingId;
      }

      id = R.id.keypadContainer;
      FrameLayout keypadContainer = ViewBindings.findChildViewById(rootView, id);
      if (keypadContainer == null) {
        break missingId;
      }

      // Casts the root, which must be the layout's ConstraintLayout.
      return new ActivityKeypadBinding((ConstraintLayout) rootView, keypadBalloon, keypadContainer);
    }
    // The NullPointerException message ends with the resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(DataBindingTriggerClass.decryptStringByClassAndMethod("")
        .concat(missingId));
  }
}
