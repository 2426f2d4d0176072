package com.taltelin.kpay.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taltelin.kpay.R;

/**
 * Dims the camera preview except for a clear, rounded frame in the middle where the card is held,
 * and outlines that frame in {@code cornerColor}.
 */
public class TransparentCenterView extends View {
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;
    private final RectF frame = new RectF();

    public TransparentCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransparentCenterView);
        corner.setColor(a.getColor(R.styleable.TransparentCenterView_cornerColor, Color.WHITE));
        cornerRadius = a.getDimension(R.styleable.TransparentCenterView_cornerRadius, 0f);
        a.recycle();
        dim.setColor(0x99000000);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(6f);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() * 0.85f;
        float h = w / 1.586f; // the sides of a payment card
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, clear);
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, corner);
    }
}
