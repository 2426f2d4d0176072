package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The screen on which a user draws a new pattern to register it.
 * Here it is only the view that the app's layouts hold; the authenticator gives it its behaviour.
 */
public class PatternRegCustomView extends FrameLayout {
    public PatternRegCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
