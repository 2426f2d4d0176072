/*
 * Builds and runs an on-screen keypad view whose key order comes from a character buffer. Blank
 * keys are inserted into that buffer at random positions with SecureRandom, or at the blank
 * positions of a buffer the caller supplies. Each constructor stores its options and then calls
 * initKeypad, which fills the buffer, inflates the root layout and computes scale, margins and
 * snap widths in initScreenSizes before buildKeypad, because key sizing reads those values.
 * buildKeypad fills four key rows and a function-key row, and layoutKey records each character
 * key's computed bounds in keyButtonsByPosition. onInterceptTouchEvent hit-tests touches against
 * those bounds, moves the pressed highlight and reports slid-onto keys to the
 * IKeypadActionListener, while taps that stay on one key reach the listener through onClick.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.option.ITransKeyOption;
import com.quarira.transkey.util.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeypadViewPopover extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, ITransKeyOption {
    /**
     * Negative codes mark function and blank keys, while character keys get their non-negative
     * position index as code. setDefaultBackground and setButtonState skip every negative code
     * because those keys carry their own state-list images from applyKeyImage.
     */
    public static final int KEYCODE_DONE = -1;
    public static final int KEYCODE_SWITCH_NUMBER = -2;
    public static final int KEYCODE_SWITCH_ALT = -3;
    public static final int KEYCODE_CLOSE = -4;
    public static final int KEYCODE_SWITCH_SYMBOL = -5;
    public static final int KEYCODE_SHIFT = -6;
    public static final int KEYCODE_DELETE = -7;
    public static final int KEYCODE_BACKSPACE_SHIFT = -8;
    public static final int KEYCODE_BLANK = -9;
    public static final int KEYCODE_SPACE = -10;
    /**
     * Layout names looked up by resource id: indexes 0 to 3 are the character rows filled by
     * buildKeypad's row loop, and index 4 is the function-key row used by buildKeypad's last loop
     * and by findSpecialKey.
     */
    static final String[] rowLayoutNames;

    static {
        rowLayoutNames = new String[]{LabelStrings.decode(""),
                ServiceNames.decode((Object) ""), LabelStrings.decode(""),
                ServiceNames.decode((Object) ""), LabelStrings.decode("")};
    }

    private static final String emptyText = "";
    private static final String defaultEmptyString = "";
    /**
     * Source codes for keypad types 4 to 9. initKeypad appends each code, cast to char, to
     * keypadBuffer, and buildKeypad uses the matching array length as the cap on character keys
     * per keypad.
     */
    private static int[] keyCodes4 = new int[]{};
    private static int[] keyCodes5 = new int[]{};
    private static int[] keyCodes6 = new int[]{};
    private static int[] keyCodes7 = new int[]{};
    private static int[] keyCodes8 = new int[]{};
    private static int[] keyCodes9 = new int[]{};
    /**
     * Drawable name for blank keys on type 4; spaceKeyName below serves every other type, and
     * applyKeyImage treats spaceKeyName as its own pressed image.
     */
    static String spaceKeyName4 = "";
    static String spaceKeyName = "";
    /**
     * Indexes into labelPrefixes: 0 lowercase letters, 1 uppercase letters, 2 digits and positions
     * 10 to 20 of symbols plus the non-type-4 reference image, 3 other symbol positions, 4 type-4
     * digits and reference image, 5 function keys, 6 type-4 function keys.
     */
    static int LABEL_INDEX_0 = 0;
    static int LABEL_INDEX_1 = 1;
    static int LABEL_INDEX_2 = 2;
    static int LABEL_INDEX_3 = 3;
    static int LABEL_INDEX_4 = 4;
    static int LABEL_INDEX_5 = 5;
    static int LABEL_INDEX_6 = 6;
    static String[] labelPrefixes;
    /**
     * Lengths of keyCodes5 to keyCodes9, in that order, filled by the second static block.
     */
    static int[] keyCodeCounts;
    /**
     * Function-key tables whose rows are {image suffix, key code}; the suffix is appended to a
     * function-key label prefix to form the drawable name.
     */
    static final int[][] defaultLayout;
    static final int[][] emptyLayout;
    static final int[][] type4Layout;
    int screenHeight = 0;
    float layoutPadding = 0.0f;
    Context context;
    LayoutInflater inflater;
    KeypadLayoutHelper layoutHelper;
    /**
     * Character keys registered by layoutKey, keyed by the id it receives, which buildKeypad
     * passes as the decoded character; a repeated character replaces the earlier button. Blank
     * keys made from buffer spaces and function keys are never added, so findButtonAt cannot hit
     * them.
     */
    Map<Integer, Object> keyButtonsByPosition = new HashMap<Integer, Object>();
    int keyWidth = 0;
    int keyHeight = 0;
    /**
     * Scaled width of the function key that opens row 3; layoutKey compares it with keyWidth to
     * decide how many columns row 3's character keys shift right.
     */
    int lastCharWidth = 0;
    int touchX = 0;
    int touchY = 0;
    /**
     * Key ids of the highlighted key under the finger, with 0 meaning none; onInterceptTouchEvent
     * moves the highlight only when the id under the finger differs from lastPressedGroup.
     */
    int lastPressedGroup = 0;
    int currentGroup = 0;
    float densityFactor = 1.0f;
    IKeypadActionListener actionListener;
    /**
     * Maps a column count n, from 1 to the columns per row, to the pixel width of n keys plus the
     * n-1 gaps between them; filled by initScreenSizes and read by nearestStep.
     */
    Map<Integer, Integer> stepPositions;
    /**
     * Starts true and is cleared only when buildKeypad refuses to build, so isShifted effectively
     * reports whether keys were built.
     */
    private boolean shifted = true;
    private int normalKeyBgId;
    private int specialKeyBgId;
    private int pressedKeyBgId;
    private int normalKeyBgIdType4;
    private int pressedKeyBgIdType4;
    /**
     * Characters whose keys are shown blank and non-clickable; only consulted when keypadType is
     * 9, see isInSpecialSet.
     */
    private String specialChars = "";
    /**
     * Per-row counts of keys that buildKeypad blanked because their character is in specialChars,
     * bucketed by the key's position code.
     */
    private int[] keyRowCounts = new int[4];
    /**
     * Number of blank keys insertRandomSpaces adds for keypad types other than 5 and 6.
     */
    int targetLength = 4;
    int screenWidth = 0;
    /**
     * Ratio between a drawable's intrinsic size and its on-screen size, so that all key columns
     * plus margins fit keypadWidth; see initScreenSizes.
     */
    float keyScale = 0.0f;
    /**
     * Screen width divided by a 480 or 800 pixel reference width, forced to 1 on large screen
     * classes; returned by getScaleFactor.
     */
    private float screenScale = 0.0f;
    int unusedMargin = 0;
    /**
     * Margins in pixels set by initScreenSizes; applyMargins copies them into layout params and
     * layoutKey repeats the same arithmetic, so both must change together.
     */
    int topMarginBase = 0;
    int edgeMargin = 0;
    int interKeyMargin = 0;
    int leftMarginType4 = 0;
    int leftMarginOther = 0;
    View keypadRootView;
    /**
     * Key order for the character rows: each space becomes a blank key and every other char is
     * decoded into a key character in buildKeypad.
     */
    StringBuffer keypadBuffer;
    int rowCount = 0;
    Resources resources;
    String packageName;
    boolean layoutOption = false;
    /**
     * Button under the finger at ACTION_DOWN, with pressedFlag set once a move lands on a
     * different button; together they tell ACTION_UP whether the finger slid.
     */
    protected KeyButton lastPressedButton;
    protected boolean pressedFlag;
    /**
     * Extra bottom margin for row 3, applied only when at least 1 and clamped to 50 by
     * applyMargins, which writes the clamped value back here.
     */
    int bottomMargin;
    /**
     * When true, the switch-number function key (code -2) gets no pressed image in applyKeyImage.
     */
    boolean keepPressState;
    boolean soundsMuted;
    /**
     * 1 means keys use platform pressed states and onInterceptTouchEvent does no tracking; any
     * other value means backgrounds are swapped by hand through setButtonState.
     */
    int touchMode;
    /**
     * Added to every row's top margin; topOffset is added only to row 0, which still pushes all
     * rows down, and layoutKey mirrors both.
     */
    private int keyGap;
    private int topOffset;
    public int keypadType;
    /**
     * When true, character keys get resolveLabel descriptions and the close key gets its own
     * description.
     */
    boolean labelDescriptions;
    boolean extraOption;
    boolean useAltLabel;
    /**
     * Selects one of fourteen image suffixes tried for certain function keys in buildKeypad; 0 or
     * any other value keeps the base image.
     */
    int variant;
    /**
     * When true, buildKeypad builds the function-key table from an ordered map instead of
     * defaultLayout.
     */
    boolean customLayout;
    private final int keysPerRow;
    private final int defaultRowCount;
    private final int altRowCount;
    private final int fixedRowCount;
    private final int keyLimit;
    private final float refWidth;
    private final float refHeight;
    /**
     * Requested keypad width in pixels; initScreenSizes replaces 0 or anything wider than the
     * screen with the screen width.
     */
    int keypadWidth;
    /**
     * Button currently shown with the pressed background by onInterceptTouchEvent, or null.
     */
    private KeyButton pendingButton;

    /**
     * Full-option constructor. All layout fields must be assigned before initKeypad, because
     * initKeypad ends in buildKeypad, which reads bottomMargin, keyGap, topOffset, variant,
     * customLayout and the rest.
     */
    public KeypadViewPopover(Context context, int keypadType, int targetLength,
                             int rowCount, boolean layoutOption, int bottomMargin,
                             int keyGap, int topOffset, boolean keepPressState,
                             int keypadWidth, boolean soundsMuted, int touchMode,
                             boolean labelDescriptions, boolean extraOption, boolean useAltLabel,
                             int variant, boolean customLayout)
    {
        super(context);
        // Defaults only; initKeypad overwrites soundsMuted and touchMode with the arguments.
        this.soundsMuted = false;
        this.touchMode = 0;
        this.keysPerRow = 11;
        this.defaultRowCount = 4;
        this.altRowCount = 4;
        this.fixedRowCount = 4;
        this.keyLimit = 10;
        this.refWidth = 480.0f;
        this.refHeight = 800.0f;
        this.pendingButton = null;
        this.bottomMargin = bottomMargin;
        this.keepPressState = keepPressState;
        this.keyGap = keyGap;
        this.topOffset = topOffset;
        this.labelDescriptions = labelDescriptions;
        this.extraOption = extraOption;
        this.useAltLabel = useAltLabel;
        this.variant = variant;
        this.keypadWidth = keypadWidth;
        this.customLayout = customLayout;
        this.initKeypad(keypadType, targetLength, null, rowCount, layoutOption, soundsMuted, touchMode);
    }

    /**
     * Variant without row-3 bottom margin, press-state option or custom layout; customLayout keeps
     * its default of false. Blank keys are placed at random because no buffer is passed.
     */
    public KeypadViewPopover(Context context, int keypadType, int targetLength,
                             int rowCount, boolean layoutOption, int keypadWidth,
                             boolean soundsMuted, int touchMode, int keyGap,
                             int topOffset, boolean labelDescriptions, boolean extraOption,
                             int variant)
    {
        super(context);
        this.bottomMargin = 0;
        this.keepPressState = false;
        this.soundsMuted = false;
        this.touchMode = 0;
        this.useAltLabel = false;
        this.keysPerRow = 11;
        this.defaultRowCount = 4;
        this.altRowCount = 4;
        this.fixedRowCount = 4;
        this.keyLimit = 10;
        this.refWidth = 480.0f;
        this.refHeight = 800.0f;
        this.pendingButton = null;
        this.keypadWidth = keypadWidth;
        this.keyGap = keyGap;
        this.topOffset = topOffset;
        this.labelDescriptions = labelDescriptions;
        this.extraOption = extraOption;
        this.variant = variant;
        this.initKeypad(keypadType, targetLength, null, rowCount, layoutOption, soundsMuted, touchMode);
    }

    /**
     * Variant that takes keypadBuffer: initKeypad copies its space positions instead of drawing
     * random ones, so this keypad's blank keys sit where that buffer has spaces.
     */
    public KeypadViewPopover(Context context, int keypadType, int targetLength,
                             StringBuffer keypadBuffer, int rowCount, boolean layoutOption,
                             int bottomMargin, int keyGap, boolean keepPressState,
                             int keypadWidth, boolean soundsMuted, int touchMode)
    {
        super(context);
        this.topOffset = 0;
        this.soundsMuted = false;
        this.touchMode = 0;
        this.labelDescriptions = false;
        this.extraOption = false;
        this.useAltLabel = false;
        this.variant = 0;
        this.keysPerRow = 11;
        this.defaultRowCount = 4;
        this.altRowCount = 4;
        this.fixedRowCount = 4;
        this.keyLimit = 10;
        this.refWidth = 480.0f;
        this.refHeight = 800.0f;
        this.pendingButton = null;
        this.bottomMargin = bottomMargin;
        this.keepPressState = keepPressState;
        this.keyGap = keyGap;
        this.keypadWidth = keypadWidth;
        this.customLayout = customLayout;
        this.initKeypad(keypadType, targetLength, keypadBuffer, rowCount, layoutOption, soundsMuted, touchMode);
    }

    /**
     * Variant taking a buffer and customLayout but no margins or offsets; bottomMargin, keyGap and
     * topOffset are fixed at 0.
     */
    public KeypadViewPopover(Context context, int keypadType, int targetLength,
                             StringBuffer keypadBuffer, int rowCount, boolean layoutOption,
                             int keypadWidth, boolean soundsMuted, int touchMode,
                             boolean customLayout)
    {
        super(context);
        this.bottomMargin = 0;
        this.keyGap = 0;
        this.topOffset = 0;
        this.keepPressState = false;
        this.soundsMuted = false;
        this.touchMode = 0;
        this.labelDescriptions = false;
        this.extraOption = false;
        this.useAltLabel = false;
        this.variant = 0;
        this.keysPerRow = 11;
        this.defaultRowCount = 4;
        this.altRowCount = 4;
        this.fixedRowCount = 4;
        this.keyLimit = 10;
        this.refWidth = 480.0f;
        this.refHeight = 800.0f;
        this.pendingButton = null;
        this.keypadWidth = keypadWidth;
        this.customLayout = customLayout;
        this.initKeypad(keypadType, targetLength, keypadBuffer, rowCount, layoutOption, soundsMuted, touchMode);
    }

    // Snaps a width to the closest precomputed key column boundary.
    private int nearestStep(int value) {
        // Walks the boundaries in ascending column order and returns the one nearest value among
        // the first boundary at or above value and the one before it; ties go to the lower one.
        // Example: boundaries 88, 180, 272 and value 190 give 180. Only boundaries 1 through size
        // minus 1 are compared, so a value above boundary size minus 1 comes back unchanged, as it
        // does when stepPositions is still null.
        int index;
        if (this.stepPositions != null) {
            index = 1;
            while (index < this.stepPositions.size()) {
                if (this.stepPositions.get(index) != null && this.stepPositions.get(index).intValue() >= value) {
                    // The first boundary has no lower neighbour, so any value up to it snaps to
                    // it; for example 30 becomes 88.
                    Integer num = index == 1
                            ? this.stepPositions.get(index)
                            : this.stepPositions.get(this.stepPositions.get(index).intValue() - value < value - this.stepPositions.get(index - 1).intValue()
                            ? index
                            : index - 1);
                    return num;
                }
                index++;
            }
        }
        return value;
    }

    /**
     * Returns a copy of bitmap with corners rounded to radius f. The rounded rectangle drawn first
     * acts as a mask, and SRC_IN then keeps source pixels only where the mask has alpha, so the
     * mask's color does not show.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float f) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so the corners outside the rounded rectangle
        // stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Sets key images and returns the image's intrinsic size, which callers multiply by keyScale
     * to size the key. Function and blank keys get a state list of imageKey and the pressed image
     * cachedDrawable as background. Character keys get imageKey as foreground, with a background
     * from setDefaultBackground in touch mode 1 or from setButtonState otherwise. Returns null if
     * the drawable is null and a zero rect if lookup throws.
     */
    private Rect applyKeyImage(KeyButton keyButton, String imageKey, String cachedDrawable) {
        Drawable normalDrawable;
        // The blank image has no separate pressed image, so it is used for both states.
        if (imageKey.equals(KeypadViewPopover.spaceKeyName)) {
            cachedDrawable = imageKey;
        }
        Rect rect = null;
        try {
            int drawableId = this.resources.getIdentifier(imageKey, ServiceNames.decode((Object) ""), this.packageName);
            Drawable dimen2 = this.resources.getDrawable(drawableId);
            if (dimen2 == null) {
                return rect;
            }
            // Negative codes and blank images rely on the state list for press feedback, because
            // setButtonState and setDefaultBackground ignore negative codes.
            if (keyButton.keyCode < 0 || imageKey.equals(KeypadViewPopover.spaceKeyName)) {
                StateListDrawable stateList = new StateListDrawable();
                int pressedId = this.resources.getIdentifier(cachedDrawable, LabelStrings.decode(""), this.packageName);
                Drawable pressedDrawable = this.resources.getDrawable(pressedId);
                if (dimen2 != null) {
                    normalDrawable = dimen2;
                    // StateListDrawable picks the first matching state set, so the not-pressed
                    // entry matches whenever the key is not pressed and the pressed entry covers
                    // the rest.
                    stateList.addState(new int[] { -android.R.attr.state_pressed }, normalDrawable);
                }
                if ((!this.keepPressState || keyButton.keyCode != -2) && pressedDrawable != null) {
                    stateList.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
                }
                keyButton.setBackgroundDrawable(stateList);
            } else if (this.touchMode == 1) {
                this.setDefaultBackground(keyButton);
                keyButton.setImageDrawable(dimen2);
            } else {
                this.setButtonState(keyButton, false);
                keyButton.setImageDrawable(dimen2);
            }
            return new Rect(0, 0, dimen2.getIntrinsicWidth(), dimen2.getIntrinsicHeight());
        } catch (Exception e) {
            Logger.error("", ServiceNames.decode((Object) "") + e.toString());
            return new Rect(0, 0, 0, 0);
        }
    }

    /**
     * Decodes a resource and returns it with corners of radius 12 pixels. The source bitmap is
     * recycled after roundBitmap has drawn it into a new bitmap, so only the rounded copy stays
     * alive.
     */
    public static Drawable loadRoundedDrawable(Resources res, int drawableId) {
        Bitmap src = BitmapFactory.decodeResource(res, drawableId);
        BitmapDrawable output = new BitmapDrawable(res, KeypadViewPopover.roundBitmap(src, 12.0f));
        src.recycle();
        return output;
    }

    /**
     * True only on keypad type 9 when c occurs in specialChars; every other type, or a null set,
     * gives false.
     */
    private Boolean isInSpecialSet(char c) {
        if (this.specialChars == null) {
            return false;
        }
        if (this.keypadType == 9) {
            return this.specialChars.contains(Character.toString(c)) ? true : false;
        }
        return false;
    }

    /**
     * Maps a key character to its accessibility description by comparing name with a chain of
     * decoded constants. The first match picks a description that is then decoded by ServiceNames;
     * a name matching none is returned unchanged and undecoded.
     */
    private String resolveLabel(String name) {
        String labelDescription;
        if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else if (name.equals(LabelStrings.decode(""))) {
            labelDescription = "";
        } else {
            if (!name.equals(LabelStrings.decode(""))) {
                return name;
            }
            labelDescription = "";
        }
        return ServiceNames.decode((Object) labelDescription);
    }

    /**
     * Sets up state in the order later steps need: buffer, resources and package name, blank keys,
     * inflated root, screen metrics, then keys. The keypadBuffer passed in is not kept; only its
     * space positions are copied.
     */
    private void initKeypad(int keypadType, int targetLength, StringBuffer newKeypadBuffer,
                            int rowCount, boolean layoutOption, boolean soundsMuted, int touchMode)
    {
        this.keypadType = keypadType;
        this.targetLength = targetLength;
        // Always a new buffer, so each keypad builds its own key order from the static code
        // tables.
        this.keypadBuffer = new StringBuffer(50);
        this.rowCount = rowCount;
        this.layoutOption = layoutOption;
        this.soundsMuted = soundsMuted;
        this.touchMode = touchMode;
        // Types outside 4 to 9 leave the buffer empty, so buildKeypad adds no character keys for
        // them.
        switch (keypadType) {
            case 4: {
                for (int i = 0; i < KeypadViewPopover.keyCodes4.length; ++i) {
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes4[i]);
                }
                break;
            }
            case 5: {
                for (int i = 0; i < KeypadViewPopover.keyCodes5.length; ++i) {
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes5[i]);
                }
                break;
            }
            case 6: {
                for (int i = 0; i < KeypadViewPopover.keyCodes6.length; ++i)
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes6[i]);
                break;
            }
            case 7: {
                for (int i = 0; i < KeypadViewPopover.keyCodes7.length; ++i) {
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes7[i]);
                }
                break;
            }
            case 8: {
                for (int i = 0; i < KeypadViewPopover.keyCodes8.length; ++i)
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes8[i]);
                break;
            }
            case 9: {
                for (int i = 0; i < KeypadViewPopover.keyCodes9.length; ++i)
                    this.keypadBuffer.append((char) KeypadViewPopover.keyCodes9[i]);
                break;
            }
            default:
                break;
        }
        this.context = this.getContext();
        this.resources = this.getResources();
        this.packageName = this.context.getPackageName();
        // A null buffer means random blank placement; otherwise blanks follow the given buffer,
        // which lets two keypads share one arrangement.
        if (newKeypadBuffer == null) {
            this.insertRandomSpaces();
        } else {
            this.copySpaces(newKeypadBuffer, this.keypadBuffer);
        }
        int keypadId = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
        this.inflater = (LayoutInflater) this.context.getSystemService(ServiceNames.decode((Object) ""));
        this.keypadRootView = this.inflater.inflate(keypadId, null);
        this.addView(this.keypadRootView);
        // Must precede buildKeypad, which reads keyScale, the margins and stepPositions to size
        // keys.
        this.initScreenSizes();
        this.buildKeypad();
        this.setOnTouchListener(this);
    }

    /**
     * Fills param, used for function keys and blank keys in row 3, and param2, used for character
     * and blank keys, with margins matching layoutKey's position arithmetic. Only row 3 receives a
     * bottom margin, and only when bottomMargin is at least 1 and both screen dimensions are
     * known.
     */
    private void applyMargins(LinearLayout.LayoutParams param, LinearLayout.LayoutParams param2, int column, int row) {
        param2.topMargin = this.topMarginBase + this.keyGap;
        param2.bottomMargin = 0;
        param.topMargin = this.topMarginBase + this.keyGap;
        param.bottomMargin = 0;
        if (row == 0) {
            // Row 0 alone gets topOffset; every row below is pushed down with it, which layoutKey
            // reproduces by adding topOffset to every row.
            param2.topMargin += this.topOffset;
        }
        if (column == 0) {
            param.leftMargin = this.edgeMargin;
            param.rightMargin = 0;
            // At column 0 of row 3 a function key is added before the character key in the same
            // step, so the character key is not first in the row and needs a gap rather than the
            // edge margin; type 4 builds no row 3.
            param2.leftMargin = row == 3 && this.keypadType != 4 ? this.interKeyMargin : this.edgeMargin;
            param2.rightMargin = 0;
        } else {
            param2.leftMargin = this.keypadType == 4
                    ? this.leftMarginType4
                    : this.interKeyMargin;
            param2.rightMargin = 0;
            param.leftMargin = this.leftMarginOther;
            param.rightMargin = 0;
        }
        if (row == 3) {
            Logger.debug("", ServiceNames.decode((Object) "") + this.screenWidth + LabelStrings.decode("") + this.screenHeight + ServiceNames.decode((Object) "") + this.bottomMargin);
            if (this.screenHeight == 0 || this.screenWidth == 0) {
                return;
            }
            if (this.bottomMargin >= 1) {
                // Values of 50 and above are clamped to 50 and stored back in the field; for
                // example, 80 becomes 50 for both params and for later rows.
                if (this.bottomMargin >= 50) {
                    this.bottomMargin = 50;
                    Logger.debug("", LabelStrings.decode("") + this.bottomMargin);
                    param2.bottomMargin = this.bottomMargin;
                    param.bottomMargin = this.bottomMargin;
                    return;
                }
                Logger.debug("", ServiceNames.decode((Object) "") + this.bottomMargin);
                param2.bottomMargin = this.bottomMargin;
                param.bottomMargin = this.bottomMargin;
            }
        }
    }

    /**
     * Gives a character key a state-list background of normal and pressed images, used in touch
     * mode 1 so the platform draws presses. Null buttons and negative codes are left alone.
     */
    private void setDefaultBackground(KeyButton keyButton) {
        if (keyButton == null) {
            return;
        }
        if (keyButton.keyCode < 0) {
            return;
        }
        if (this.keypadType == 4) {
            Drawable normalDrawable = this.resources.getDrawable(this.normalKeyBgIdType4);
            Drawable pressedDrawable = this.resources.getDrawable(this.pressedKeyBgIdType4);
            StateListDrawable stateList = new StateListDrawable();
            stateList.addState(new int[] { -android.R.attr.state_pressed }, normalDrawable);
            stateList.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
            keyButton.setBackgroundDrawable(stateList);
        } else {
            Drawable normalDrawable;
            if (this.keypadType == 9) {
                normalDrawable = this.resources.getDrawable(this.specialKeyBgId);
            } else {
                // The code here is the key's position index, so positions 0 to 9 use the normal
                // image and later positions the special one; for example, position 3 gets
                // normalKeyBgId and position 15 specialKeyBgId.
                int bgIndex = keyButton.keyCode >= 10
                        ? this.specialKeyBgId
                        : this.normalKeyBgId;
                normalDrawable = this.resources.getDrawable(bgIndex);
            }
            Drawable pressedDrawable = this.resources.getDrawable(this.pressedKeyBgId);
            StateListDrawable stateList = new StateListDrawable();
            stateList.addState(new int[] { -android.R.attr.state_pressed }, normalDrawable);
            stateList.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
            keyButton.setBackgroundDrawable(stateList);
        }
    }

    /**
     * Sets a single background resource for a character key, pressed or not, using the same image
     * choice as setDefaultBackground. onInterceptTouchEvent and onClick call it with possibly null
     * buttons, which return early, as do negative codes.
     */
    private void setButtonState(KeyButton keyButton, boolean isPressed) {
        if (keyButton == null) {
            return;
        }
        if (keyButton.keyCode < 0) {
            return;
        }
        int bgResId;
        if (!isPressed) {
            if (this.keypadType == 4) {
                bgResId = this.normalKeyBgIdType4;
            } else if (this.keypadType == 9) {
                bgResId = this.specialKeyBgId;
            } else if (keyButton.keyCode >= 10) {
                bgResId = this.specialKeyBgId;
            } else {
                bgResId = this.normalKeyBgId;
            }
        } else if (this.keypadType == 4) {
            bgResId = this.pressedKeyBgIdType4;
        } else {
            bgResId = this.pressedKeyBgId;
        }
        keyButton.setBackgroundResource(bgResId);
    }

    /**
     * Inserts a space into copyFrom at each index where copyTo holds one. Ascending order matters:
     * each insert shifts later characters right, so with equal non-space content both buffers end
     * with spaces at the same indexes. Example: copyTo "a b" and copyFrom "ab" give "a b".
     */
    private void copySpaces(StringBuffer copyTo, StringBuffer copyFrom) {
        int len = copyTo.length();
        for (int i = 0; i < len; i++) {
            if (copyTo.charAt(i) == ' ') {
                copyFrom.insert(i, ' ');
            }
        }
    }

    /**
     * Resolves the five background image ids by name; an unknown name yields 0, which the
     * background setters then pass to resources.
     */
    private void initResourceIds() {
        this.normalKeyBgId = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
        this.specialKeyBgId = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
        this.pressedKeyBgId = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
        this.normalKeyBgIdType4 = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
        this.pressedKeyBgIdType4 = this.resources.getIdentifier(ServiceNames.decode((Object) ""), LabelStrings.decode(""), this.packageName);
    }

    /**
     * Inserts spaces that become blank keys. Types 5 and 6 always get five spaces in fixed index
     * bands; types 7 and 8 get one in the first 11 slots and the rest after index 10; other types
     * scatter targetLength spaces anywhere. Positions index the growing buffer, so each band
     * refers to the buffer after earlier inserts.
     */
    private void insertRandomSpaces() {
        int currentLength = this.keypadBuffer.length();
        // Local target length of the buffer: the original length plus the number of blanks wanted;
        // the field of the same name holds only the count.
        int targetLength = this.targetLength + currentLength;
        try {
            SecureRandom rand = SecureRandom.getInstance(LabelStrings.decode(""));
            switch (this.keypadType) {
                case 5:
                case 6: {
                    // Bands: first index 0 to 10, second 11 to 21, third 22 to 31, fourth 22 to 32
                    // and fifth 33 to 40.
                    int pos1 = rand.nextInt(11);
                    this.keypadBuffer.insert(pos1, ' ');
                    int pos2 = rand.nextInt(11) + 11;
                    this.keypadBuffer.insert(pos2, ' ');
                    int pos3 = rand.nextInt(10) + 22;
                    this.keypadBuffer.insert(pos3, ' ');
                    int pos4 = rand.nextInt(11) + 22;
                    this.keypadBuffer.insert(pos4, ' ');
                    int pos5 = rand.nextInt(8) + 33;
                    this.keypadBuffer.insert(pos5, ' ');
                    break;
                }
                case 7:
                case 8: {
                    int pos1 = rand.nextInt(11);
                    this.keypadBuffer.insert(pos1, ' ');
                    int offset = currentLength;
                    while (offset < targetLength) {
                        // Draws from 11 to the original length minus 1, which requires the
                        // original length to exceed 11 since nextInt throws for a bound of zero or
                        // less. Example: length 30 and count 4 insert one space before the loop
                        // and three in it, reaching 34.
                        int spacePos = rand.nextInt(currentLength - 11) + 11;
                        this.keypadBuffer.insert(spacePos, ' ');
                        int newLength = this.keypadBuffer.length();
                        if (offset < newLength) {
                            offset = newLength;
                        }
                    }
                    break;
                }
                default: {
                    int offset = currentLength;
                    while (offset < targetLength) {
                        // offset equals the current length here, so a space can go anywhere before
                        // the last character; for example, length 10 and count 4 loop four times
                        // up to 14. An empty buffer would make nextInt throw.
                        int randomPos = rand.nextInt(offset);
                        this.keypadBuffer.insert(randomPos, ' ');
                        int newLength = this.keypadBuffer.length();
                        if (offset < newLength) {
                            offset = newLength;
                        }
                    }
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.debug(ServiceNames.decode((Object) ""), e.getStackTrace().toString());
        }
        // Type 9 gets a decoded suffix appended after the blanks, so its tail is never moved by
        // the random inserts.
        if (this.keypadType == 9) {
            this.keypadBuffer.append(LabelStrings.decode(""));
        }
    }

    public float getKeyScale() {
        return this.keyScale;
    }

    /**
     * Derives keyScale, margins and stepPositions from the screen metrics and a reference key
     * image, and returns the screen width.
     */
    protected int initScreenSizes() {
        this.layoutHelper = new KeypadLayoutHelper();
        this.layoutHelper.init(this.context);
        this.layoutHelper.loadMetrics();
        this.screenHeight = this.layoutHelper.getScreenHeight();
        this.screenWidth = this.layoutHelper.getScreenWidth();
        this.layoutPadding = this.layoutHelper.getLayoutPadding();
        this.densityFactor = this.layoutHelper.getDensityFactor();
        // Reference widths are 480 pixels in portrait and 800 in landscape; for example, a 1080
        // pixel portrait width gives 2.25.
        this.screenScale = (float) this.screenWidth / (this.layoutHelper.isPortrait() ? 480.0f : 800.0f);
        if (this.layoutHelper.screenSizeClass > 6) {
            this.screenScale = 1.0f;
        }
        // Type 4 rows hold 4 keys and all other types 11.
        int columnsPerRow = this.keypadType == 4 ? 4 : 11;
        this.interKeyMargin = (int) (4.0f * this.densityFactor / 1.5f);
        this.edgeMargin = 4;
        // Caps the requested width at the screen width; 0 also selects the screen width.
        this.keypadWidth = this.keypadWidth != 0 && this.keypadWidth <= this.screenWidth
                ? this.keypadWidth
                : this.screenWidth;
        this.interKeyMargin = 4;
        int drawableId = this.resources.getIdentifier(
                labelPrefixes[this.keypadType == 4 ? LABEL_INDEX_4 : LABEL_INDEX_2]
                        + ServiceNames.decode((Object) ""),
                LabelStrings.decode(""), this.packageName);
        int unitWidth = this.resources.getDrawable(drawableId).getIntrinsicWidth();
        // Fits columnsPerRow reference widths plus the unscaled 4 pixel gaps into the width left
        // after 10 dp of padding and an edge margin on each side. Example: width 1080, density 3,
        // edge 4, unit width 90 and 11 columns give (1080 - 60 - 8) / (990 + 40), about 0.98.
        this.keyScale = ((float) this.keypadWidth - (10.0f * this.densityFactor) * 2.0f - (float) this.edgeMargin * 2.0f)
                / ((float) (unitWidth * columnsPerRow) + (float) this.interKeyMargin * (float) (columnsPerRow - 1));
        // Gaps are scaled with the keys, so at scale 0.98 the 4 pixel gap stays 4 after rounding.
        this.interKeyMargin = Math.round(this.interKeyMargin * this.keyScale);
        this.leftMarginType4 = this.interKeyMargin;
        this.leftMarginOther = this.interKeyMargin;
        this.topMarginBase = this.interKeyMargin;
        int scaledWidth = Math.round(this.keyScale * unitWidth);
        // With scaled width 88 and gap 4, column counts 1, 2, 3 map to 88, 180, 272, the widths
        // nearestStep snaps wide keys to.
        this.stepPositions = new HashMap<>();
        for (int col = 0; col < columnsPerRow; col++) {
            this.stepPositions.put(Integer.valueOf(col + 1), Math.round(scaledWidth * (col + 1) + col * this.interKeyMargin));
        }
        return this.screenWidth;
    }

    /**
     * Returns the intrinsic size of the named drawable; null if getDrawable yields null and a zero
     * rect if the lookup throws.
     */
    public Rect getDrawableRect(String imageKey) {
        int drawableId = resources.getIdentifier(imageKey, ServiceNames.decode((Object) ""), getContext().getPackageName());
        try {
            Drawable drawable = resources.getDrawable(drawableId);
            if (drawable == null) {
                return null;
            }
            Rect bounds = new Rect();
            bounds.left = 0;
            bounds.right = drawable.getIntrinsicWidth();
            bounds.top = 0;
            bounds.bottom = drawable.getIntrinsicHeight();
            return bounds;
        } catch (Exception e) {
            return new Rect(0, 0, 0, 0);
        }
    }

    /**
     * Returns the first button with code -4 in the function-key row, or null. Every child of that
     * row is cast to KeyButton, so the row must hold only KeyButton children.
     */
    protected KeyButton findSpecialKey() {
        int rowLayoutId = resources.getIdentifier(rowLayoutNames[4], LabelStrings.decode(""), packageName);
        LinearLayout row = findViewById(rowLayoutId);
        int childCount = row.getChildCount();
        for (int i = 0; i < childCount; i++) {
            KeyButton btn = (KeyButton) row.getChildAt(i);
            if (btn.keyCode == -4) {
                return btn;
            }
        }
        return null;
    }

    /**
     * Returns the first registered button whose bounds, edges included, contain the point; HashMap
     * order decides between overlapping bounds.
     */
    public KeyButton findButtonAt(int x, int y) {
        KeyButton result = null;
        for (Map.Entry<Integer, Object> entry : keyButtonsByPosition.entrySet()) {
            KeyButton btn = (KeyButton) entry.getValue();
            if (x >= btn.keyLeft && x <= btn.keyRight &&
                    y >= btn.keyTop && y <= btn.keyBottom) {
                result = btn;
                break;
            }
        }
        return result;
    }

    /**
     * Adds keys to the inflated layout. Rows 0 to 3 take characters from keypadBuffer, with row 3
     * framed by two function keys. The function row then takes the layoutTable entries not
     * consumed by row 3. Each character key is registered through layoutKey for hit testing.
     */
    protected void buildKeypad() {
        // Any mode other than 2 shows a message, clears shifted and builds nothing.
        if (KeypadView.keypadMode != 2) {
            Toast.makeText(context, LabelStrings.decode(""), Toast.LENGTH_LONG).show();
            shifted = false;
            return;
        }
        this.specialChars = TransKeyPopOver.excludedChars;
        int[][] layoutTable = defaultLayout;

        // Same keys as defaultLayout but built from an ordered map; type 9 below swaps the
        // switch-number code for the switch-alt code.
        if (customLayout) {
            LinkedHashMap<Integer, Integer> hashMap = new LinkedHashMap<>();
            hashMap.put(1, -6);
            hashMap.put(0, -8);
            hashMap.put(2, -2);
            hashMap.put(3, -1);
            hashMap.put(4, -4);
            hashMap.put(9, -10);
            hashMap.put(5, -5);
            layoutTable = Utils.convertMapToArray(hashMap);
        }

        int columnCount;
        if (this.keypadType == 4) {
            layoutTable = type4Layout;
            resources.getIdentifier(spaceKeyName4, ServiceNames.decode((Object) ""), packageName);
            columnCount = 4;
        } else {
            if (this.keypadType == 9) {
                if (customLayout) {
                    LinkedHashMap<Integer, Integer> hashMap = new LinkedHashMap<>();
                    hashMap.put(1, -6);
                    hashMap.put(0, -8);
                    hashMap.put(2, -3);
                    hashMap.put(3, -1);
                    hashMap.put(4, -4);
                    hashMap.put(9, -10);
                    hashMap.put(5, -5);
                    layoutTable = Utils.convertMapToArray(hashMap);
                } else {
                    layoutTable = emptyLayout;
                }
            }
            resources.getIdentifier(spaceKeyName, LabelStrings.decode(""), packageName);
            columnCount = 11;
        }

        int dataPos = 0;
        int codeIndex = 0;
        int keyIndex = 0;
        int keyCount = 0;
        String spaceFinal = null;

        // Caps character keys at the size of the source table for this type; unknown types get 0
        // and build none.
        switch (keypadType) {
            default: keyCount = 0; break;
            case 9: keyCount = keyCodes9.length; break;
            case 8: keyCount = keyCodes8.length; break;
            case 7: keyCount = keyCodes7.length; break;
            case 6: keyCount = keyCodes6.length; break;
            case 5: keyCount = keyCodes5.length; break;
            case 4: keyCount = keyCodes4.length; break;
        }
        // Background ids must exist before the first applyKeyImage call, which passes them to
        // setButtonState.
        initResourceIds();
        int rowIndex;
        int colIndex;
        LinearLayout rowLayout;

        for (rowIndex = 0; rowIndex < 4; rowIndex++) {
            // Type 4 has only three character rows and no row-3 function keys.
            if (keypadType == 4 && rowIndex == 3) break;

            int rowId = resources.getIdentifier(rowLayoutNames[rowIndex], ServiceNames.decode((Object) ""), packageName);
            rowLayout = findViewById(rowId);

            colIndex = 0;
            while (colIndex < columnCount) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, -2);
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(-2, -2);
                this.applyMargins(param, param2, colIndex, rowIndex);
                // Row 3 opens with the shift key from defaultLayout, whose width is snapped to
                // whole columns. codeIndex is advanced so the function row does not repeat this
                // key.
                if (rowIndex == 3) if (colIndex == 0) {
                    if (keypadType == 6
                            || keypadType == 8)
                    {
                        if (useAltLabel) spaceFinal =
                                labelPrefixes[LABEL_INDEX_5] + LabelStrings.decode("");
                        else spaceFinal =
                                labelPrefixes[LABEL_INDEX_5] + ServiceNames.decode((Object) "");
                    } else {
                        spaceFinal =
                                labelPrefixes[LABEL_INDEX_5] + LabelStrings.decode("");
                    }
                    KeyButton keyButton =
                            new KeyButton(context, defaultLayout[0][1]);
                    Rect drawableRect = applyKeyImage(keyButton, spaceFinal, spaceFinal + ServiceNames.decode((Object) ""));
                    keyButton.setOnClickListener(this);
                    param.width = this.nearestStep(Math.round((float) drawableRect.right * this.keyScale));
                    param.height = Math.round((float) drawableRect.bottom * this.keyScale);
                    keyButton.setLayoutParams(param);
                    keyButton.setFocusable(false);
                    keyButton.setContentDescription(
                            keypadType == 6 || keypadType == 8
                                    ? LabelStrings.decode("")
                                    : ServiceNames.decode((Object) ""));
                    rowLayout.addView(keyButton);
                    if (soundsMuted) {
                        keyButton.setSoundEffectsEnabled(false);
                    }
                    ++codeIndex;
                    // Stored for layoutKey, which shifts row 3 keys by one or two columns
                    // depending on this width.
                    this.lastCharWidth = Math.round((float) (drawableRect.right - drawableRect.left) * this.keyScale);
                }
                // The eighth column of row 3 ends the row with the backspace-shift key from
                // defaultLayout, so row 3 holds at most eight buffer entries.
                if (rowIndex == 3) if (colIndex == 8) {
                    spaceFinal =
                            labelPrefixes[LABEL_INDEX_5] + defaultLayout[1][0];
                    KeyButton keyButton = new KeyButton(this.context, defaultLayout[1][1]);
                    Rect drawableRect = this.applyKeyImage(keyButton, spaceFinal, spaceFinal + LabelStrings.decode(""));
                    keyButton.setOnClickListener(this);
                    param.width = this.nearestStep(Math.round((float) drawableRect.right * this.keyScale));
                    param.height = Math.round((float) drawableRect.bottom * this.keyScale);
                    keyButton.setLayoutParams(param);
                    keyButton.setFocusable(false);
                    keyButton.setContentDescription(this.labelDescriptions
                            ? ServiceNames.decode((Object) "")
                            : LabelStrings.decode(""));
                    rowLayout.addView(keyButton);
                    if (soundsMuted) {
                        keyButton.setSoundEffectsEnabled(false);
                    }
                    ++codeIndex;
                    break;
                }
                // Ends the row early once the buffer is used up.
                if (dataPos >= this.keypadBuffer.length()) break;
                char keyCode = this.keypadBuffer.charAt(dataPos++);
                // A space becomes a blank key with code -9 and no click listener. It takes a
                // column but no keyIndex, so later keys keep their position numbering, and it is
                // not registered for hit testing.
                if (keyCode == 32) {
                    KeyButton keyButton = new KeyButton(this.context, -9);
                    spaceFinal = this.keypadType == 4 ? spaceKeyName4 : spaceKeyName;
                    Rect drawableRect = this.applyKeyImage(keyButton, spaceFinal, spaceFinal);
                    keyButton.setOnTouchListener(this);
                    param2.width = this.nearestStep(Math.round((float) drawableRect.right * this.keyScale));
                    param2.height = Math.round((float) drawableRect.bottom * this.keyScale);
                    keyButton.setLayoutParams(param2);
                    keyButton.setContentDescription("");
                    rowLayout.addView(keyButton);
                    ++colIndex;
                    continue;
                }
                // Stops the row once as many character keys as the type's code table holds have
                // been built.
                if (keyCount <= keyIndex) break;
                char testChar = (char) TransKeyCipher.DEC_WORD(keyCode);
                // Letters pick images by their alphabet offset, for example 'c' gives lowercase
                // prefix plus 2. Digits and symbols pick images by position, so the image follows
                // the slot, not the character.
                if (Character.isLowerCase(testChar)) {
                    spaceFinal = labelPrefixes[LABEL_INDEX_0] + (testChar - 97);
                } else if (Character.isUpperCase(testChar)) {
                    spaceFinal = labelPrefixes[LABEL_INDEX_1] + (testChar - 65);
                } else if (!Character.isDigit(testChar)) {
                    if (!Character.isSpace(testChar)) {
                        // Symbol positions 0 to 9 and 21 onward use prefix 3, with 11 subtracted
                        // from the latter; for example, position 25 gives prefix 3 plus 14.
                        // Positions 10 to 20 use prefix 2.
                        if (keyIndex < 10 || keyIndex >= 21) {
                            int displayIndex = keyIndex >= 21
                                    ? keyIndex - 11
                                    : keyIndex;
                            spaceFinal = labelPrefixes[LABEL_INDEX_3] + displayIndex;
                        } else {
                            spaceFinal = labelPrefixes[LABEL_INDEX_2] + keyIndex;
                        }
                    }
                } else if (this.keypadType == 4) {
                    spaceFinal = labelPrefixes[LABEL_INDEX_4] + keyIndex;
                } else {
                    spaceFinal = labelPrefixes[LABEL_INDEX_2] + keyIndex;
                }
                KeyButton keyButton = new KeyButton(this.context, keyIndex);
                keyButton.setContentDescription(this.labelDescriptions
                        ? this.resolveLabel(String.valueOf(testChar))
                        : ServiceNames.decode((Object) ""));
                // Excluded characters keep a slot and are still registered through layoutKey, but
                // show the blank image, get code -9 and no listeners, so touches on them are
                // ignored.
                if (this.isInSpecialSet(testChar).booleanValue()) {
                    spaceFinal = KeypadViewPopover.spaceKeyName;
                    // Buckets the blanked key into a row by its position code: up to 8, up to 18,
                    // up to 27 and up to 31.
                    if (keyButton.keyCode <= 8) {
                        int[] arrn = this.keyRowCounts;
                        arrn[0] = arrn[0] + 1;
                    } else if (keyButton.keyCode <= 18) {
                        int[] arrn = this.keyRowCounts;
                        arrn[1] = arrn[1] + 1;
                    } else if (keyButton.keyCode <= 27) {
                        int[] arrn = this.keyRowCounts;
                        arrn[2] = arrn[2] + 1;
                    } else if (keyButton.keyCode <= 31) {
                        int[] arrn = this.keyRowCounts;
                        arrn[3] = arrn[3] + 1;
                    }
                    keyButton.keyCode = -9;
                } else {
                    keyButton.setClickable(true);
                    keyButton.setOnTouchListener(this);
                    keyButton.setOnClickListener(this);
                }
                Rect drawableRect = this.applyKeyImage(keyButton, spaceFinal, spaceFinal + LabelStrings.decode(""));
                // Character keys are sized from their image without snapping, unlike function and
                // blank keys.
                param2.width = Math.round((float) drawableRect.right * this.keyScale);
                param2.height = Math.round((float) drawableRect.bottom * this.keyScale);
                keyButton.setLayoutParams(param2);
                keyButton.setFocusable(false);
                rowLayout.addView(keyButton);
                ++keyIndex;
                // Registers the key under its decoded character; the bounds computed there must
                // match the margins applied above.
                this.layoutKey(keyButton, testChar, spaceFinal, rowIndex, colIndex);
                if (soundsMuted) {
                    keyButton.setSoundEffectsEnabled(false);
                }
                ++colIndex;
            }
        }

        // The function row takes the remaining layoutTable entries, with margins on both sides and
        // the edge margin closing the last key.
        rowIndex = this.resources.getIdentifier(rowLayoutNames[4], ServiceNames.decode((Object) ""), this.packageName);
        rowLayout = findViewById(rowIndex);
        colIndex = 0;
        while (codeIndex < layoutTable.length) {
            // The space key entry is not shown in this row.
            if (layoutTable[codeIndex][1] == -10) {
                ++codeIndex;
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, -2);
            param.topMargin = this.topMarginBase;
            param.bottomMargin = this.topMarginBase;
            if (colIndex == 0) {
                param.leftMargin = this.edgeMargin;
                param.rightMargin = 0;
            } else {
                param.leftMargin = this.keypadType == 4 ? this.leftMarginType4 : this.leftMarginOther;
                param.rightMargin = 0;
            }
            ++colIndex;
            // Type 4 uses its own function-key prefix; the entry's first value is the image
            // suffix.
            spaceFinal = labelPrefixes[this.keypadType == 4 ? LABEL_INDEX_6 : LABEL_INDEX_5] + layoutTable[codeIndex][0];
            KeyButton keyButton = new KeyButton(this.context, layoutTable[codeIndex][1]);
            String variantName = spaceFinal;
            // For these image names a variant suffix is tried, and the variant is used only if a
            // drawable of that name exists; otherwise the base image stays.
            if (spaceFinal.equals(LabelStrings.decode(""))
                    || spaceFinal.equals(ServiceNames.decode((Object) ""))
                    || spaceFinal.equals(LabelStrings.decode(""))
                    || spaceFinal.equals(ServiceNames.decode((Object) ""))
                    || spaceFinal.equals(LabelStrings.decode(""))
                    || spaceFinal.equals(ServiceNames.decode((Object) ""))
                    || spaceFinal.equals(LabelStrings.decode(""))
                    || spaceFinal.equals(ServiceNames.decode((Object) ""))
                    || spaceFinal.equals(LabelStrings.decode(""))
                    || spaceFinal.equals(ServiceNames.decode((Object) ""))) {
                switch (this.variant) {
                    default: {
                        break;
                    }
                    case 1: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 2: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 3: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 4: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 5: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 6: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 7: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 8: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 9: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 10: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 11: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 12: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                        break;
                    }
                    case 13: {
                        variantName = spaceFinal + LabelStrings.decode("");
                        break;
                    }
                    case 14: {
                        variantName = spaceFinal + ServiceNames.decode((Object) "");
                    }
                }
            }
            if (this.resources.getIdentifier(variantName, LabelStrings.decode(""), this.packageName) != 0)
                spaceFinal = variantName;
            Rect drawableRect = this.applyKeyImage(keyButton, spaceFinal, spaceFinal + ServiceNames.decode((Object) ""));
            keyButton.setOnClickListener(this);
            // Only the last function key gets a right margin, balancing the left edge margin of
            // the first.
            if (codeIndex == layoutTable.length - 1) param.rightMargin = this.edgeMargin;
            param.width = this.nearestStep(Math.round((float) drawableRect.right * this.keyScale));
            param.height = Math.round((float) drawableRect.bottom * this.keyScale);
            keyButton.setLayoutParams(param);
            keyButton.setFocusable(false);
            if (keyButton.keyCode == -1) {
                keyButton.setContentDescription(LabelStrings.decode(""));
            } else if (keyButton.keyCode == -2) {
                keyButton.setContentDescription(ServiceNames.decode((Object) ""));
            } else if (keyButton.keyCode == -3) {
                keyButton.setContentDescription(LabelStrings.decode(""));
            } else if (keyButton.keyCode == -5) {
                keyButton.setContentDescription(ServiceNames.decode((Object) ""));
            } else if (keyButton.keyCode == -10) {
                keyButton.setContentDescription(LabelStrings.decode(""));
            } else if (keyButton.keyCode == -8) {
                keyButton.setContentDescription(ServiceNames.decode((Object) ""));
            }
            // With descriptions on, only the close key gets an extra one; with them off, every key
            // outside the six codes above gets a generic description.
            if (this.labelDescriptions) {
                if (keyButton.keyCode == -4) {
                    keyButton.setContentDescription(LabelStrings.decode(""));
                }
            } else if (keyButton.keyCode != -1
                    && keyButton.keyCode != -2
                    && keyButton.keyCode != -3
                    && keyButton.keyCode != -5
                    && keyButton.keyCode != -10
                    && keyButton.keyCode != -8)
            {
                keyButton.setContentDescription(LabelStrings.decode(""));
            }
            rowLayout.addView(keyButton);
            // Only the backspace-shift key accepts long clicks.
            if (layoutTable[codeIndex][1] == -8) {
                keyButton.setLongClickable(true);
            }
            if (soundsMuted) {
                keyButton.setSoundEffectsEnabled(false);
            }
            ++codeIndex;
        }
    }

    public void setActionListener(IKeypadActionListener iKeypadActionListener) {
        this.actionListener = iKeypadActionListener;
    }

    /**
     * Computes a character key's bounds from its row and column, using the same margins
     * applyMargins gives the views, stores them with setKeyInfo and registers the key for
     * findButtonAt.
     */
    public void layoutKey(KeyButton keyButton, int keyId, String drawableKey, int rowIndex, int colIndex) {
        // The first key's image fixes keyWidth and keyHeight for all later keys, so every
        // character key is assumed to share that size.
        if (this.keyWidth == 0 || this.keyHeight == 0) {
            Rect bgDrawableRect = this.getDrawableRect(drawableKey);
            this.keyWidth = bgDrawableRect.right - bgDrawableRect.left;
            this.keyHeight = bgDrawableRect.bottom - bgDrawableRect.top;
            this.keyWidth = Math.round((float) this.keyWidth * this.keyScale);
            this.keyHeight = Math.round((float) this.keyHeight * this.keyScale);
        }

        // Row 3 starts after a function key, so columns shift by 2 when that key is wider than 1.5
        // key widths and by 1 otherwise; for example, widths 140 and 88 give a shift of 2, since
        // 140 exceeds 132.
        int finalColIndex = rowIndex == 3
                ? (float) this.lastCharWidth > 1.5f * (float) this.keyWidth
                ? colIndex + 2
                : colIndex + 1
                : colIndex;

        // Example: edge 4, key width 88, gap 4 and column 3 give 4 + 264 + 12 = 280.
        int xOffset = this.keypadType == 4
                ? this.edgeMargin + this.keyWidth * finalColIndex + this.leftMarginType4 * finalColIndex
                : this.edgeMargin + this.keyWidth * finalColIndex + this.interKeyMargin * finalColIndex;

        // Each row adds one top margin and one keyGap, plus topOffset once; the bottomMargin term
        // applies only to rows above 3, which buildKeypad never passes. Example: margin 4, height
        // 100, row 2 and no gap or offset give 4 + 200 + 8 = 212.
        int yOffset = this.unusedMargin
                + this.topMarginBase
                + this.keyHeight * rowIndex
                + this.topMarginBase * rowIndex
                + this.keyGap
                * (rowIndex + 1)
                + (rowIndex > 3 ? this.bottomMargin : 0)
                + this.topOffset;

        keyButton.setKeyInfo(keyId,
                (int)(xOffset),
                (int)(yOffset),
                (int)(keyWidth),
                (int)(keyHeight),
                rowIndex, finalColIndex,
                drawableKey);

        keyButtonsByPosition.put(new Integer(keyId), keyButton);
    }

    /**
     * True unless buildKeypad refused to build the keypad.
     */
    public boolean isShifted() {
        return this.shifted;
    }

    /**
     * Returns the screen-to-reference ratio, not keyScale.
     */
    public float getScaleFactor() {
        return this.screenScale;
    }

    public int getKeypadType() {
        return this.keypadType;
    }

    /**
     * Delivers a tap that began and ended on one key. The manual highlight is cleared first and
     * tracking is reset, so the next ACTION_DOWN starts fresh. Ignored when no listener is set or
     * the view is not a KeyButton.
     */
    @Override
    public void onClick(View clickedView) {
        if (this.actionListener == null) {
            return;
        }
        if (!(clickedView instanceof KeyButton)) {
            return;
        }
        KeyButton clickedButton = (KeyButton) clickedView;
        this.setButtonState(clickedButton, false);
        this.pendingButton = null;
        this.lastPressedGroup = 0;
        this.currentGroup = 0;
        this.actionListener.onKey(clickedButton);
    }

    /**
     * Outside touch mode 1, hit-tests every event against the registered bounds to move the
     * pressed highlight between keys as the finger slides. A slide that ends on a key is reported
     * to the listener at ACTION_UP; a tap that stays on one key is left to onClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        KeyButton keyButton = null;
        if (this.touchMode == 1) {
            return super.onInterceptTouchEvent(ev);
        }
        this.touchX = (int) ev.getX();
        this.touchY = (int) ev.getY();
        keyButton = this.findButtonAt(this.touchX, this.touchY);
        switch (ev.getAction()) {
            // ACTION_DOWN: records the button under the finger and moves the highlight to it, or
            // clears the highlight when no key is hit.
            case 0: {
                this.lastPressedButton = keyButton;
                this.pressedFlag = false;
                if (this.lastPressedButton != keyButton) {
                    this.pressedFlag = true;
                }
                // A blank key drops the highlight but keeps pendingButton and group, and skips the
                // rest of the handling.
                if (keyButton != null && keyButton.keyCode == -9) {
                    this.setButtonState(this.pendingButton, false);
                    return false;
                }
                if (keyButton != null) {
                    this.currentGroup = keyButton.keyId;
                    if (this.lastPressedGroup != this.currentGroup) {
                        this.lastPressedGroup = this.currentGroup;
                        this.setButtonState(this.pendingButton, false);
                        this.setButtonState(keyButton, true);
                        this.pendingButton = keyButton;
                    }
                } else {
                    this.lastPressedGroup = 0;
                    this.currentGroup = 0;
                    this.setButtonState(this.pendingButton, false);
                    this.pendingButton = null;
                }
                break;
            }
            // ACTION_UP: a release on a different button than the press, or after a slide, is
            // reported here by hit-testing the release point.
            case 1: {
                if (keyButton != this.lastPressedButton || this.pressedFlag) {
                    this.touchX = (int) ev.getX();
                    this.touchY = (int) ev.getY();
                    keyButton = this.findButtonAt(this.touchX, this.touchY);
                    if (keyButton != null) {
                        this.actionListener.onKey(keyButton);
                    } else {
                        // Released outside any key: nothing is reported and the old highlight is
                        // cleared through pendingButton.
                        keyButton = this.pendingButton;
                    }
                    this.setButtonState(keyButton, false);
                    this.pendingButton = null;
                    this.lastPressedGroup = 0;
                    this.currentGroup = 0;
                    return super.onInterceptTouchEvent(ev);
                }
                // The finger stayed on the pressed button, so the click goes through the child and
                // onClick reports it.
                return false;
            }
            // ACTION_MOVE: marks a slide once the finger leaves the pressed button and moves the
            // highlight as on ACTION_DOWN.
            case 2: {
                if (this.lastPressedButton != keyButton) {
                    this.pressedFlag = true;
                }
                if (keyButton != null && keyButton.keyCode == -9) {
                    this.setButtonState(this.pendingButton, false);
                    return false;
                }
                if (keyButton != null) {
                    this.currentGroup = keyButton.keyId;
                    if (this.lastPressedGroup != this.currentGroup) {
                        this.lastPressedGroup = this.currentGroup;
                        this.setButtonState(this.pendingButton, false);
                        this.setButtonState(keyButton, true);
                        this.pendingButton = keyButton;
                    }
                } else {
                    this.lastPressedGroup = 0;
                    this.currentGroup = 0;
                    this.setButtonState(this.pendingButton, false);
                    this.pendingButton = null;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Registered on character and blank keys and on this view; returning false leaves normal touch
     * and click handling in place.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    static {
        // Static initializers run in text order, so this block sees the keyCodes arrays already
        // assigned; it sets the seven image-name prefixes indexed by the LABEL_INDEX fields.
        labelPrefixes = new String[]{
                ServiceNames.decode((Object) ""),
                LabelStrings.decode(""), ServiceNames.decode((Object) ""), LabelStrings.decode(""), ServiceNames.decode((Object) ""), LabelStrings.decode(""), ServiceNames.decode((Object) "")
        };
        keyCodeCounts = new int[]{
                keyCodes5.length, keyCodes6.length, keyCodes7.length, keyCodes8.length, keyCodes9.length
        };
        // Default function keys as {image suffix, code}: shift, backspace-shift, done,
        // switch-number, close, space and switch-symbol. The first two are placed in row 3 and the
        // space entry is skipped in the function row.
        defaultLayout = new int[][]{{1, -6}, {0, -8}, {3, -1}, {2, -2}, {4, -4}, {9, -10}, {5, -5}};
        emptyLayout = new int[][]{};
        type4Layout = new int[][]{};
    }

}
