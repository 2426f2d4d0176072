/*
 * Draws a camera-scan overlay: a translucent layer over the preview rectangle with a
 * rounded-rectangle hole at the guide rectangle. It uses the config's detect color while the
 * scanner runs and has found a card, and the default color otherwise. setCameraPreviewRect has to
 * come before setGuideInfo, because only then does setGuideInfo build the overlay path through
 * initOverlayView, and onDraw draws nothing until both rectangles are set. setRecognizerResult
 * updates the flags that choose the color. The view also holds the captured card bitmap, cuts its
 * corners to a rounded shape, and reports where that bitmap sits when centred on the guide.
 */
package com.dalvebex.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalvebex.idcr.AndroidConfig;
import com.dalvebex.idcr.Util;

import java.util.Arrays;

@SuppressLint("ClickableViewAccessibility")
public class RectViewLayer extends View {

    protected static final float GUIDE_LINE_HEIGHT = 25;
    protected static final float CARD_NUMBER_MARKUP_FONT_SIZE = 22;
    protected static final float GUIDE_FONT_SIZE = 20;
    protected static final float CORNER_RADIUS_SIZE = 0.06666667f; // fraction of the bitmap height
    protected static final float GUIDE_LINE_PADDING = 5;
    protected static final int BUTTON_TOUCH_TOLERANCE = 20;
    protected static final int GUIDE_STROKE_WIDTH = 10;

    private GradientDrawable mGradientDrawable;

    protected Rect mRectViewGuide;

    protected int mRotation;
    protected String scanInstructions;

    protected Bitmap mBitmap;

    private final Paint mTextPaint;
    private final Paint mCardNumberPaint;
    protected Paint mGuidePaint;

    private final Paint mLockedBackgroundPaint;
    private Path mLockedBackgroundPath;

    /**
     * Indexed by rotation/90 mod 4: 0 gives TOP_BOTTOM, 90 LEFT_RIGHT, 180 BOTTOM_TOP and 270
     * RIGHT_LEFT.
     */
    protected final static GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS = {GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.RIGHT_LEFT,};

    private static final String TAG = "RectViewLayer";
    /**
     * Set in the constructor to density/1.5, so 1.0 on a 1.5-density screen and 2.0 on a
     * 3.0-density screen.
     */
    protected float mScale = 1;

    private boolean isCardDetected = false;             // card found or not found

    private boolean isScannerStarted = false; // is Scanner started or not

    protected int mRotationFlip = 1; // Used to translate guide dims from screen to scanner coordinates
    protected AndroidConfig mConfig;
    protected Rect mCameraPreviewRect;
    private final Paint mCardEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused by decorateBitmap while card bitmaps keep the same size, and reallocated when the
     * size changes.
     */
    Bitmap maskBitmap = null;

    public RectViewLayer(Context context, AttributeSet attrs, AndroidConfig config) {
        super(context, attrs);
        mScale = getResources().getDisplayMetrics().density / 1.5f;
        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mConfig = config;
        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        // Starting color only; onDraw sets a config color on every draw.
        mLockedBackgroundPaint.setColor(0xbbFFFFFF);
        scanInstructions = null;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mCardNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Util.setupTextPaintStyle(mCardNumberPaint);

    }

    /**
     * Keeps card pixels only inside a round rectangle inset 2 px from each edge, since DST_IN
     * keeps the destination only where the mask is opaque; the corners and border become
     * transparent. Radius is height × CORNER_RADIUS_SIZE, e.g. 300 px tall gives 20 px. mBitmap
     * must be mutable, because it is drawn into through a Canvas.
     */
    private void decorateBitmap() {

        RectF rect = new RectF(2, 2, mBitmap.getWidth() - 2, mBitmap.getHeight() - 2);
        float radius = mBitmap.getHeight() * CORNER_RADIUS_SIZE;
        // create bitmap 'mask'
        if (maskBitmap == null || maskBitmap.getWidth() != mBitmap.getWidth() || maskBitmap.getHeight() != mBitmap.getHeight())
            maskBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskedCanvas = new Canvas(maskBitmap);
        maskedCanvas.drawColor(0x00000000);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xFF000000);
        maskPaint.setStyle(Paint.Style.FILL);

        maskedCanvas.drawRoundRect(rect, radius, radius, maskPaint);

        Paint cardPaint = new Paint();
        cardPaint.setFilterBitmap(false);
        Canvas internalCanvas = new Canvas(mBitmap);
        cardPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        internalCanvas.drawBitmap(maskBitmap, 0, 0, cardPaint);  //draw mask at left 0 top 0

        cardPaint.setXfermode(null);
        //end of mask
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    protected Rect getCameraPreviewRect() {
        return this.mCameraPreviewRect;
    }

    /**
     * Returns null when no bitmap is set or it has been recycled, which setBitmap does to the
     * previous one.
     */
    public Bitmap getCardImage() {
        if (mBitmap != null && ! mBitmap.isRecycled())
            return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        else
            return null;
    }

