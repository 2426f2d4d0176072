/*
 * Dismiss listener for the state-4 pattern dialog. It finishes the hosting PatternAuthActivity,
 * then overrides the closing transition with a pair of animation resources found by name, chosen
 * by PatternDesign's dialog animation style. Any style other than BOTTOM, TOP, LEFT or RIGHT keeps
 * the default transition.
 */
package com.priretec.onepass.pattern;

import android.content.DialogInterface;

import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;
import com.priretec.onepass.pattern.util.StringDecoder;

class PatternDismissListener implements DialogInterface.OnDismissListener {

    final PatternAuthActivity activity;

    PatternDismissListener(PatternAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // overridePendingTransition has to follow finish for the chosen animations to apply to
        // this close.
        activity.finish();
        int animationStyle = activity.patternDesign.getDialogAnimationStyle();

        switch (animationStyle) {
            case PatternDesign.BOTTOM:
                // When getResourceId finds nothing it returns 0, which Android treats as no
                // animation for that side.
                activity.overridePendingTransition(activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")), activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")));
                break;
            case PatternDesign.TOP:
                activity.overridePendingTransition(activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")), activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")));
                break;
            case PatternDesign.LEFT:
                activity.overridePendingTransition(activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")), activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")));
                break;
            case PatternDesign.RIGHT:
                activity.overridePendingTransition(activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")), activity.getResourceId(StringDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) "")));
                break;
            default:
                break;
        }
    }
}
