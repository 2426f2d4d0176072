package com.dalvebex.idcr;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Drawing helpers of the guide overlay.
 */
public class Util {
    private static final float TEXT_SIZE = 22f;

    private Util() {
    }

    /**
     * White bold text with a dark shadow, readable over the camera preview.
     */
    public static void setupTextPaintStyle(Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
        paint.setShadowLayer(1.5f, 0.5f, 0f, Color.BLACK);
    }

    /**
     * The rectangle of the given size centred on the point.
     */
    public static Rect rectGivenCenter(Point center, int width, int height) {
        int left = center.x - width / 2;
        int top = center.y - height / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
