/*
 * Holds a view binding for the pattern authentication layout: a FrameLayout root with one
 * PatternAuthCustomView child. inflate creates the layout unattached, optionally adds it to the
 * parent and passes the root to bind. bind finds the child by id and throws NullPointerException
 * naming the id when it is absent.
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

import com.taltelin.kpay.R;
import com.taltelin.kpay.app.MyApplication_ComponentTreeDeps;
import com.priretec.onepass.pattern.view.PatternAuthCustomView;

public final class FragmentPatternAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PatternAuthCustomView patternCustomView;

  private FragmentPatternAuthBinding(@NonNull FrameLayout rootView,
      @NonNull PatternAuthCustomView patternCustomView) {
    this.rootView = rootView;
    this.patternCustomView = patternCustomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false so that the returned view is the new root
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_pattern_auth, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternAuthBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this labelled block; a missing view breaks out of it to the
    // error path below.
    missingId: {
      id = R.id.patternCustomView;
      PatternAuthCustomView patternCustomView = ViewBindings.findChildViewById(rootView, id);
      if (patternCustomView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPatternAuthBinding((FrameLayout) rootView, patternCustomView);
    }
    // The message is the helper's result followed by the full resource name of the id that was not
    // found.
    String missingId = MyApplication_ComponentTreeDeps.decryptStringByClassAndMethodName("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
