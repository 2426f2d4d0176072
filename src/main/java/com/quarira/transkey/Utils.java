package com.quarira.transkey;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Utils {
    public static String byteArrayToHex(byte[] bytes) {
        return TransKeyCipher.asHexString(bytes).toLowerCase(Locale.ROOT);
    }

    public static byte[] copyOfRange(byte[] src, int from, int to) {
        return Arrays.copyOfRange(src, from, to);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px * DisplayMetrics.DENSITY_DEFAULT / context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The map's entries in order, each as {key, value}. */
    public static int[][] convertMapToArray(LinkedHashMap<Integer, Integer> map) {
        int[][] out = new int[map.size()][];
        int i = 0;
        for (Map.Entry<Integer, Integer> e : map.entrySet()) {
            out[i++] = new int[]{e.getKey(), e.getValue()};
        }
        return out;
    }

    /** Sets the text size from a number of sp, as the caller gives it; none leaves the size. */
    public static void setTextSizeFromString(EditText editText, String size) {
        if (editText == null || size == null || size.isEmpty()) return;
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size));
    }

    /** Vibrates for millis at amplitude (1-255, or -1 for the device's default). */
    public static void vibrate(Context context, int millis, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
