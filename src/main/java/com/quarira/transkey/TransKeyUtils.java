package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class TransKeyUtils {
    /** Whether a keypad shuffles its keys again when it is shown anew. */
    static boolean reArrangeKeypad = true;
    private static final Map<Integer, KeypadBase[]> keypadsByStyle = new HashMap<>();

    public static Activity unwrapActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public static void setReArrangeKeypad(Context context, boolean rearrange) {
        reArrangeKeypad = rearrange;
    }

    public static KeypadBase getKeypadView(int keypadStyle, Context context, KeypadOptions options,
                                           boolean useKeyMaps, StringBuffer keyArrangement) {
        return new KeypadView(context, options, useKeyMaps, keyArrangement);
    }

    /** The keypads of one style, one slot per keypad type 5 to 9, kept across keypad sessions. */
    public static KeypadBase[] getKeypadView(int keypadStyle) {
        KeypadBase[] keypads = keypadsByStyle.get(keypadStyle);
        if (keypads == null) {
            keypads = new KeypadBase[5];
            keypadsByStyle.put(keypadStyle, keypads);
        }
        return keypads;
    }

    public static String toStringSize(Object size) {
        return size == null ? null : String.valueOf(size);
    }
}
