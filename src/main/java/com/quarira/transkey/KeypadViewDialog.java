/*
 * Builds an on-screen keypad as a RelativeLayout. initLayout turns the key table for the chosen
 * keypad type into a buffer of encoded characters and mixes in blank keys, either at random or at
 * the positions of a buffer passed in. It then inflates the keyboard layout and calls layoutKeys
 * before buildKeyRowsLegacy, because scaleX, the gaps and the column edges that layoutKeys sets
 * size and place every key. buildKeyRowsLegacy adds KeyButton views to four key rows and a bottom
 * row of function keys, and placeKey records each character key's rectangle in keyButtons.
 * onInterceptTouchEvent checks touches against those rectangles to highlight keys, and taps and
 * slides reach the IKeypadActionListener through onKey.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.pbkdf.PbkdfSpec;
import com.quarira.transkey.util.Dlog;
import com.quarira.transkey.util.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements both click and touch listeners: character keys get this object as both, blank keys
 * only as touch listener, and function keys only as click listener. onTouch always returns false,
 * so a key's own press and click handling still runs.
 */
public class KeypadViewDialog extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * Function keys use negative codes, and both background helpers return early for any code
     * below zero. Character keys are created with their non-negative running position instead.
     */
    public static final int KEY_HIDE = -1;
    public static final int KEY_ALT = -7;
    public static final int KEY_SHIFT = -6;
    public static final int KEY_NUMERIC = -5;
    public static final int KEY_DONE = -4;
    public static final int KEY_SYMBOL = -3;
    public static final int KEY_CLEAR = -2;
    public static final int KEY_SPACE = -9;
    public static final int KEY_CAPS = -8;
    public static final int KEY_ENTER = -10;
    private static final String emptyLabel = "";
    private static final String emptyHint = "";
    /**
     * Resource names of the row views: indexes 0 to 3 name the four character rows, and index 4
     * names the bottom row that holds the function keys.
     */
    static final String[] keyboardTypeNames =
            {Dlog.decodeString(""), PbkdfSpec.decodeString(""),
                    Dlog.decodeString(""),
                    PbkdfSpec.decodeString(""), Dlog.decodeString("")};

    /**
     * Encoded key values, one table per keypad type: 4 uses LOWER, 5 UPPER, 6 SYMBOL, 7 DIGIT, 8
     * EXTRA and 9 NUMPAD. initLayout appends each value cast to char, and buildKeyRowsLegacy
     * decodes it with TransKeyCipher.DEC_WORD.
     */
    private static int[] ROW_KEYS_LOWER = {
    };
    private static int[] ROW_KEYS_UPPER = {
    };
    private static int[] ROW_KEYS_SYMBOL = {
    };
    private static int[] ROW_KEYS_DIGIT = {
    };
    private static int[] ROW_KEYS_EXTRA = {
    };
    private static int[] ROW_KEYS_NUMPAD = {
    };
    /**
     * Drawable names for blank keys: keypad type 4 uses the primary one and all other types use
     * the secondary one. loadKeyBackground treats the secondary name specially and gives it one
     * image for both pressed and released states.
     */
    static String spaceLabelPrimary = "";
    static String spaceLabelSecondary = "";
    /**
     * Indexes into KEY_PREFIXES; a prefix followed by a number forms a drawable name, for example
     * the NUMPAD prefix plus a layout image number for a function key.
     */
    static int ROW_INDEX_LOWER = 0;
    static int ROW_INDEX_UPPER = 1;
    static int ROW_INDEX_SYMBOL = 2;
    static int ROW_INDEX_DIGIT = 3;
    static int ROW_INDEX_EXTRA = 4;
    static int ROW_INDEX_NUMPAD = 5;
    static int ROW_INDEX_SPECIAL = 6;
    static String[] KEY_PREFIXES = {PbkdfSpec.decodeString(""),
            Dlog.decodeString(""),
            PbkdfSpec.decodeString(""), Dlog.decodeString(""),
            PbkdfSpec.decodeString(""), Dlog.decodeString(""),
            PbkdfSpec.decodeString("")};
    static int[] ROW_SIZES = {
            ROW_KEYS_UPPER.length,
            ROW_KEYS_SYMBOL.length,
            ROW_KEYS_DIGIT.length,
            ROW_KEYS_EXTRA.length,
            ROW_KEYS_NUMPAD.length
    };
    /**
     * Pairs of {image number, key code} for the function keys. The first two entries, shift and
     * caps, are drawn in the fourth character row. The bottom row starts after them, so with two
     * keys placed it begins at {3, KEY_HIDE}.
     */
    static final int[][] LAYOUT_PRIMARY = {{1, KEY_SHIFT}, {0, KEY_CAPS}, {3, KEY_HIDE},
            {2, KEY_CLEAR}, {4, KEY_DONE}, {9, KEY_ENTER}, {5, KEY_NUMERIC}};
    /**
     * Used for keypad type 9; it matches LAYOUT_PRIMARY except that a symbol key with image 7
     * replaces the clear key.
     */
    static final int[][] LAYOUT_SECONDARY = {{1, KEY_SHIFT}, {0, KEY_CAPS}, {3, KEY_HIDE},
            {7, KEY_SYMBOL},
            {4, KEY_DONE}, {9, KEY_ENTER}, {5, KEY_NUMERIC}};
    /**
     * Used for keypad type 4, which gets no bottom row: the bottom-row loop never runs for a
     * zero-length table.
     */
    static final int[][] LAYOUT_EMPTY = {};
    /**
     * Selects the key table (4 to 9). Type 4 also switches to a four-column grid, its own
     * backgrounds and only three rows, and type 9 to the secondary layout and blanked characters.
     */
    public int keypadType;
    /**
     * The key under the finger at ACTION_DOWN; at ACTION_UP it is compared with the key under the
     * release point to tell a tap from a slide.
     */
    protected KeyButton touchStartKey;
    /**
     * Encoded key characters in placement order, row after row, where each ' ' stands for a blank
     * key occupying one column.
     */
    StringBuffer keyLabelBuffer;
    IKeypadActionListener actionListener;
    Context appContext;
    Resources appResources;
    String packageName;
    LayoutInflater inflater;
    KeypadLayoutHelper layoutHelper;
    View keypadView;
    /**
     * Maps a 1-based column number to the pixel position of that column's right edge, filled by
     * layoutKeys and read by snapToColumn.
     */
    Map<Integer, Integer> keyRects;
    /**
     * Character keys keyed by their decoded character value; placeKey fills it and findKeyAt
     * searches it, so blank and function keys never appear here.
     */
    Map<Integer, Object> keyButtons = new HashMap<Integer, Object>();
    /**
     * Scaled size of one character key, taken once from the first placed key's image and then
     * reused for every key.
     */
    int keyTextWidth = 0;
    int keyTextHeight = 0;
    /**
     * Scaled width of the wide key at the start of the fourth row, which placeKey uses to decide
     * how many columns that key covers.
     */
    int totalRowWidth = 0;
    int touchX = 0;
    int touchY = 0;
    /**
     * keyId of the currently highlighted key, kept so repeated move events over the same key do
     * not redraw it; 0 means none.
     */
    int pressedGroup = 0;
    int pressedKeyValue = 0;
    /**
     * Set once the finger is over a different key (or none) than at ACTION_DOWN, so the release is
     * handled as a slide.
     */
    protected boolean touchMoved;
    boolean soundDisabled = false;
    /**
     * When true, the clear key gets no pressed image and keeps its released image while pressed.
     */
    boolean clearHidden;
    boolean useAltLabels;
    /**
     * Stored from the constructor arguments; within this class the random placement in
     * addRandomSpaces happens whenever no label buffer is passed, whatever this flag is.
     */
    boolean shuffleEnabled = false;
    private boolean keyboardEnabled = true;
    /**
     * Characters drawn as blank keys on keypad type 9, copied from TransKeyDialog.dummyString when
     * the rows are built.
     */
    private String secureCharSet = "";
    /**
     * Counts of blanked characters by key position: 0 to 8, 9 to 18, 19 to 27 and 28 to 31.
     */
    private int[] secureCharCounts = new int[4];
    int keyBaseMargin = 0;
    /**
     * After layoutKeys, marginRightPx, keyRowGap, rightMarginPx and rowStepX all hold the same
     * rounded gap of scaleX times 4, while marginLeftPx stays 4.
     */
    int rowStepX = 0;
    int rightMarginPx = 0;
    int marginRightPx = 0;
    int marginLeftPx = 0;
    int keyRowGap = 0;
    int keyboardTop = 0;
    /**
     * Screen width divided by 480 in portrait or 800 in landscape; getKeyPadding returns it.
     */
    private float scaleRatio = 0.0F;
    /**
     * Total pixel width of one key row including margins; getScaleRatio returns it.
     */
    private float keyboardWidth = 0.0F;
    /**
     * Factor from a drawable's intrinsic size to on-screen pixels, set by layoutKeys.
     */
    float scaleX = 0.0F;
    float density = 1.0F;
    float scaleFactor = 0.0F;
    int screenWidthPx = 0;
    int screenDensityUnit = 0;
    // number of random blank keys inserted between the keys
    int keyPadding = 4;
    /**
     * When 1, character keys get a state-list background and onInterceptTouchEvent leaves touches
     * to the default handling without manual highlighting.
     */
    int backgroundStyle = 0;
    /**
     * Background drawable ids resolved by loadResourceIds; getIdentifier yields 0 for a name that
     * does not exist.
     */
    private int idRowBottom;
    private int idRowMiddle;
    private int idRowSpecial;
    private int idRowExtra;
    private int idRowExtraPressed;
    private final int maxKeysPerRow = 11;
    private final int keyRowsSmall = 4;
    private final int keyRowsLarge = 4;
    private final int keyColumnsDefault = 4;
    private final int keyMaxRows = 10;
    /**
     * Extra space below the fourth row, capped at 50 by applyMargins; placeKey also adds it to the
     * y position of rows beyond the fourth.
     */
    int extraBottomMargin;
    private final float baseWidth = 480.0F;
    private final float baseHeight = 800.0F;
    /**
     * The key currently drawn in its selected background; cleared on release and on click.
     */
    private KeyButton focusedKey = null;
    private int keyMarginTop;
    private int keyMarginBottom;
    /**
     * When true, character keys get spoken descriptions from decodeLabel, and the done key gets
     * its own description.
     */
    private boolean compactLabels;
    private boolean pressFeedback;
    /**
     * Selects a suffix variant (1 to 14) for certain bottom-row images; the variant is used only
     * if a drawable with that name exists.
     */
    int labelMode;
    /**
     * Requested keypad width in pixels; layoutKeys replaces 0 or any value wider than the screen
     * with the screen width.
     */
    int keypadWidthHint;
    /**
     * When true, the bottom-row table is built from an insertion-ordered map instead of the static
     * LAYOUT_* arrays.
     */
    private boolean customLayout;

    /**
     * Full constructor. Passing no label buffer to initLayout makes the blank keys random.
     */
    public KeypadViewDialog(Context context, int keypadType, int keyPadding, int keyBaseMargin,
                            boolean shuffle, int extraBottomMargin, int keyMarginTop,
                            int keyMarginBottom, boolean clearHidden, int keypadWidthHint,
                            boolean noSound, int backgroundStyle, boolean compactLabels,
                            boolean pressFeedback, boolean useAltLabels, int labelMode,
                            boolean customLayout) {

        super(context);
        this.extraBottomMargin = extraBottomMargin;
        this.clearHidden = clearHidden;
        this.keyMarginTop = keyMarginTop;
        this.keyMarginBottom = keyMarginBottom;
        this.compactLabels = compactLabels;
        this.pressFeedback = pressFeedback;
        this.labelMode = labelMode;
        this.useAltLabels = useAltLabels;
        this.keypadWidthHint = keypadWidthHint;
        this.customLayout = customLayout;
        // The fields must be assigned before this call because initLayout builds every key at once
        // and reads them, for example customLayout, clearHidden and keypadWidthHint.
        initLayout(keypadType, keyPadding, null, keyBaseMargin, shuffle, noSound, backgroundStyle);
    }

    /**
     * Variant with no extra bottom margin, a clear key that keeps its pressed image, no
     * alternative labels and the static layout tables, with random blank keys.
     */
    public KeypadViewDialog(Context context, int keypadType, int keyPadding, int keyBaseMargin,
                            boolean shuffle, int keypadWidthHint, boolean noSound,
                            int backgroundStyle, int keyMarginTop, int keyMarginBottom,
                            boolean compactLabels, boolean pressFeedback, int labelMode) {
        super(context);
        this.extraBottomMargin = 0;
        this.clearHidden = false;
        this.useAltLabels = false;
        this.customLayout = false;
        this.keypadWidthHint = keypadWidthHint;
        this.keyMarginTop = keyMarginTop;
        this.keyMarginBottom = keyMarginBottom;
        this.compactLabels = compactLabels;
        this.pressFeedback = pressFeedback;
        this.labelMode = labelMode;
        initLayout(keypadType, keyPadding, null, keyBaseMargin, shuffle, noSound,
                backgroundStyle);
    }

    /**
     * Variant that takes an earlier label buffer and repeats its blank positions, so the rebuilt
     * keypad gets blanks at the same indexes; spoken labels and label mode are off.
     */
    public KeypadViewDialog(Context context, int keypadType, int keyPadding,
                            StringBuffer keyLabelBuffer, int keyBaseMargin, boolean shuffle,
                            int extraBottomMargin, int keyMarginTop, boolean clearHidden,
                            int keypadWidthHint, boolean noSound, int backgroundStyle,
                            boolean customLayout) {
        super(context);
        this.keyMarginBottom = 0;
        this.compactLabels = false;
        this.pressFeedback = false;
        this.useAltLabels = false;
        this.labelMode = 0;
        this.extraBottomMargin = extraBottomMargin;
        this.clearHidden = clearHidden;
        this.keyMarginTop = keyMarginTop;
        this.keypadWidthHint = keypadWidthHint;
        this.customLayout = customLayout;
        initLayout(keypadType, keyPadding, keyLabelBuffer, keyBaseMargin, shuffle, noSound,
                backgroundStyle);
    }

    /**
     * Variant with a previous label buffer and no top, bottom or extra margins.
     */
    public KeypadViewDialog(Context context, int keypadType, int keyPadding,
                            StringBuffer keyLabelBuffer, int keyBaseMargin, boolean shuffle,
                            int keypadWidthHint, boolean noSound, int backgroundStyle,
                            boolean customLayout) {
        super(context);
        this.extraBottomMargin = 0;
        this.keyMarginTop = 0;
        this.keyMarginBottom = 0;
        this.compactLabels = false;
        this.pressFeedback = false;
        this.clearHidden = false;
        this.useAltLabels = false;
        this.labelMode = 0;
        this.keypadWidthHint = keypadWidthHint;
        this.customLayout = customLayout;
        initLayout(keypadType, keyPadding, keyLabelBuffer, keyBaseMargin, shuffle, noSound,
                backgroundStyle);
    }

    /**
     * Returns the column edge nearest to pixelX among the edges it checks. The first edge at or
     * beyond pixelX is compared with the edge before it, and ties go to the earlier edge. Example
     * with edges 84 and 176: pixelX 150 gives 176 (26 less than 66), and pixelX 50 gives 84
     * because column 1 has no earlier edge. A width past every checked edge, or a call before
     * layoutKeys, returns pixelX unchanged.
     */
    private int snapToColumn(int pixelX) {

        if (this.keyRects != null) {
            // snap to nearest edge
            for (int col = 1; col < keyRects.size(); col++) {
                if ((keyRects.get(col) != null) && (keyRects.get(col) >= pixelX)) {
                    return (col == 1) ? keyRects.get(col) :
                            (keyRects.get(col) - pixelX < pixelX - keyRects.get(col - 1)) ?
                                    keyRects.get(col) : keyRects.get(col - 1);
                }
            }
        }

        return pixelX;
    }

    /**
     * Returns a new ARGB bitmap of the same size with corners of the given radius made
     * transparent; the input bitmap is only read.
     */
    static public Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
        Bitmap roundedCornersBitmap =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedCornersBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        // SRC_IN keeps the source pixels only where the opaque rounded rectangle was painted, so
        // the color matters only for its alpha, and the corners outside the rectangle stay empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundedCornersBitmap;
    }

    /**
     * Sets a key's images from drawable names: the first name is shown when not pressed and the
     * second when pressed. Returns the unscaled intrinsic size of the first image, which callers
     * multiply by scaleX. Any exception, including a name with no drawable since getDrawable
     * throws Resources.NotFoundException for id 0, is logged and yields an empty rectangle, so
     * that key gets zero size.
     */
    private Rect loadKeyBackground(KeyButton aKey, String pressedImageName,
                                   String releaseImageName) {
        // Blank keys show the same image whether pressed or not.
        if (pressedImageName.equals(spaceLabelSecondary)) {
            releaseImageName = pressedImageName;
        }
        try {

            int releaseResId = appResources.getIdentifier(pressedImageName, Dlog.decodeString(""),
                    packageName);
            Drawable releaseImage = appResources.getDrawable(releaseResId);
            if (releaseImage == null) {
                return null;
            }
            // Character keys draw their glyph as the image and take the background from the row
            // resources, which loadResourceIds must already have resolved. Blank keys and function
            // keys use the state-list path below instead.
            if ((aKey.keyCode >= 0) && !pressedImageName.equals(spaceLabelSecondary)) {
                if (backgroundStyle == 1) {
                    applyKeyBackground(aKey);
                } else {
                    setKeyBackgroundState(aKey, false);
                }
                aKey.setImageDrawable(releaseImage);
            } else {
                StateListDrawable listDrawable = new StateListDrawable();
                int pressedResId =
                        appResources.getIdentifier(releaseImageName, PbkdfSpec.decodeString(""),
                                packageName);
                Drawable pressedImage = appResources.getDrawable(pressedResId);
                if (releaseImage != null) {
                    listDrawable.addState(new int[]{-android.R.attr.state_pressed},
                            releaseImage);
                }
                // ignore clear key if hidden
                if (((clearHidden != true) || (aKey.keyCode != KEY_CLEAR)) &&
                        (pressedImage != null)) {
                    listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedImage);
                }
                aKey.setBackgroundDrawable(listDrawable);
            }

            return new Rect(0, 0, releaseImage.getIntrinsicWidth(), releaseImage.getIntrinsicHeight());

        } catch (Exception ex) {
            Logger.error("",
                    Dlog.decodeString("") + ex.toString());
            return new Rect(0, 0, 0, 0);
        }
    }

    /**
     * Decodes a drawable resource into a bitmap, rounds its corners with a 12 pixel radius and
     * wraps the result. The decoded bitmap is recycled because roundCorners drew a separate copy.
     */
    public static Drawable loadRoundedDrawable(Resources res, int iResId) {
        Bitmap keyBitmap = BitmapFactory.decodeResource(res, iResId);
        final float roundPx = 12;
        Drawable d = new BitmapDrawable(res, roundCorners(keyBitmap, roundPx));
        keyBitmap.recycle();
        return d;
    }

    /**
     * True only on keypad type 9 when the character occurs in secureCharSet; an empty set matches
     * nothing.
     */
    private Boolean isSecureChar(char keyChar) {
        if (secureCharSet == null) {
            return false;
        }
        if (keypadType != 9) {
            return false;
        }
        return secureCharSet.contains(Character.toString(keyChar));
    }

    // maps a key character to its spoken description, other text is returned unchanged
    private String decodeLabel(String encl) {
        // Compares the text with a fixed list of strings in order, and the first match picks a
        // label that is decoded before it is returned. Text that matches none is returned
        // unchanged and undecoded.
        String label;
        if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else if (encl.equals(Dlog.decodeString(""))) {
            label = "";
        } else {
            // The last fixed string is checked here: matching text is decoded like the other
            // matches, and anything else returns as is.
            if (!encl.equals(Dlog.decodeString(""))) {
                return encl;
            }
            label = "";
        }
        return PbkdfSpec.decodeString(label);
    }

    /**
     * Resolves the five background drawables once by name. It must run before applyKeyBackground
     * or setKeyBackgroundState read these ids, which buildKeyRowsLegacy ensures by calling it
     * before adding keys.
     */
    private void loadResourceIds() {
        this.idRowSpecial = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
        this.idRowBottom = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
        this.idRowMiddle = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
        this.idRowExtra = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
        this.idRowExtraPressed = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
    }

    private void initLayout(int keypadType, int keyPadding, StringBuffer keyLabelBuffer,
                            int keyBaseMargin, boolean shuffle, boolean noSound,
                            int backgroundStyle) {

        // The setup order matters: the buffer must be complete before any view is built, and
        // layoutKeys must set the scale and gaps before buildKeyRowsLegacy sizes the keys.
        int row = 0;

        this.keypadType = keypadType;
        this.keyPadding = keyPadding;
        //create and initialize key string buffer
        this.keyLabelBuffer = new StringBuffer(50);
        this.keyBaseMargin = keyBaseMargin;
        shuffleEnabled = shuffle;
        soundDisabled = noSound;
        this.backgroundStyle = backgroundStyle;
        // fill the buffer with the encoded key values of this keypad type
        switch (this.keypadType) {
            case 4:
                row = 0;
                while (row < ROW_KEYS_LOWER.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_LOWER[row++]);
                }
                break;
            case 5:
                row = 0;
                while (row < ROW_KEYS_UPPER.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_UPPER[row++]);
                }
                break;
            case 6:
                row = 0;
                while (row < ROW_KEYS_SYMBOL.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_SYMBOL[row++]);
                }
                break;
            case 7:
                row = 0;
                while (row < ROW_KEYS_DIGIT.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_DIGIT[row++]);
                }
                break;
            case 8:
                row = 0;
                while (row < ROW_KEYS_EXTRA.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_EXTRA[row++]);
                }
                break;
            case 9:
                row = 0;
                while (row < ROW_KEYS_NUMPAD.length) {
                    this.keyLabelBuffer.append((char) ROW_KEYS_NUMPAD[row++]);
                }
                break;
            // Any other keypad type leaves the buffer empty, so no character keys are built.
            default:
                break;
        }

        appContext = this.getContext();
        appResources = this.getResources();
        packageName = appContext.getPackageName();
        if (keyLabelBuffer == null) {
            // null buffer indicates caller wants random spaces
            addRandomSpaces();
        } else {
            // populate key string buffer (with old buffer)
            copySpaces(keyLabelBuffer, this.keyLabelBuffer);
        }
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT));
        // The keyboard layout is found by resource name and inflated without a parent, then added
        // as this view's only child. The row views that buildKeyRowsLegacy looks up live inside
        // it.
        int ikeyboardId = appResources.getIdentifier(Dlog.decodeString(""),
                PbkdfSpec.decodeString(""), packageName);
        inflater = (LayoutInflater) appContext
                .getSystemService(Dlog.decodeString(""));
        keypadView = inflater.inflate(ikeyboardId, null);
        this.addView(keypadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // measure the keyboard
        layoutKeys();

        // add the keys using the dimensions from layoutKeys()
        buildKeyRowsLegacy();
        // setup touch callbacks (i.e., onTouch() method)
        this.setOnTouchListener(this);
    }

    /**
     * Sets margins for a key at column child of row row. layoutRow is used for the wide function
     * keys of the fourth row, and layoutStd for character and blank keys. Every key gets a top
     * margin of keyRowGap plus keyMarginTop, and the first row also adds keyMarginBottom. The
     * first column starts at marginLeftPx, and other columns are separated by the common gap.
     */
    private void applyMargins(LinearLayout.LayoutParams layoutRow,
                              LinearLayout.LayoutParams layoutStd, int child, int row) {
        layoutStd.topMargin = keyRowGap + keyMarginTop;
        layoutStd.bottomMargin = 0;

        layoutRow.topMargin = keyRowGap + keyMarginTop;
        layoutRow.bottomMargin = 0;
        if (row == 0) {
            layoutStd.topMargin = layoutStd.topMargin + keyMarginBottom;
        }
        if (child == 0) {
            layoutRow.leftMargin = marginLeftPx;
            layoutRow.rightMargin = 0;

            // On the fourth row of any keypad other than type 4, the standard key in column 0
            // starts at marginRightPx, which after layoutKeys is the key gap.
            layoutStd.leftMargin =
                    (row == 3) && (keypadType != 4) ? marginRightPx : marginLeftPx;
            layoutStd.rightMargin = 0;

        } else {
            layoutStd.leftMargin = (keypadType == 4) ? rowStepX : marginRightPx;
            layoutStd.rightMargin = 0;

            layoutRow.leftMargin = rightMarginPx;
            layoutRow.rightMargin = 0;
        }
        // Only the fourth row can get the extra bottom margin below.
        if (row != 3) {
            return;
        }

        Logger.debug("",
                Dlog.decodeString("") + screenWidthPx + PbkdfSpec.decodeString("") +
                        screenDensityUnit + Dlog.decodeString("") + extraBottomMargin);

        // Without screen metrics from layoutKeys, no bottom margin is added.
        if ((screenDensityUnit == 0) || (screenWidthPx == 0)) {
            return;
        }

        if (extraBottomMargin < 1) {
            return;
        }

        // The field itself is capped, so placeKey later adds the capped value too; for example 80
        // becomes 50, and 30 stays 30.
        if (extraBottomMargin >= 50) {
            extraBottomMargin = 50;
            Logger.debug("",
                    PbkdfSpec.decodeString("") + extraBottomMargin);
        } else {
            Logger.debug("",
                    Dlog.decodeString("") + extraBottomMargin);
        }

        layoutStd.bottomMargin = extraBottomMargin;
        layoutRow.bottomMargin = extraBottomMargin;
    }

    /**
     * Gives a character key a released/pressed background pair. Type 4 uses the extra pair. On
     * other types, the released image depends on the key code, and idRowMiddle is used when
     * pressed. Null keys and function keys (negative codes) are left unchanged.
     */
    private void applyKeyBackground(KeyButton key) {

        if (key != null) {
            if (key.keyCode < 0) {
                return;
            }
        } else {
            return;
        }

        final StateListDrawable drawableKey;

        int idRowDr = 0;
        if (keypadType == 4) {
            Drawable drawable1 = appResources.getDrawable(idRowExtra);
            Drawable drawable2 = appResources.getDrawable(idRowExtraPressed);
            drawableKey = new StateListDrawable();
            drawableKey.addState(new int[]{-android.R.attr.state_pressed}, drawable1);
            drawableKey.addState(new int[]{android.R.attr.state_pressed}, drawable2);
        } else {

            // Example: on keypad type 7 the keys with codes 0 to 9 use idRowSpecial and code 10
            // onward use idRowBottom, while type 9 uses idRowBottom for every key.
            idRowDr = (keypadType != 9) && (key.keyCode < 10) ? idRowSpecial :
                    idRowBottom;

            Drawable drawable1 = appResources.getDrawable(idRowDr);
            Drawable drawable2 = appResources.getDrawable(idRowMiddle);
            drawableKey = new StateListDrawable();
            drawableKey.addState(new int[]{-android.R.attr.state_pressed}, drawable1);
            drawableKey.addState(new int[]{android.R.attr.state_pressed}, drawable2);
        }
        key.setBackgroundDrawable(drawableKey);
    }

    /**
     * Sets one static background for a character key, used for manual highlighting while the
     * finger moves. selected picks the pressed image (idRowExtraPressed on type 4, otherwise
     * idRowMiddle). Unselected follows the same released choice as applyKeyBackground. Null keys
     * and function keys are skipped.
     */
    private void setKeyBackgroundState(KeyButton key, boolean selected) {

        if (key != null) {
            if (key.keyCode < 0) {
                return;
            }
        } else {
            return;
        }

        int mode = 0;
        if (selected) {
            mode = (keypadType == 4) ? idRowExtraPressed : idRowMiddle;
        } else if (keypadType == 4) {
            mode = idRowExtra;
        } else {
            if (keypadType == 9 || key.keyCode >= 10) {
                key.setBackgroundResource(idRowBottom);
                return;
            }
            mode = idRowSpecial;
        }
        key.setBackgroundResource(mode);
    }

    private void copySpaces(StringBuffer sourceBuffer, StringBuffer targetBuffer) {

        // Inserts a blank into the target at every index where the source holds one. Walking left
        // to right lets each earlier insertion shift later characters, so the blank indexes end up
        // identical: source "a b" and target "xy" give "x y". Every such index must be within the
        // target's length at that point, or insert throws.
        int sourceLength = sourceBuffer.length();
        int curPos = 0;

        while (curPos < sourceLength) {

            if (sourceBuffer.charAt(curPos) == ' ') {
                targetBuffer.insert(curPos, ' ');
            }

            curPos++;
        }

        return;
    }

    private void addRandomSpaces() {

        // numSpaces starts as the buffer length before any blank is added, and maxSpaces is that
        // length plus keyPadding.
        int numSpaces = keyLabelBuffer.length();
        int maxSpaces = keyPadding + numSpaces;

        try {
            // add random spaces between keys by inserting spaces in buffer
            SecureRandom secRanGen = SecureRandom.getInstance(PbkdfSpec.decodeString(""));
            int type = keypadType;
            if (type != 5 && type != 6) {
                if (type != 7 && type != 8) {
                    // Keypad types 4 and 9, and any other type outside 5 to 8, get keyPadding
                    // blanks, each at a random index below the current length, so a blank never
                    // lands at the very end. Example: length 10 and keyPadding 4 give inserts at
                    // ranges 0 to 9, 0 to 10, 0 to 11 and 0 to 12, and the loop stops at length
                    // 14. The buffer must be non-empty when keyPadding is positive, because
                    // nextInt(0) throws.
                    while (numSpaces < maxSpaces) {
                        int i = secRanGen.nextInt(numSpaces);
                        keyLabelBuffer.insert(i, ' ');
                        int newLength = keyLabelBuffer.length();
                        if (numSpaces < newLength) {
                            numSpaces = newLength;
                        }
                    }
                } else {
                    // one space within the first row, the rest after it
                    int i = secRanGen.nextInt(11);
                    keyLabelBuffer.insert(i, ' ');
                    // Types 7 and 8 get one blank among the first 11 positions, then keyPadding
                    // more at offset 11 plus a random value below the original length minus 11.
                    // The original length must exceed 11 for nextInt to accept the bound.
                    int curRowPos = numSpaces;
                    while (curRowPos < maxSpaces) {
                        i = secRanGen.nextInt(numSpaces - 11);
                        keyLabelBuffer.insert(i + 11, ' ');
                        int newLength = keyLabelBuffer.length();
                        if (curRowPos < newLength) {
                            curRowPos = newLength;
                        }
                    }
                }
            } else {
                // Types 5 and 6 always get exactly five blanks, whatever keyPadding is. Their
                // insert positions fall in fixed bands of 0 to 10, 11 to 21, 22 to 31, 22 to 32
                // and 33 to 40, and each band is counted after the blanks already inserted.
                int i = secRanGen.nextInt(11);
                keyLabelBuffer.insert(i, ' ');

                i = secRanGen.nextInt(11);
                keyLabelBuffer.insert(i + 11, ' ');

                i = secRanGen.nextInt(10);
                keyLabelBuffer.insert(i + 22, ' ');

                i = secRanGen.nextInt(11);
                keyLabelBuffer.insert(i + 22, ' ');

                i = secRanGen.nextInt(8);
                keyLabelBuffer.insert(i + 33, ' ');
            }

        } catch (NoSuchAlgorithmException aSE) {
            Logger.debug(Dlog.decodeString(""),
                    aSE.getStackTrace().toString());
        }

        // Type 9 appends a fixed decoded suffix after the blanks, so the random inserts never
        // place anything after it.
        if (keypadType == 9) {
            keyLabelBuffer.append(PbkdfSpec.decodeString(""));
        }
        return;
    }

    /**
     * Returns the row width in pixels from layoutKeys, which is 0 before that method runs.
     */
    public float getScaleRatio() {
        return keyboardWidth;
    }

    // measures the screen and computes the key scale and the column boundaries
    protected int layoutKeys() {

        // The helper must be initialized with the context and have its metrics loaded before its
        // getters are read.
        layoutHelper = new KeypadLayoutHelper();
        layoutHelper.init(appContext);
        layoutHelper.loadMetrics();

        this.screenDensityUnit = layoutHelper.getScreenDensityUnit();
        this.screenWidthPx = layoutHelper.getScreenWidth();

        scaleFactor = layoutHelper.getScaleFactor();
        this.density = layoutHelper.getDensity();
        // Example: a 1080 pixel portrait screen gives 1080 / 480 = 2.25; the int width is promoted
        // to float before dividing.
        scaleRatio = screenWidthPx /
                (layoutHelper.isPortrait() ? 480.0F : 800.0F);

        // Type 4 lays out four columns; every other type lays out eleven.
        final int numKeysInRow;
        if (keypadType == 4) {
            numKeysInRow = 4;
        } else {
            numKeysInRow = 11;
        }

        this.marginRightPx = (int) (this.density * 4.0F / 1.5F);
        marginLeftPx = 4;

        // Example on a 1080 pixel screen: a hint of 0 or 2000 becomes 1080, while 900 stays 900.
        this.keypadWidthHint = (this.keypadWidthHint == 0) || (this.keypadWidthHint >
                screenWidthPx) ? screenWidthPx : this.keypadWidthHint;

        this.marginRightPx = 4;

        // The intrinsic width of one reference key drawable sets the unscaled key width for the
        // whole grid.
        String keyName = (keypadType == 4 ?
                KEY_PREFIXES[ROW_INDEX_EXTRA] : KEY_PREFIXES[ROW_INDEX_SYMBOL]) + Dlog.decodeString("");
        int keyId = appResources.getIdentifier(keyName, PbkdfSpec.decodeString(""), packageName);

        // A missing reference drawable makes getDrawable throw Resources.NotFoundException, which
        // is not caught here, so construction fails.
        Drawable backImage = appResources.getDrawable(keyId);
        int keyWidth = backImage.getIntrinsicWidth();

        // need to set scaleX now so keyRect rects get set properly
        scaleX = (this.keypadWidthHint - density * 10.0F * 2.0F - marginLeftPx * 2) /
                (keyWidth * numKeysInRow + marginRightPx * (numKeysInRow - 1));

        // scaleX fits the row into the hint minus ten density units per side and both left
        // margins. Example with hint 1080, density 3, key width 40 and 11 keys: (1080 - 60 - 8) /
        // (440 + 40) = 1012 / 480, about 2.108, so the gap is round(8.43) = 8 and every one of the
        // four gap fields gets 8.
        int keyGap = Math.round(scaleX * 4.0F);
        marginRightPx = keyGap;
        keyRowGap = keyGap;
        rightMarginPx = keyGap;
        rowStepX = keyGap;

        // With the example values, each key becomes round(40 x 2.108) = 84 pixels wide.
        keyWidth = Math.round(keyWidth * scaleX);

        keyRects = new HashMap<Integer, Integer>();

        // right edge of every column
        for (int currentNumKeys = 0; currentNumKeys < numKeysInRow; currentNumKeys++) {
            // Column n's right edge is n key widths plus n - 1 gaps. With 84 and 8 this gives 84,
            // 176, 268 and so on, the values snapToColumn aligns to.
            keyRects.put(currentNumKeys + 1,
                    Math.round(keyWidth * (currentNumKeys + 1) + marginRightPx * currentNumKeys));
        }

        // With the example values: 84 x 11 + 8 x 10 + 4 x 2 = 1012 pixels.
        keyboardWidth = keyWidth * numKeysInRow + marginRightPx * (numKeysInRow - 1) +
                marginLeftPx * 2;

        return screenWidthPx;
    }

    //get width and height from image in key
    public Rect getImageRect(String keyName) {
        Rect rect = null;
        Resources res = appResources;
        String packName = getContext().getPackageName();
        int resID = res.getIdentifier(keyName, PbkdfSpec.decodeString(""), packName);
        Drawable backImage = null;
        try {
            backImage = res.getDrawable(resID);
            if (backImage == null) {
                return null;
            }
            rect = new Rect();
            rect.left = 0;
            rect.right = backImage.getIntrinsicWidth();
            rect.top = 0;
            rect.bottom = backImage.getIntrinsicHeight();
        } catch (Exception ex) {
            rect = new Rect(0, 0, 0, 0);
            return rect;
        }

        return rect;
    }

    //find Done key
    protected KeyButton findDoneKey() {

        // Searches only the bottom row view and casts each child to KeyButton. It returns null
        // when that row holds no done key, as on keypad type 4, whose bottom row stays empty.
        Resources res = appResources;
        String packName = packageName;
        LinearLayout kRow = (LinearLayout) findViewById(
                res.getIdentifier(keyboardTypeNames[4], PbkdfSpec.decodeString(""), packName));
        int childCount = kRow.getChildCount();
        for (int j = 0; j < childCount; j++) {
            KeyButton key = (KeyButton) kRow.getChildAt(j);

            if (key.keyCode == KEY_DONE) {
                return key;
            }
        }

        return null;
    }

    // find the key whose bounds contain the point
    public KeyButton findKeyAt(int sx, int sy) {

        // Only character keys registered by placeKey are searched, edges count as inside, and
        // HashMap order decides which of two overlapping keys is returned.
        for (Map.Entry<Integer, Object> mEntry : keyButtons.entrySet()) {
            KeyButton key = (KeyButton) mEntry.getValue();
            if ((sx >= key.keyLeft) && (sx <= key.keyRight) &&
                    (sy >= key.keyTop) && (sy <= key.keyBottom)) {
                return key;
            }
        }

        return null;
    }

    public void setActionListener(IKeypadActionListener callback) {
        // onClick does nothing until a listener is set here.
        this.actionListener = callback;
    }

    public void placeKey(KeyButton key, int keyValue, String labelString, int row, int col) {
        int col_lenth = col;
        // The key size is taken from the first key placed and then reused, so every character key
        // is assumed to have the same image size.
        if (keyTextWidth == 0 || keyTextHeight == 0) {
            Rect r = getImageRect(labelString);
            keyTextWidth = r.right - r.left;
            keyTextHeight = r.bottom - r.top;
            keyTextWidth = Math.round(keyTextWidth * scaleX);
            keyTextHeight = Math.round(keyTextHeight * scaleX);
        }
        if (row == 3) {
            // skip the wide key at the start of the fourth row
            if (totalRowWidth > keyTextWidth * 1.5f) {
                col_lenth += 2;
            } else {
                col_lenth += 1;
            }
        }
        int dx1;
        int gap;
        // Both branches compute the same x start and differ only in the gap field, and layoutKeys
        // gives both fields the same value.
        if (this.keypadType == 4) {
            dx1 = marginLeftPx + (keyTextWidth * col_lenth);
            gap = rowStepX;
        } else {
            dx1 = marginLeftPx + (keyTextWidth * col_lenth);
            gap = marginRightPx;
        }

        // Example with keyboardTop 0, gap 8, key height 100 and keyMarginTop 0: row 2 gives 8 +
        // 200 + 16 = 224, before keyMarginBottom is added.
        int dy1 = keyboardTop + keyRowGap + (keyTextHeight * row) + (keyRowGap * row) +
                keyMarginTop * (row + 1);

        if (row > 3) {
            dy1 += extraBottomMargin;
        }

        dy1 += keyMarginBottom;

        // The final left edge adds one gap per column: with marginLeftPx 4, width 84 and gap 8,
        // column 2 starts at 4 + 168 + 16 = 188. col counts blank keys too, so positions match the
        // views in the row.
        key.setKeyInfo(keyValue, dx1 + gap * col_lenth, dy1, keyTextWidth, keyTextHeight, row,
                col_lenth, labelString);
        // add key to hash map using key value as hash key
        keyButtons.put(new Integer(keyValue), key);
    }

    /**
     * False when buildKeyRowsLegacy declined to build any keys.
     */
    public boolean isKeyboardEnabled() {
        return keyboardEnabled;
    }

    /**
     * Returns scaleRatio from layoutKeys, the screen width over 480 or 800.
     */
    public float getKeyPadding() {
        return this.scaleRatio;
    }

    public float getScaleX() {
        return scaleX;
    }

    public int getKeypadType() {
        return keypadType;
    }

    /**
     * build key rows from constants defined above
     */
    protected void buildKeyRowsLegacy() {

        // Unless KeypadView.keypadMode is 2, a toast is shown, keyboardEnabled becomes false and
        // no key is added.
        if (KeypadView.keypadMode != 2) {
            Toast
                    .makeText(appContext, PbkdfSpec.decodeString(""),
                            Toast.LENGTH_LONG).show();
            keyboardEnabled = false;
            return;
        }
        // Read here, so TransKeyDialog.dummyString must already hold the blanked characters when
        // the keypad is constructed.
        secureCharSet = TransKeyDialog.dummyString;

        int[][] layout;

        if (customLayout) {
            // The LinkedHashMap keeps insertion order, so the converted pair table starts with
            // shift and caps like the static tables, with clear placed before hide.
            LinkedHashMap<Integer, Integer> layPairs = new LinkedHashMap<Integer, Integer>();
            layPairs.put(1, KEY_SHIFT);
            layPairs.put(0, KEY_CAPS);
            layPairs.put(2, KEY_CLEAR);
            layPairs.put(3, KEY_HIDE);
            layPairs.put(4, KEY_DONE);
            layPairs.put(9, KEY_ENTER);
            layPairs.put(5, KEY_NUMERIC);

            layout = Utils.convertMapToArray(layPairs);
        } else {
            // primary layout as default
            layout = LAYOUT_PRIMARY;
        }

        int lastKey;

        if (this.keypadType == 4) {

            // Type 4 gets no bottom row and only four columns per row.
            layout = LAYOUT_EMPTY;

            appResources.getIdentifier(spaceLabelPrimary, Dlog.decodeString(""), packageName);
            lastKey = 4;
        } else {
            if (this.keypadType == 9) {

                //Alternate layout
                if (customLayout) {
                    LinkedHashMap<Integer, Integer> layPairs = new LinkedHashMap<Integer, Integer>();
                    layPairs.put(1, KEY_SHIFT);
                    layPairs.put(0, KEY_CAPS);
                    layPairs.put(2, KEY_SYMBOL);
                    layPairs.put(3, KEY_HIDE);
                    layPairs.put(4, KEY_DONE);
                    layPairs.put(9, KEY_ENTER);
                    layPairs.put(5, KEY_NUMERIC);

                    layout = Utils.convertMapToArray(layPairs);
                } else {
                    layout = LAYOUT_SECONDARY;
                }
            }

            appResources.getIdentifier(spaceLabelSecondary, PbkdfSpec.decodeString(""),
                    packageName);
            lastKey = 11;
        }

        // numKeys caps the number of character keys to the size of this type's key table.
        int numKeys = 0;
        switch (keypadType) {
            case 4:
                numKeys = ROW_KEYS_LOWER.length;
                break;
            case 5:
                numKeys = ROW_KEYS_UPPER.length;
                break;
            case 6:
                numKeys = ROW_KEYS_SYMBOL.length;
                break;
            case 7:
                numKeys = ROW_KEYS_DIGIT.length;
                break;
            case 8:
                numKeys = ROW_KEYS_EXTRA.length;
                break;
            case 9:
                numKeys = ROW_KEYS_NUMPAD.length;
                break;
            default:
                numKeys = 0;
                break;
        }

        //loading resource IDs
        loadResourceIds();

        String drawLabel = null;
        // number of layout entries already placed in the fourth row
        int placedKeys = 0;
        // Count of character keys placed so far; it becomes each new key's code and selects its
        // image number for digits and symbols.
        int removeLabel = 0;
        // current label position in buffer
        int curRowPos = 0;

        for (int currentRow = 0; currentRow < 4; currentRow++) {
            // the keypad has only three rows
            if (keypadType == 4 && currentRow == 3) {
                break;
            }

            // get keyboard layout
            Resources res = appResources;
            String packName = packageName;

            LinearLayout kRow = (LinearLayout) findViewById(
                    res.getIdentifier(keyboardTypeNames[currentRow], Dlog.decodeString(""),
                            packName));

            // add buttons for each letter/number in row
            int column = 0;
            // column counts every view added to the row, blanks included, so a blank uses up one
            // of the lastKey columns.
            while (column < lastKey) {

                LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams refLayout = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Both margin objects are prepared before it is known which kind of key this
                // column gets.
                applyMargins(rowLayout, refLayout, column, currentRow);
                // if 3rd row, use special keys
                if (currentRow == 3) {
                    // The fourth row opens with a wide function key created with LAYOUT_PRIMARY's
                    // first code, shift. Its image depends on keypad types 6 and 8 and on
                    // useAltLabels. The same pass then goes on to add a character or blank key in
                    // column 0, which is why placeKey shifts fourth-row columns.
                    if (column == 0) {
                        if (keypadType != 6 && keypadType != 8) {
                            drawLabel = KEY_PREFIXES[ROW_INDEX_NUMPAD] +
                                    (PbkdfSpec.decodeString(""));
                        } else {
                            drawLabel = useAltLabels ?
                                    KEY_PREFIXES[ROW_INDEX_NUMPAD] + (PbkdfSpec.decodeString("")) :
                                    KEY_PREFIXES[ROW_INDEX_NUMPAD] + (Dlog.decodeString(""));
                        }
                        KeyButton backKey =
                                new KeyButton(appContext, LAYOUT_PRIMARY[0][1]);
                        String resName = drawLabel;

                        Rect keyHeights = loadKeyBackground(backKey, resName, resName +
                                (Dlog.decodeString("")));

                        backKey.setOnClickListener(this);

                        // The width is snapped to the nearest column edge so the wide key lines up
                        // with the keys above it.
                        rowLayout.width = snapToColumn(Math.round(keyHeights.right * scaleX));
                        rowLayout.height = Math.round(keyHeights.bottom * scaleX);

                        backKey.setLayoutParams(rowLayout);
                        backKey.setFocusable(false);
                        backKey.setContentDescription(
                                (keypadType == 6 || keypadType == 8) ?
                                        PbkdfSpec.decodeString("") : (Dlog.decodeString("")));

                        kRow.addView(backKey);

                        if (soundDisabled) {
                            backKey.setSoundEffectsEnabled(false);
                        }

                        placedKeys++;

                        // The unsnapped scaled width is kept for placeKey's decision of how many
                        // columns to skip.
                        totalRowWidth = Math.round(
                                ((keyHeights.right - keyHeights.left) * scaleX));
                    }
                    // Column 8 of the fourth row holds the caps key and ends the row. Every
                    // non-empty layout table begins with shift and caps, so counting these two in
                    // placedKeys lets the bottom row skip exactly those entries.
                    if (column == 8) {
                        drawLabel = KEY_PREFIXES[ROW_INDEX_NUMPAD] +
                                (LAYOUT_PRIMARY[1][0]);
                        KeyButton backKey =
                                new KeyButton(appContext, LAYOUT_PRIMARY[1][1]);
                        String resName = drawLabel;

                        Rect keyHeights = loadKeyBackground(backKey, resName,
                                resName + (PbkdfSpec.decodeString("")));
                        backKey.setOnClickListener(this);

                        rowLayout.width = snapToColumn(Math.round(keyHeights.right * scaleX));
                        rowLayout.height = Math.round(keyHeights.bottom * scaleX);
                        backKey.setLayoutParams(rowLayout);
                        backKey.setFocusable(false);
                        backKey.setContentDescription(
                                this.compactLabels ? Dlog.decodeString("") :
                                        (PbkdfSpec.decodeString("")));

                        kRow.addView(backKey);

                        if (soundDisabled) {
                            backKey.setSoundEffectsEnabled(false);
                        }

                        placedKeys++;
                        break;
                    }
                }

                // if we have exhausted keyLabel buffer, that's it
                if (curRowPos >= keyLabelBuffer.length()) {
                    break;
                }
                // add space if we find it in keyLabelBuffer else add normal key
                char currChar = keyLabelBuffer.charAt(curRowPos++);
                // add space
                if (currChar == ' ') {
                    // Blank keys get the KEY_SPACE code and only a touch listener. They are not
                    // passed to placeKey, so they never enter keyButtons.
                    KeyButton spaceButton = new KeyButton(appContext, KEY_SPACE);
                    drawLabel = (keypadType == 4) ? spaceLabelPrimary :
                            spaceLabelSecondary;
                    Rect srect = loadKeyBackground(spaceButton, drawLabel, drawLabel);
                    spaceButton.setOnTouchListener(this);
                    refLayout.width = snapToColumn(Math.round(srect.right * scaleX));
                    refLayout.height = Math.round(srect.bottom * scaleX);
                    spaceButton.setLayoutParams(refLayout);
                    spaceButton.setContentDescription("");
                    kRow.addView(spaceButton);

                } else {

                    // if we have too many keys, curRow is malformed
                    if (numKeys <= removeLabel) {
                        break;
                    }

                    // decode encoded key
                    char keyChar = (char) TransKeyCipher.DEC_WORD(currChar);
                    // Letters choose their image by alphabet index: 'c' gives the lower prefix
                    // plus 2, and 'C' the upper prefix plus 2. Digits use the running position
                    // instead of their value.
                    if (Character.isLowerCase(keyChar)) {
                        drawLabel = KEY_PREFIXES[ROW_INDEX_LOWER] +
                                (keyChar - 97);
                    } else if (Character.isUpperCase(keyChar)) {
                        drawLabel = KEY_PREFIXES[ROW_INDEX_UPPER] +
                                (keyChar - 65);
                    } else if (Character.isDigit(keyChar)) {
                        drawLabel = ((keypadType == 4) ?
                                KEY_PREFIXES[ROW_INDEX_EXTRA] : KEY_PREFIXES[ROW_INDEX_SYMBOL]) +
                                removeLabel;
                    } else if (!Character.isSpace(keyChar)) {
                        // punctuation and symbols
                        int offset = removeLabel;
                        // Symbols at positions 10 to 20 use the symbol prefix with the position.
                        // Others use the digit prefix, with 11 subtracted from position 21 on:
                        // position 25 gives image 14, and position 5 gives image 5.
                        if ((removeLabel >= 10) && (removeLabel < 21)) {
                            drawLabel = KEY_PREFIXES[ROW_INDEX_SYMBOL] +
                                    removeLabel;
                        } else {
                            offset = (removeLabel >= 21) ? removeLabel - 11 : removeLabel;
                            drawLabel = KEY_PREFIXES[ROW_INDEX_DIGIT] +
                                    offset;
                        }
                    }

                    // add the key to this row
                    KeyButton key = new KeyButton(appContext, removeLabel);
                    key.setContentDescription(
                            this.compactLabels ?
                                    decodeLabel(String.valueOf(keyChar))
                                    : Dlog.decodeString(""));

                    // A blanked character gets the blank image, no listeners and the KEY_SPACE
                    // code, and is counted in its position bucket. It is still passed to placeKey,
                    // so onInterceptTouchEvent can find it and treat it as blank.
                    boolean isShown = isSecureChar(keyChar);
                    if (!isShown) {
                        key.setClickable(true);
                        key.setOnTouchListener(this);
                        key.setOnClickListener(this);
                    } else {
                        // show the character as a blank key
                        drawLabel = spaceLabelSecondary;

                        // Example: a key created at position 12 is counted in secureCharCounts[1];
                        // positions above 31 are not counted.
                        if (key.keyCode <= 8) {
                            secureCharCounts[0]++;
                        } else if (key.keyCode <= 18) {
                            secureCharCounts[1]++;
                        } else if (key.keyCode <= 27) {
                            secureCharCounts[2]++;
                        } else if (key.keyCode <= 31) {
                            secureCharCounts[3]++;
                        }
                        key.keyCode = KEY_SPACE;
                    }

                    Rect keyRect =
                            loadKeyBackground(key, drawLabel, drawLabel +
                                    (PbkdfSpec.decodeString("")));
                    // set Android layout params
                    refLayout.width = Math.round(keyRect.right * scaleX);
                    refLayout.height = Math.round(keyRect.bottom * scaleX);
                    key.setLayoutParams(refLayout);
                    key.setFocusable(false);

                    // add the key to the layout view
                    kRow.addView(key);

                    // The position advances before placeKey; placeKey receives the decoded
                    // character as its value, not the position.
                    removeLabel++;

                    placeKey(key, keyChar, drawLabel, currentRow, column);

                    if (soundDisabled) {
                        key.setSoundEffectsEnabled(false);
                    }
                }

                column++;
            }
        }

        // now do the keys in row 5 (last row)
        Resources res = appResources;
        String packName = packageName;
        LinearLayout kRow = (LinearLayout) findViewById(res
                .getIdentifier(keyboardTypeNames[4], Dlog.decodeString(""), packName));

        // entries already placed in the fourth row are skipped
        int j = placedKeys;
        // locatePos tells the first bottom key, which gets marginLeftPx on its left, from later
        // ones, which get the gap.
        int locatePos = 0;

        while (j < layout.length) {
            // Entries with KEY_ENTER are skipped by stepping past them. The primary table
            // therefore yields hide, clear, done and numeric after the two fourth-row keys.
            if (layout[j][1] == KEY_ENTER) {
                j++;
            }
            LinearLayout.LayoutParams refLayout = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                            .WRAP_CONTENT);
            refLayout.topMargin = keyRowGap;
            refLayout.bottomMargin = keyRowGap;
            if (locatePos == 0) {
                locatePos += 1;
                refLayout.leftMargin = marginLeftPx;
                refLayout.rightMargin = 0;
            } else {
                refLayout.leftMargin = keypadType == 4 ? rowStepX : rightMarginPx;
                refLayout.rightMargin = 0;
                locatePos = locatePos + 1;
            }

            String name = "";
            // Bottom-row image names are a prefix plus the image number from the layout pair.
            if (keypadType == 4) {
                name = KEY_PREFIXES[ROW_INDEX_SPECIAL] + (layout[j][0]);

            } else {
                name = KEY_PREFIXES[ROW_INDEX_NUMPAD] + (layout[j][0]);
            }
            String keyImageResID = name;
            KeyButton backKey = new KeyButton(appContext, layout[j][1]);

            String pressedResID = keyImageResID;
            // these keys have variants selected by the label mode
            if (keyImageResID.equals(PbkdfSpec.decodeString(""))
                    || keyImageResID.equals(Dlog.decodeString(""))
                    || keyImageResID.equals(PbkdfSpec.decodeString(""))
                    || keyImageResID
                    .equals(Dlog.decodeString(""))
                    || keyImageResID.equals(PbkdfSpec.decodeString(""))

                    || keyImageResID
                    .equals(Dlog.decodeString(""))
                    || keyImageResID.equals(PbkdfSpec.decodeString(""))

                    || keyImageResID
                    .equals(Dlog.decodeString(""))
                    || keyImageResID.equals(PbkdfSpec.decodeString(""))

                    || keyImageResID
                    .equals(Dlog.decodeString(""))) {

                // Each label mode appends its own decoded suffix to the image name; modes outside
                // 1 to 14 keep the plain name.
                switch (labelMode) {
                    case 1:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 2:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 3:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 4:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 5:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 6:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 7:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 8:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 9:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 10:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 11:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 12:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    case 13:
                        pressedResID = (keyImageResID) + (PbkdfSpec.decodeString(""));
                        break;

                    case 14:
                        pressedResID = (keyImageResID) + (Dlog.decodeString(""));
                        break;

                    default:
                        break;
                }
            }
            // Use new key labels only if they exist.
            if (appResources
                    .getIdentifier(pressedResID, PbkdfSpec.decodeString(""), packageName) !=
                    0) {
                keyImageResID = pressedResID;
            }

            // Released and pressed images come from the same base name, with a decoded suffix
            // marking the pressed one.
            Rect keyRect = loadKeyBackground(backKey, keyImageResID, keyImageResID +
                    (Dlog.decodeString("")));
            backKey.setOnClickListener(this);
            // The last bottom key gets marginLeftPx on its right, so the row ends with the same
            // padding it starts with.
            if (j == layout.length - 1) {
                refLayout.rightMargin = marginLeftPx;
            }
            refLayout.width = snapToColumn(Math.round(keyRect.right * scaleX));
            refLayout.height = Math.round(keyRect.bottom * scaleX);
            backKey.setLayoutParams(refLayout);

            backKey.setFocusable(false);

            if (backKey.keyCode == KEY_HIDE) {
                backKey.setContentDescription(PbkdfSpec.decodeString(""));
            } else if (backKey.keyCode == KEY_CLEAR) {
                backKey.setContentDescription(Dlog.decodeString(""));
            } else if (backKey.keyCode == KEY_SYMBOL) {
                backKey.setContentDescription(PbkdfSpec.decodeString(""));
            } else if (backKey.keyCode == KEY_NUMERIC) {
                backKey.setContentDescription(Dlog.decodeString(""));
            } else if (backKey.keyCode == KEY_ENTER) {
                backKey.setContentDescription(PbkdfSpec.decodeString(""));
            } else if (backKey.keyCode == KEY_CAPS) {
                backKey.setContentDescription(Dlog.decodeString(""));
            }

            // In compact mode only the done key gets an extra description. Otherwise every key not
            // named in the list above, such as done, gets one common description.
            if (this.compactLabels) {
                if (backKey.keyCode == KEY_DONE) {
                    backKey.setContentDescription(PbkdfSpec.decodeString(""));
                }
            } else {
                if (backKey.keyCode != KEY_HIDE && backKey.keyCode != KEY_CLEAR &&
                        backKey.keyCode != KEY_SYMBOL && backKey.keyCode != KEY_NUMERIC &&
                        backKey.keyCode != KEY_ENTER && backKey.keyCode != KEY_CAPS) {
                    backKey.setContentDescription((PbkdfSpec.decodeString("")));
                }
            }

            kRow.addView(backKey);

            // The caps key is made long-clickable; no long-click handler is attached in this
            // class.
            if (layout[j][1] == KEY_CAPS) {
                backKey.setLongClickable(true);
            }

            if (soundDisabled) {
                backKey.setSoundEffectsEnabled(false);
            }

            j++;
        }
    }

    /**
     * called after KeyButton is clicked for entry to actionListener in KeypadView
     */
    @Override
    public void onClick(View v) {
        // Highlight and pressed state are cleared before the listener is called, so the listener
        // starts from a reset keypad. Clicks on views other than KeyButton, or before a listener
        // is set, are ignored.
        if (actionListener != null && v instanceof KeyButton) {
            KeyButton key = (KeyButton) v;

            setKeyBackgroundState(key, false);
            focusedKey = null;
            pressedGroup = pressedKeyValue = 0;
            // handle button being hit (i.e. entry)
            actionListener.onKey(key);
        }
    }

    /**
     * onInterceptTouchEvent is called before the onClick is processed, so onClick() never sees MotionEvent to process button
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.verbose("",
                Dlog.decodeString("") + event);
        KeyButton toucedKey = null;

        // With background style 1, keys rely on their state-list backgrounds, so no manual
        // tracking is done.
        if (backgroundStyle == 1) {
            return super.onInterceptTouchEvent(event);
        }
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        toucedKey = findKeyAt(touchX, touchY);

        int eventAction = event.getAction();

        switch (eventAction) {
            // The start key is recorded and the shared highlighting code below runs, so the key
            // under the finger lights up at once.
            case MotionEvent.ACTION_DOWN:
                touchStartKey = toucedKey;
                touchMoved = false;
                break;
            case MotionEvent.ACTION_UP:
                // a tap that stayed on one key is left to onClick()
                if (toucedKey == touchStartKey && !touchMoved) {
                    return false;
                }
                // A slide: the key under the release point is sent to the listener, or if there is
                // none the highlighted key only loses its highlight. The pressed state is then
                // reset.
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                KeyButton button = findKeyAt(touchX, touchY);
                if (button != null) {
                    actionListener.onKey(button);
                } else {
                    button = focusedKey;
                }
                setKeyBackgroundState(button, false);
                focusedKey = null;
                pressedGroup = pressedKeyValue = 0;

                return super.onInterceptTouchEvent(event);
            // Moves fall through to the shared code, which moves the highlight to the key now
            // under the finger.
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return super.onInterceptTouchEvent(event);
        }

        // touchMoved stays set until the next ACTION_DOWN, even if the finger returns to the start
        // key.
        if (touchStartKey != toucedKey) {
            touchMoved = true;
        }

        // A blanked key clears any highlight and is never highlighted itself.
        if (toucedKey != null && toucedKey.keyCode == KEY_SPACE) {
            setKeyBackgroundState(focusedKey, false);
            return false;
        } else if (toucedKey != null) {
            pressedKeyValue = toucedKey.keyId;
            // The highlight is redrawn only when a key with a different keyId comes under the
            // finger.
            if (pressedGroup != toucedKey.keyId) {

                pressedGroup = toucedKey.keyId;

                setKeyBackgroundState(focusedKey, false); //un-highlight previously pressed key
                setKeyBackgroundState(toucedKey, true); //highlight current pressed key

                focusedKey = toucedKey;
            }
        } else {

            // Off every key: the pressed state is reset and any highlight is cleared.
            pressedGroup = pressedKeyValue = 0;

            setKeyBackgroundState(focusedKey, false);
            focusedKey = null;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Returning false lets each key's own press and click handling run after this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
