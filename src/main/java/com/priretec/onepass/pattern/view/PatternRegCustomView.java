package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.util.AttributeSet;

import com.priretec.onepass.pattern.api.PatternDesign;

/**
 * The screen on which a user draws a new pattern to register it.
 * It shows the layout the app set in PatternDesign (or the bare pattern grid) and takes the pattern there.
 */
public class PatternRegCustomView extends PatternCustomView {
    public PatternRegCustomView(Context context, AttributeSet attrs) {
        super(context, attrs, 4, PatternDesign.getInstance(context).getRegLayout());
    }
}
