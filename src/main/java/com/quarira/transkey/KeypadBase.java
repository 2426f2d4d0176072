package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarira.transkey.util.RandomBytesGenerator;

/**
 * A keypad of one type: 4 numbers (three rows of four), 5 lower case, 6 upper case, 7 and 8 symbols,
 * 9 special characters (four rows of eleven, shift first and backspace last in the fourth), then a
 * row of function keys. The keys keep their table order; random blank keys are put between them, and
 * again whenever the keypad is rearranged. Each key reports to the keypad's action listener: a touch
 * for the key's overlay, a click for the key itself.
 */
public abstract class KeypadBase extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * The keypad's licence state, which the keypad layouts read: 2 once the keypad's licence check
     * has passed. No check passes in this build (see IntegrityChecker), so nothing sets it.
     */
    public static int keypadMode;

    private static final int[][] NUMBER_FUNCTIONS = {{0, -10}, {1, -8}, {2, -5}};
    private static final int[][] LETTER_FUNCTIONS = {{0, -1}, {1, -2}, {2, -4}, {3, -10}, {4, -5}};
    private static final int[][] SPECIAL_FUNCTIONS = {{0, -1}, {1, -3}, {2, -4}, {3, -10}, {4, -5}};

    /** Images: keypad background, key, pressed key, function key, blank key. */
    protected int firstResId;
    protected int secondResId;
    protected int thirdResId;
    protected int fourthResId;
    protected int fifthResId;
    protected Resources resources;
    protected String packageName;
    protected String logTag = getClass().getSimpleName();
    /** The name prefix of the current row's function key images. */
    protected String rowLabel = "";
    /** The function key row: {image index, key code} per key. */
    protected int[][] keyboardLayout;

    public int keyPadType;
    /** The layer the key overlays are drawn in. */
    public RelativeLayout keyContainer;
    /** The keys by place: row * columns + column, then the function keys. */
    public KeypadKey[] keys;
    public View keypadPanel;
    public View keypadRoot;
    /** The keys' encoded words in place order, ' ' for a blank key. */
    public StringBuffer keyArrangement;
    public KeypadLayoutHelper layoutInfo;

    private final LinearLayout panel;
    private IKeypadActionListener listener;
    private KeypadKey spaceKey;
    private KeypadKey doneKey;
    private int keyWidth;
    private int keyHeight;

    protected KeypadBase(Context context, KeypadOptions options, boolean useKeyMaps, StringBuffer keyArrangement) {
        super(context);
        resources = context.getResources();
        packageName = context.getPackageName();
        keyPadType = options.keypadType;
        layoutInfo = new KeypadLayoutHelper();
        layoutInfo.init(context);
        layoutInfo.loadMetrics();
        loadResourceIds();
        keyboardLayout = keyPadType == 4 ? NUMBER_FUNCTIONS : keyPadType == 9 ? SPECIAL_FUNCTIONS : LETTER_FUNCTIONS;
        this.keyArrangement = useKeyMaps && keyArrangement != null ? keyArrangement : arrange();

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundResource(firstResId);
        keypadPanel = panel;
        keypadRoot = panel;
        keyContainer = new RelativeLayout(context);
        addView(panel);
        addView(keyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        createKeyboardLayout();
    }

    protected abstract void loadResourceIds();

    public void createKeyboardLayout() {
        createKeyboardLayout(keyboardLayout);
    }

    protected void createKeyboardLayout(int[][] functions) {
        panel.removeAllViews();
        int columns = keyPadType == 4 ? 4 : 11;
        int rows = keyPadType == 4 ? 3 : 4;
        keys = new KeypadKey[rows * columns + functions.length];
        keyWidth = layoutInfo.getScreenWidth() / columns;
        keyHeight = keyPadType == 4 ? keyWidth / 2 : keyWidth * 3 / 2;
        int offset = 0;
        for (int row = 0; row < rows; row++) {
            boolean edgeKeys = keyPadType != 4 && row == rows - 1;
            appendKeyRow(offset, keyArrangement, columns, edgeKeys, edgeKeys, row);
            offset += columns - (edgeKeys ? 2 : 0);
        }
        LinearLayout line = new LinearLayout(getContext());
        panel.addView(line);
        int width = layoutInfo.getScreenWidth() / functions.length;
        for (int i = 0; i < functions.length; i++) {
            KeyButton key = addKey(line, rows * columns + i, rows, i, functions[i][1], width);
            key.setImageResource(resources.getIdentifier(rowLabel + functions[i][0], "drawable", packageName));
            key.setBackgroundResource(fourthResId);
            if (key.keyCode == -4) spaceKey = key;
            if (key.keyCode == -5) doneKey = key;
        }
        layoutInfo.keypadHeight = (rows + 1) * keyHeight;
    }

    /**
     * Adds a row of keys from the arrangement, starting at offset; with a shift key first and a
     * backspace key last when asked.
     */
    protected void appendKeyRow(int offset, StringBuffer arrangement, int count, boolean withShift,
                                boolean withBackspace, int row) {
        LinearLayout line = new LinearLayout(getContext());
        panel.addView(line);
        int base = row * count;
        int col = 0;
        if (withShift) {
            addKey(line, base, row, col++, -6, keyWidth).setBackgroundResource(fourthResId);
        }
        int index = 0;
        for (int i = 0; i < offset && i < arrangement.length(); i++) {
            if (arrangement.charAt(i) != ' ') index++;
        }
        for (int i = offset; col < count - (withBackspace ? 1 : 0) && i < arrangement.length(); i++, col++) {
            if (arrangement.charAt(i) == ' ') {
                addKey(line, base + col, row, col, -9, keyWidth).setBackgroundResource(fifthResId);
            } else {
                KeyButton key = addKey(line, base + col, row, col, index, keyWidth);
                key.setBackgroundResource(secondResId);
                key.setImageResource(resources.getIdentifier(
                        ITranskeyCommon.getKeyLabel(keyPadType, index++), "drawable", packageName));
            }
        }
        if (withBackspace) {
            addKey(line, base + count - 1, row, count - 1, -8, keyWidth).setBackgroundResource(fourthResId);
        }
    }

    private KeyButton addKey(LinearLayout line, int place, int row, int col, int keyCode, int width) {
        KeyButton key = new KeyButton(getContext(), keyCode);
        key.setKeyInfo(keyCode, col * width, row * keyHeight, width, keyHeight, row, col, rowLabel);
        key.setOnClickListener(this);
        key.setOnTouchListener(this);
        line.addView(key, new LinearLayout.LayoutParams(width, keyHeight));
        keys[place] = key;
        return key;
    }

    /** The key table of this keypad's type, with random blank keys put between the keys. */
    private StringBuffer arrange() {
        StringBuffer arrangement = new StringBuffer();
        for (int word : TransKeyActivity.keyCodes(keyPadType)) {
            arrangement.append((char) word);
        }
        RandomBytesGenerator random = RandomBytesGenerator.getInstance();
        int blanks = keyPadType == 4 ? 2 : 5;
        for (int i = 0; i < blanks; i++) {
            arrangement.insert(random.nextInt(arrangement.length() + 1), ' ');
        }
        return arrangement;
    }

    /** Puts new random blank keys between the keys, unless the keypad is to keep its arrangement. */
    public void reArrangeKey() {
        if (TransKeyUtils.reArrangeKeypad) {
            keyArrangement = arrange();
        }
        createKeyboardLayout();
    }

    public void setKeypadActionListener(IKeypadActionListener listener) {
        this.listener = listener;
    }

    /** The character key of this index in the key table, if the keypad shows it. */
    public KeyButton getKeyButtonAt(int keyCode) {
        for (KeypadKey key : keys) {
            if (key != null && key.keyCode == keyCode) return (KeyButton) key;
        }
        return null;
    }

    public KeypadKey getSpaceKey() {
        return spaceKey;
    }

    public void setCompleteBtnHide(boolean hide) {
        doneKey.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the key with the named images, normal and pressed. */
    public void setKeyImage(KeypadKey key, String image, String pressedImage) {
        StateListDrawable images = new StateListDrawable();
        images.addState(new int[]{android.R.attr.state_pressed},
                resources.getDrawable(resources.getIdentifier(pressedImage, "drawable", packageName)));
        images.addState(new int[0], resources.getDrawable(resources.getIdentifier(image, "drawable", packageName)));
        key.setImageDrawable(images);
    }

    public float getScaleRate() {
        return layoutInfo.getScaleFactor();
    }

    public boolean isLandscapeLayout() {
        return !layoutInfo.isPortrait();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onKey((KeypadKey) v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeypadKey key = (KeypadKey) v;
        if (key.keyCode >= 0 || key.keyCode == -4) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                key.setBackgroundResource(thirdResId);
                if (listener != null) listener.onDrawPopup(key);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                key.setBackgroundResource(key.keyCode == -4 ? fourthResId : secondResId);
            }
        }
        return false;
    }
}
