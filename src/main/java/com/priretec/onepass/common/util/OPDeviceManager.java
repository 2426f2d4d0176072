package com.priretec.onepass.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** 단말 ID: 앱 설치마다 한 번 만든 UUID 를 앱 저장소에 둔다. */
public class OPDeviceManager {
    private static final String PREFS = "op_device";

    public static synchronized String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
