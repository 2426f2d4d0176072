package com.quarira.transkey;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** The screen's measures that the keypads are laid out by (designed for 480 x 800 pixels). */
public class KeypadLayoutHelper {
    /** The screen's diagonal in whole inches. */
    public int screenSizeClass;
    /** The keypad's height in pixels, once laid out. */
    public int keypadHeight;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;
    private float density;
    private boolean portrait;
    private boolean extraLarge;

    public void init(Context context) {
        this.context = context;
    }

    public void loadMetrics() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
        density = dm.density;
        portrait = config.orientation != Configuration.ORIENTATION_LANDSCAPE;
        extraLarge = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        screenSizeClass = (int) (Math.hypot(screenWidth, screenHeight) / densityDpi);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenDensityUnit() {
        return densityDpi;
    }

    public float getDensity() {
        return density;
    }

    public float getDensityFactor() {
        return density;
    }

    /** The keypad's scale against its 480 (portrait) or 800 (landscape) pixel wide design. */
    public float getScaleFactor() {
        return screenWidth / (portrait ? 480.0f : 800.0f);
    }

    /** The padding at each side of the keypad, 10 dp. */
    public float getLayoutPadding() {
        return 10.0f * density;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public boolean isExtraLargeScreen() {
        return extraLarge;
    }
}