    /**
     * Left edge that centres the card on the guide, e.g. guide centerX 540 and width 400 give 340;
     * needs both the guide and the bitmap set.
     */
    public int getCardX() {
        return mRectViewGuide.centerX() - mBitmap.getWidth() / 2;
    }

    public int getCardY() {
        return mRectViewGuide.centerY() - mBitmap.getHeight() / 2;
    }

    /**
     * Returns the current guide whatever src is.
     */
    public Rect getGuideRect(Rect src) {
        return mRectViewGuide;
    }

    /**
     * Generate layers, according to mRotation
     *
     */

    protected void initOverlayView(Rect guide, Rect pc, int rotation)
    {
        // Uses the mRotation field set by setGuideInfo, e.g. 270 gives index 3 and RIGHT_LEFT.
        mGradientDrawable = new GradientDrawable(GRADIENT_ORIENTATIONS[(mRotation/90) % 4], new int[] {
                Color.WHITE, Color.BLACK});
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mGradientDrawable.setBounds(mRectViewGuide);
        mGradientDrawable.setAlpha(0x32);

        // Generate cutout positive shape
        mLockedBackgroundPath = new Path();
        // With even-odd filling, the guide's round rect lies inside the preview rect, so it is
        // covered twice and left unfilled, which makes the cut-out where the card shows.
        mLockedBackgroundPath.setFillType(Path.FillType.EVEN_ODD);
        mLockedBackgroundPath.addRect(new RectF(mCameraPreviewRect), Path.Direction.CW);
        // Add round rect
        float r = 50.0f;
        // Eight values, an x and a y radius for each of the four corners, all 50 px.
        float radii[] = new float[8];
        Arrays.fill(radii, r);
        mLockedBackgroundPath.addRoundRect(new RectF(mRectViewGuide), radii, Path.Direction.CW);
        mLockedBackgroundPath.close();
    }

    public void onDraw(Canvas canvas) {
        int type = mConfig.scannerType.value();

        // The two rectangles arrive through separate setters, so no overlay is drawn until both
        // have been given.
        if (mRectViewGuide == null || mCameraPreviewRect == null)
            return;

        boolean isRepeat = false;

        // Only show if the scanner is running and has detected a card.
        if (this.isScannerStarted && this.isCardDetected) {
            this.mLockedBackgroundPaint.setColor( mConfig.guideBackgroundColorDetect);
            isRepeat = true;
        } else {
            this.mLockedBackgroundPaint.setColor( mConfig.guideBackgroundColorDefault);
        }

        this.onDrawCanvas(canvas, mRectViewGuide, mCameraPreviewRect, isRepeat, type);
    }

    /**
     * save and restore bracket the drawing; the path drawn is the one from the last
     * initOverlayView.
     */
    protected void onDrawCanvas(Canvas canvas, Rect guide, Rect pc, boolean isRepeat, int type) {
        canvas.save();

        // Draw out-of-region cutout
        canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);

        // Generate Guide Line
        mGuidePaint.clearShadowLayer();
        mGuidePaint.setStyle(Paint.Style.FILL);
        mGuidePaint.setColor(mConfig.guideColor);

        canvas.restore();
    }

    /**
     * Always returns false, so the view never consumes a touch; later events of the same gesture
     * are not delivered to it and go to the views beneath.
     */
    public boolean onTouchEvent(MotionEvent event) {

        try {
            final int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {

                    Point point = new Point((int) event.getX(), (int) event.getY());
                    Util.rectGivenCenter(point, BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);

                    break;
                }
            }

        } catch (final NullPointerException e) {
            Log.e(TAG, "NullPointerException caught in onTouchEvent method");
        }
        return false;
    }

    /**
     * Recycles the previous bitmap before replacing it, so a caller must not keep using a bitmap
     * it handed in earlier; the new bitmap is masked in place, which changes the caller's pixels.
     */
    public void setBitmap(Bitmap bitmap) {


        if (mBitmap != null) {
            mBitmap.recycle();
        }
        this.mBitmap = bitmap;

        if(mBitmap != null) {
            decorateBitmap();
        }

    }

    public void setCameraPreviewRect(Rect pc)
    {
        this.mCameraPreviewRect = pc;
    }

    public void setGuideInfo(Rect guide, int r)
    {
        this.mRotation = r;
        this.mRectViewGuide = guide;
        invalidate();

        // -1 for 90° and 270°, where width and height swap between screen and scanner, and 1 for
        // 0° and 180°.
        mRotationFlip = (mRotation % 180 != 0) ? -1 : 1;

        // Without a preview rect the overlay path is not rebuilt, so setCameraPreviewRect must be
        // called first.
        if (mCameraPreviewRect != null)
            initOverlayView(guide, mCameraPreviewRect, r);

    }

    /**
     * small sets isCardDetected; a redraw is requested only when recognizerState is true, and
     * postInvalidate may be called from any thread.
     */
    public void setRecognizerResult(boolean recognizerState, boolean small) {
        this.isScannerStarted = recognizerState;
        if(recognizerState) {
            postInvalidate();
        }
        this.isCardDetected = small;
    }
}
