package com.cynovio.android.push.notification.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Bitmaps sized for notifications.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bitmap scaled to the platform's large-icon size.
     */
    public static Bitmap prepareIcon(Context context, Bitmap bitmap) {
        Resources resources = context.getResources();
        int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
