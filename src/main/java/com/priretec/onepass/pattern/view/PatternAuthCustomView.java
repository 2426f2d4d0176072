package com.priretec.onepass.pattern.view;

import android.content.Context;
import android.util.AttributeSet;

import com.priretec.onepass.pattern.api.PatternDesign;

/**
 * The screen on which a user draws the pattern to log in.
 * It shows the layout the app set in PatternDesign (or the bare pattern grid) and takes the pattern there.
 */
public class PatternAuthCustomView extends PatternCustomView {
    public PatternAuthCustomView(Context context, AttributeSet attrs) {
        super(context, attrs, 5, PatternDesign.getInstance(context).getAuthLayout());
    }
}
