/*
 * Stores the default notification channel ID, channel name and notification options in a private
 * SharedPreferences file, with the options kept as a JSON string. One process-wide instance is
 * created on first use. Writes go through apply, so they reach disk asynchronously while reads
 * from the same preferences object see the new value at once.
 */
package com.cynovio.android.push.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynovio.android.push.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification preferences
 */
class NotificationPreferences {
    private static final String TAG = "NotificationPreferences";

    private static final String PREFERENCES_NAME = "com.pridalio.Notification.Preferences";

    private static final String KEY_DEFAULT_CHANNEL_ID = "default-channel-id";
    private static final String KEY_DEFAULT_CHANNEL_NAME = "default-channel-name";
    private static final String KEY_DEFAULT_OPTIONS = "default-options";

    /**
     * Lazily created in getInstance and never reset, so every caller shares one preferences
     * object.
     */
    private static NotificationPreferences instance;

    private SharedPreferences preferences;

    private NotificationPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    static NotificationPreferences getInstance(Context context) {
        synchronized (NotificationPreferences.class) {
            if (instance == null) {
                instance = new NotificationPreferences(context);
            }

            return instance;
        }
    }

    /**
     * Returns null until a channel ID has been saved.
     */
    String getDefaultChannelId() {
        return preferences.getString(KEY_DEFAULT_CHANNEL_ID, null);
    }

    void setDefaultChannelId(String channelId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DEFAULT_CHANNEL_ID, channelId);
        editor.apply();
    }

    String getDefaultChannelName() {
        return preferences.getString(KEY_DEFAULT_CHANNEL_NAME, null);
    }

    void setDefaultChannelName(String defaultChannelName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DEFAULT_CHANNEL_NAME, defaultChannelName);
        editor.apply();
    }

    CynoVioNotificationOptions getDefaultOptions() {
        // Returns null both when nothing is saved and when the saved JSON cannot be parsed.
        String notificationOptions = preferences.getString(KEY_DEFAULT_OPTIONS, null);

        if (notificationOptions == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(notificationOptions);
            return new CynoVioNotificationOptions(json);
        } catch (JSONException e) {
            PushLog.e(TAG, "Failed to get default notification options", e);
        }

        return null;
    }

    /**
     * A null argument deletes the saved options; if serialization fails, the editor is applied
     * empty and the earlier value remains.
     */
    void setDefaultOptions(CynoVioNotificationOptions options) {
        SharedPreferences.Editor editor = preferences.edit();
        if (options != null) {
            try {
                editor.putString(KEY_DEFAULT_OPTIONS, options.toJSONObject().toString());
            } catch (JSONException e) {
                PushLog.e(TAG, "Failed to set default notification options", e);
            }
        } else {
            editor.remove(KEY_DEFAULT_OPTIONS);
        }

        editor.apply();
    }
}
