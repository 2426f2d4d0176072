package com.priretec.onepass.pattern;

import android.view.View;
import android.view.WindowInsets;

/** 화면 가장자리까지 그릴 때 시스템 막대만큼 안쪽으로 */
class InsetsApplyListener implements View.OnApplyWindowInsetsListener {
    final PatternAuthActivity activity;

    InsetsApplyListener(PatternAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
