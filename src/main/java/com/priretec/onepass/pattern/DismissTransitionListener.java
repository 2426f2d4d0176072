/*
 * Closes the PatternAuthActivity when one of its dialogs is dismissed, then chooses an exit
 * animation from the design's dialog animation style. The style is checked against PatternDesign's
 * BOTTOM, TOP, LEFT and RIGHT constants. Each matching branch looks up two animation resource ids
 * through the activity's getResourceId and passes them to overridePendingTransition.
 */
package com.priretec.onepass.pattern;

import android.content.DialogInterface;

import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.data.Pattern2;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;

/**
 * Kept so the dismiss callback can reach the activity's design settings and its resource lookup.
 */
class DismissTransitionListener implements DialogInterface.OnDismissListener {
    final PatternAuthActivity activity;

    DismissTransitionListener(PatternAuthActivity patternAuthActivity) {
        this.activity = patternAuthActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // finish runs before overridePendingTransition because Android applies the override to the
        // transition that was just requested, which here is the activity's exit.
        this.activity.finish();
        int transitionType = this.activity.patternDesign.getDialogAnimationStyle();
        // A style that matches none of the four constants gets no override, so the system's
        // default exit animation plays.
        if (transitionType != PatternDesign.BOTTOM) {
            if (transitionType != PatternDesign.TOP) {
                if (transitionType == PatternDesign.LEFT) {
                    // Each id comes from getResourceId, which takes a name from
                    // ObjectStringResolver.resolve and a type from Pattern2.toText; the first id
                    // is the enter animation and the second the exit animation.
                    this.activity.overridePendingTransition(this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")));
                } else if (transitionType == PatternDesign.RIGHT) {
                    this.activity.overridePendingTransition(this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")));
                }
            } else {
                this.activity.overridePendingTransition(this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")));
            }
        } else {
            this.activity.overridePendingTransition(this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(ObjectStringResolver.resolve((Object) ""), Pattern2.toText((Object) "")));
        }
    }
}
