package com.cynovio.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A private preferences file of the SDK's settings.
 */
public class SecurePreferences {
    private final SharedPreferences preferences;

    public SecurePreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
