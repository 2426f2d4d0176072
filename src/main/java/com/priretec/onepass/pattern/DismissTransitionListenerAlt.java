/*
 * Works like DismissTransitionListener: it closes PatternAuthActivity when a dialog is dismissed
 * and sets an exit animation chosen by the design's dialog animation style. The difference is that
 * resource names come from PatternDbManager.decodeText instead of ObjectStringResolver.resolve.
 * The style is matched against PatternDesign's BOTTOM, TOP, LEFT and RIGHT constants, and each
 * matched branch passes two looked-up ids to overridePendingTransition.
 */
package com.priretec.onepass.pattern;

import android.content.DialogInterface;

import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.core.PatternDbManager;
import com.priretec.onepass.pattern.data.Pattern2;

/**
 * Set as a dialog's dismiss listener and holds the activity it finishes.
 */
class DismissTransitionListenerAlt implements DialogInterface.OnDismissListener {
    final PatternAuthActivity activity;

    DismissTransitionListenerAlt(PatternAuthActivity patternAuthActivity) {
        this.activity = patternAuthActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is finished first so that the later overridePendingTransition call applies
        // to this exit transition.
        this.activity.finish();
        int transitionType = this.activity.patternDesign.getDialogAnimationStyle();
        // Any style value other than the four constants skips every branch, so no override is
        // made.
        if (transitionType != PatternDesign.BOTTOM) {
            if (transitionType != PatternDesign.TOP) {
                if (transitionType == PatternDesign.LEFT) {
                    // The first argument is the enter animation id and the second the exit
                    // animation id; each is found by a name from decodeText and a type from
                    // Pattern2.toText.
                    this.activity.overridePendingTransition(this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
                } else if (transitionType == PatternDesign.RIGHT) {
                    this.activity.overridePendingTransition(this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
                }
            } else {
                this.activity.overridePendingTransition(this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
            }
        } else {
            this.activity.overridePendingTransition(this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
        }
    }
}
