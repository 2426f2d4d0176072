/*
 * Hosts one SurfaceView child and positions it to show a preview of fixed size inside this group.
 * onLayout places it either center-cropped to fill the whole group (full-screen mode) or fitted to
 * the group's width and centered vertically. getGuideScale repeats the full-screen math against
 * the display size and reports how much of the scaled preview stays visible. Both paths read the
 * preview size and the orientation value held here, and both write guide_scale, which
 * getGuideScale returns.
 */
package com.dalvebex.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Surfaceview extends ViewGroup {

    private static final String              TAG                = Surfaceview.class.getSimpleName();
    SurfaceView mSurfaceView;
    /**
     * Chooses between the cover-and-crop layout and the fit-width layout in onLayout, and whether
     * getGuideScale recomputes anything; set it before layout runs.
     */
    boolean                  fullScreenMode     = false;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mOrientation;
    private Context          mContext;
    /**
     * Stays -1 until a layout or getGuideScale call sets it; the fit-width layout always sets it
     * to 1.
     */
    private float guide_scale = -1;

    /**
     * The width and height arguments are stored swapped, so mPreviewWidth holds the height
     * argument and mPreviewHeight the width.
     */
    public Surfaceview(Context context, AttributeSet attrs, int width, int height, int orientation) {
        super(context, attrs);

        mPreviewWidth = height; // 뒤집었음.
        mPreviewHeight = width;
        mOrientation = orientation;
        mContext = context;
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView);
    }


    public void configFullScreen(boolean fullScreen) {
        fullScreenMode = fullScreen;
    }

    /**
     * Outside full-screen mode this only returns the value left by the last onLayout. In
     * full-screen mode it also moves the surface to the cover layout for the display size.
     */
    public float getGuideScale() {
        if(fullScreenMode) {
            WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wManager.getDefaultDisplay();
            int orientation = mOrientation + display.getRotation();

            int width = display.getWidth();
            int height = display.getHeight();

            int previewHeight = mPreviewHeight;
            int previewWidth = mPreviewWidth;

            // When mOrientation plus the display rotation is even, the stored width and height are
            // swapped before scaling; when odd, they are used as stored.
            if ((orientation & 1) != 1) {
                int tmp = previewWidth;
                previewWidth = previewHeight;
                previewHeight = tmp;
            }

            // previewWidth and previewHeight here 's width and height of preview size and
            float scaleW = width / (float) previewWidth;
            float scaleH = (height) / (float) previewHeight;
            // Taking the larger factor makes the preview cover both axes, so one axis overflows.
            // Example: display 1080x2160, preview 720x1280 gives 1.5 and 1.6875; the scale is
            // 1.6875, giving 1215x2160 and offsetX (1080-1215)/2 = -67.
            float scale = Math.max(scaleW, scaleH);

            int scaledPreviewWidth = Math.round(previewWidth * scale);
            int scaledPreviewHeight = Math.round(previewHeight * scale);

            int offsetX = (width - scaledPreviewWidth) / 2;
            int offsetY = (height - scaledPreviewHeight) / 2;

            mSurfaceView.layout(offsetX, offsetY, offsetX + scaledPreviewWidth, offsetY + scaledPreviewHeight);

            // Keeps the visible fraction of the overflowing axis; in the example above that is
            // 1080/1215, about 0.89. If neither axis overflows, the previous value is kept.
            if(offsetX < 0 && (scaledPreviewWidth > width)) {
                guide_scale = width / (float)scaledPreviewWidth;
            }
            else if(offsetY < 0 && (scaledPreviewHeight > height)) {
                guide_scale = height / (float)scaledPreviewHeight;
                // The height-overflow ratio is floored at 0.8; the width branch has no floor.
                if(guide_scale < 0.8) guide_scale = 0.8f;
            }
        }
        return guide_scale;
    }

    public SurfaceHolder getSurfaceHolder() {
        return getSurfaceView().getHolder();
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(255, 255, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Works only when the bounds changed and the child exists, so repeated layouts with the
        // same bounds keep the current placement and guide_scale.
        if (changed && getChildCount() > 0) {
            final int width = r - l;
            final int height = b - t;
            int previewHeight = mPreviewHeight;
            int previewWidth = mPreviewWidth;

            WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wManager.getDefaultDisplay();

            android.util.Log.i(TAG, "onLayout : " + width + " / " + height +  " : " + l +  ", " + t + ", " +  r + ", " + b + " : orientation = " + mOrientation + " : display orientatoin = " + display.getRotation());
            android.util.Log.i(TAG, "onLayout preview w/h = " + mPreviewWidth + " x " + mPreviewHeight);

            int orientation = mOrientation + display.getRotation();

            if (fullScreenMode) {
                if ((orientation & 1) != 1) {
                    int tmp = previewWidth;
                    previewWidth = previewHeight;
                    previewHeight = tmp;
                }

                // previewWidth and previewHeight here 's width and height of preview size and
                float scaleW = width / (float) previewWidth;
                float scaleH = height / (float) previewHeight;
                float scale = Math.max(scaleW, scaleH);

                int scaledPreviewWidth = Math.round(previewWidth * scale);
                int scaledPreviewHeight = Math.round(previewHeight * scale);

                int offsetX = (width - scaledPreviewWidth) / 2;
                int offsetY = (height - scaledPreviewHeight) / 2;

                int startX = offsetX;
                int startY = offsetY;
                // The right and bottom edges are the centered end points, so the surface is
                // centered and may extend past the group's bounds by the crop amount on each side.
                int endX = (width + scaledPreviewWidth) / 2;
                int endY = (height + scaledPreviewHeight) / 2;

                mSurfaceView.layout(startX, startY, endX, endY);

                // Only width overflow updates guide_scale here; height overflow leaves it as it
                // was.
                if(offsetX < 0 && (scaledPreviewWidth > width)) {
                    guide_scale = width / (float) scaledPreviewWidth;
                }
            } else {
                int startX = 0;
                int endX = width;
                int startY = 0;
                int endY = 0;

                // The fit-width path fills the width and scales the other side with integer math;
                // preview sides must be non-zero. Example: width 1080 with previewHeight 720 and
                // previewWidth 1280 gives 720*1080/1280 = 607, centered as (height-607)/2 to
                // (height+607)/2.
                if ((orientation & 1) == 1) {
                    int previewHeightScaled = (previewHeight * width) / previewWidth;

                    startY = (height - previewHeightScaled) / 2;
                    endY = (height + previewHeightScaled) / 2;
                } else {
                    int previewWidthScaled = (previewWidth * width) / previewHeight;

                    startY = (height - previewWidthScaled) / 2;
                    endY = (height + previewWidthScaled) / 2;
                }
                mSurfaceView.layout(startX, startY, endX, endY);
                // Nothing is cropped in this layout, so the whole preview is visible.
                guide_scale = 1;
            }
        }


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent's specs allow, starting from the suggested minimum. The
        // child is never measured; its size comes only from the layout calls.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Takes effect at the next onLayout with changed bounds or at the next getGuideScale call; it
     * does not trigger a layout by itself.
     */
    public void setOrientationInfo(int degree) {
        mOrientation = degree;
    }


}
