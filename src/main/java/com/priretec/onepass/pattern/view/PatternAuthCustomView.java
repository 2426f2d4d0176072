package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The screen on which a user draws the pattern to log in.
 * Here it is only the view that the app's layouts hold; the authenticator gives it its behaviour.
 */
public class PatternAuthCustomView extends FrameLayout {
    public PatternAuthCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
