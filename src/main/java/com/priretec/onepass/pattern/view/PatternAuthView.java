package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pattern grid a user draws on. Here it is only the view that the app's layouts hold; the
 * authenticator gives it its behaviour.
 */
public class PatternAuthView extends View {
    public PatternAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
