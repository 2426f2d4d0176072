package com.quarira.transkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** The input field's cursor: a bar, or the background image the keypad gives it. */
public class KeySeparatorView extends View {
    /** The cursor spans the field's height with the keypad's background image. */
    public boolean fullHeight;
    /** The cursor is the app's own image. */
    public boolean isCustomCursor;

    public KeySeparatorView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!fullHeight && !isCustomCursor) {
            canvas.drawColor(Color.DKGRAY);
        }
    }
}
