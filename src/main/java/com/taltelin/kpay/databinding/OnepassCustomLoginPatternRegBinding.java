/*
 * View binding for the pattern registration layout, with no data binding variables. inflate
 * creates the layout and hands its root to bind. bind looks up each child by id in a fixed order
 * through ViewBindings.findChildViewById and leaves the labeled block at the first one that is
 * missing. When all are found, it builds an instance with final fields; otherwise it throws a
 * NullPointerException naming the missing resource. The root LinearLayout serves as both getRoot()
 * and layoutPattern.
 */
package com.taltelin.kpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.payment.ApiModule;
import com.taltelin.kpay.R;
import com.priretec.onepass.pattern.view.PatternAuthView;

public final class OnepassCustomLoginPatternRegBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also stored in layoutPattern.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutPattern;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final PatternAuthView patternAuthAniView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private OnepassCustomLoginPatternRegBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClose, @NonNull ImageView imageLogo,
      @NonNull LinearLayout layoutPattern, @NonNull RelativeLayout layoutTitle,
      @NonNull PatternAuthView patternAuthAniView, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView txtContent, @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageLogo = imageLogo;
    this.layoutPattern = layoutPattern;
    this.layoutTitle = layoutTitle;
    this.patternAuthAniView = patternAuthAniView;
    this.tvTitle = tvTitle;
    this.txtContent = txtContent;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnepassCustomLoginPatternRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, so the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnepassCustomLoginPatternRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind runs on the layout's own root, then adds it to
    // parent by hand. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.onepass_custom_login_pattern_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnepassCustomLoginPatternRegBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each missing view breaks out of this block to the throw below; only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // Not looked up, because the root itself is the layoutPattern view; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutPattern = (LinearLayout) rootView;

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.patternAuthAniView;
      PatternAuthView patternAuthAniView = ViewBindings.findChildViewById(rootView, id);
      if (patternAuthAniView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new OnepassCustomLoginPatternRegBinding((LinearLayout) rootView, imageClose, imageLogo,
          layoutPattern, layoutTitle, patternAuthAniView, tvTitle, txtContent, txtDesc, txtTitle);
    }
    // Builds the message from the result of ApiModule.decryptString followed by the full resource
    // name of the missing id. For example, if txtDesc is the first absent view, the message ends
    // with the resource name of R.id.txtDesc.
    String missingId = ApiModule.decryptString("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
