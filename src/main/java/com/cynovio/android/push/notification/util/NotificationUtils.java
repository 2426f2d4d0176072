package com.cynovio.android.push.notification.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Notification helpers: the app's icon and name, resources by name, links.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * The app's icon, or the platform's default app icon when it has none.
     */
    public static int getApplicationIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }

    /**
     * The id of the app's resource of that name and type, or 0.
     */
    public static int getResourceId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static String getApplicationName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static void openURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
