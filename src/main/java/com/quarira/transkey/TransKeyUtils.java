package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class TransKeyUtils {
    /** Whether a keypad shuffles its keys again when it is shown anew. */
    static boolean reArrangeKeypad = true;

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

    /** Empty slots for a view's keypads of one style, one per keypad type 5 to 9. */
    public static KeypadBase[] getKeypadView(int keypadStyle) {
        return new KeypadBase[5];
    }

    public static String toStringSize(Object size) {
        return size == null ? null : String.valueOf(size);
    }
}
