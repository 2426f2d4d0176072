package com.cynovio.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * SDK-wide settings shared by the SDK's modules.
 */
public final class CynoVioSdk {
    /**
     * Broadcast (local) when the user id changes; the push module registers its token again.
     */
    public static final String ACTION_USER_ID_CHANGED = "com.cynovio.core.USER_ID_CHANGED";

    private static volatile String userId;

    private CynoVioSdk() {
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Sets the user id and, when it changes, tells the modules through a local broadcast.
     */
    public static void setUserId(Context context, String userId) {
        if (TextUtils.equals(CynoVioSdk.userId, userId)) {
            return;
        }
        CynoVioSdk.userId = userId;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_ID_CHANGED));
    }
}
