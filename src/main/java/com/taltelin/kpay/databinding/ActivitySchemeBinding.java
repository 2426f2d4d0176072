/*
 * Wraps the scheme layout in a plain view binding that exposes its root ConstraintLayout and one
 * WebView. The binding is built either by inflating the layout or by looking up the WebView in an
 * existing view through bind.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.payment.ApiModule;
import com.taltelin.kpay.R;

public final class ActivitySchemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webBrowser;

  private ActivitySchemeBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webBrowser) {
    this.rootView = rootView;
    this.webBrowser = webBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; the view is added
    // just below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchemeBinding bind(@NonNull View rootView) {
    int id;
    // A missing WebView breaks out of this block to the exception below; otherwise the binding is
    // returned from inside the block.
    missingId: {
      id = R.id.webBrowser;
      WebView webBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webBrowser == null) {
        break missingId;
      }

      return new ActivitySchemeBinding((ConstraintLayout) rootView, webBrowser);
    }
    // The message is the text returned by ApiModule.decryptString followed by the resource name of
    // the id that was not found.
    throw new NullPointerException(ApiModule.decryptString("").concat(rootView.getResources().getResourceName(id)));
  }
}
