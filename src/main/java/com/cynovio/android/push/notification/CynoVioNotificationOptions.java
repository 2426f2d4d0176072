package com.cynovio.android.push.notification;

import android.net.Uri;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * How the SDK's notifications look and sound. Integer.MIN_VALUE marks an unset icon or colour, a
 * null vibrate pattern or sound the system default.
 */
public class CynoVioNotificationOptions {
    private static final int UNSET = Integer.MIN_VALUE;

    private int smallIcon = UNSET;
    private int color = UNSET;
    private int lightColor = UNSET;
    private int lightOnMs;
    private int lightOffMs;
    private int priority = NotificationCompat.PRIORITY_HIGH;
    private long[] vibratePattern;
    private Uri sound;
    private boolean badgeEnabled = true;
    private boolean foregroundEnabled;

    private CynoVioNotificationOptions() {
    }

    CynoVioNotificationOptions(JSONObject json) throws JSONException {
        smallIcon = json.optInt("smallIcon", UNSET);
        color = json.optInt("color", UNSET);
        lightColor = json.optInt("lightColor", UNSET);
        lightOnMs = json.optInt("lightOnMs");
        lightOffMs = json.optInt("lightOffMs");
        priority = json.optInt("priority", priority);
        JSONArray pattern = json.optJSONArray("vibratePattern");
        if (pattern != null) {
            vibratePattern = new long[pattern.length()];
            for (int i = 0; i < vibratePattern.length; i++) {
                vibratePattern[i] = pattern.getLong(i);
            }
        }
        String soundText = json.optString("sound", null);
        sound = soundText == null ? null : Uri.parse(soundText);
        badgeEnabled = json.optBoolean("badgeEnabled", true);
        foregroundEnabled = json.optBoolean("foregroundEnabled");
    }

    static CynoVioNotificationOptions newDefaultOptions() {
        return new CynoVioNotificationOptions();
    }

    JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject()
                .put("smallIcon", smallIcon)
                .put("color", color)
                .put("lightColor", lightColor)
                .put("lightOnMs", lightOnMs)
                .put("lightOffMs", lightOffMs)
                .put("priority", priority)
                .put("badgeEnabled", badgeEnabled)
                .put("foregroundEnabled", foregroundEnabled);
        if (vibratePattern != null) {
            JSONArray pattern = new JSONArray();
            for (long millis : vibratePattern) {
                pattern.put(millis);
            }
            json.put("vibratePattern", pattern);
        }
        if (sound != null) {
            json.put("sound", sound.toString());
        }
        return json;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getColor() {
        return color;
    }

    public int getLightColor() {
        return lightColor;
    }

    public int getLightOnMs() {
        return lightOnMs;
    }

    public int getLightOffMs() {
        return lightOffMs;
    }

    public int getPriority() {
        return priority;
    }

    public long[] getVibratePattern() {
        return vibratePattern;
    }

    public Uri getSound() {
        return sound;
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    public boolean isForegroundEnabled() {
        return foregroundEnabled;
    }
}
