package com.priretec.onepass.pattern;

import android.content.DialogInterface;

import com.priretec.onepass.pattern.core.PatternDbManager;
import com.priretec.onepass.pattern.data.Pattern2;

class DismissTransitionListenerAlt implements DialogInterface.OnDismissListener {
    final PatternAuthActivity activity;

    DismissTransitionListenerAlt(PatternAuthActivity patternAuthActivity) {
        this.activity = patternAuthActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
        int transitionType = this.activity.patternDesign.getDialogAnimationStyle();
        if (transitionType != 0) {
            if (transitionType != 1) {
                if (transitionType == 2) {
                    PatternAuthActivity patternAuthActivity = this.activity;
                    patternAuthActivity.overridePendingTransition(patternAuthActivity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
                } else if (transitionType == 3) {
                    PatternAuthActivity patternAuthActivity2 = this.activity;
                    patternAuthActivity2.overridePendingTransition(patternAuthActivity2.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
                }
            } else {
                PatternAuthActivity patternAuthActivity3 = this.activity;
                patternAuthActivity3.overridePendingTransition(patternAuthActivity3.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
            }
        } else {
            PatternAuthActivity patternAuthActivity4 = this.activity;
            patternAuthActivity4.overridePendingTransition(patternAuthActivity4.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")), this.activity.getResourceId(PatternDbManager.decodeText((Object) ""), Pattern2.toText((Object) "")));
        }
    }
}
