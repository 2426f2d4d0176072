/*
 * Runnable that makes the custom view's hideableView invisible (4 is View.INVISIBLE, which keeps
 * its layout space) when it runs.
 */
package com.priretec.onepass.pattern.view;

class PatternHideTask implements Runnable {
    final PatternCustomView customView;

    PatternHideTask(PatternCustomView customView) {
        this.customView = customView;
    }

    @Override
    public void run() {
        this.customView.hideableView.setVisibility(4);
    }
}
