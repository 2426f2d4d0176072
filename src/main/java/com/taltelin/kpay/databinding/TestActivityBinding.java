/*
 * Wraps test_activity with plain view binding, which has no data variables. bind casts the root to
 * ConstraintLayout, which also serves as activityMainLlLayoutBase, and looks up the camera
 * SurfaceView, a RelativeLayout and a TextView by id. The lookups run in that order, and the first
 * that fails aborts construction with an exception naming that view's resource. inflate always
 * inflates unattached and then binds the resulting root.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltelin.kpay.R;
import com.taltelin.kpay.appiron.AppIronClientTask;

public final class TestActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; activityMainLlLayoutBase refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMainLlLayoutBase;

  @NonNull
  public final SurfaceView activityMainSvCameraView;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final TextView textView;

  private TestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMainLlLayoutBase,
      @NonNull SurfaceView activityMainSvCameraView, @NonNull RelativeLayout imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.activityMainLlLayoutBase = activityMainLlLayoutBase;
    this.activityMainSvCameraView = activityMainSvCameraView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, so
    // bind receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // The root itself is the base layout; the cast throws ClassCastException if the layout root is
    // not a ConstraintLayout.
    ConstraintLayout activityMainLlLayoutBase = (ConstraintLayout) rootView;

    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.activity_main_sv_camera_view;
      // findChildViewById searches the views under rootView by id and returns null when none
      // matches.
      SurfaceView activityMainSvCameraView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSvCameraView == null) {
        break missingId;
      }

      id = R.id.imageView;
      RelativeLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new TestActivityBinding((ConstraintLayout) rootView, activityMainLlLayoutBase,
          activityMainSvCameraView, imageView, textView);
    }
    // getResourceName turns the numeric id into its full resource name, which is appended to the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(AppIronClientTask.AB("").concat(missingId));
  }
}
