package com.priretec.onepass.token;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** 계정별 키 저장소: 계정 ID 마다 {key, url, requestURL, facet, aaid} 를 앱 저장소에 둔다. */
public class KeyStorage {
    private static final String PREFS = "op_key_storage";
    private final SharedPreferences prefs;

    public KeyStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(String id, String key, String url, String requestURL, String facet, String aaid) {
        try {
            JSONObject entry = new JSONObject().put("key", key).put("url", url).put("requestURL", requestURL)
                    .put("facet", facet).put("aaid", aaid);
            prefs.edit().putString(id, entry.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUserKey(String id) {
        try {
            String entry = prefs.getString(id, null);
            return entry == null ? null : new JSONObject(entry).optString("key", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public void remove(String id) {
        prefs.edit().remove(id).apply();
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }
}
