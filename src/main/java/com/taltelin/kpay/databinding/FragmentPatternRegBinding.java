/*
 * Holds a view binding for the pattern registration layout: a FrameLayout root with one
 * PatternRegCustomView child. inflate creates the layout unattached, adds it to the parent on
 * request and passes the root to bind. bind looks the child up by id and throws
 * NullPointerException naming that id when it cannot be found.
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

import com.taltelin.kpay.DataBindingTriggerClass;
import com.taltelin.kpay.R;
import com.priretec.onepass.pattern.view.PatternRegCustomView;

public final class FragmentPatternRegBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PatternRegCustomView patternCustomView;

  private FragmentPatternRegBinding(@NonNull FrameLayout rootView,
      @NonNull PatternRegCustomView patternCustomView) {
    this.rootView = rootView;
    this.patternCustomView = patternCustomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the new root; attaching to the parent
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_pattern_reg, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternRegBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns on success; a null lookup breaks out to the exception path.
    missingId: {
      id = R.id.patternCustomView;
      PatternRegCustomView patternCustomView = ViewBindings.findChildViewById(rootView, id);
      if (patternCustomView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentPatternRegBinding((FrameLayout) rootView, patternCustomView);
    }
    // The message concatenates the helper's result with the resource name of the missing id.
    String missingId = DataBindingTriggerClass.decryptStringByClassAndMethod("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
