package com.cynovio.android.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A registered token as the push server holds it.
 */
public class TokenInfo {
    private final String token;
    private final String userId;

    public TokenInfo(JSONObject json) throws JSONException {
        token = json.getString("token");
        userId = json.isNull("uid") ? null : json.getString("uid");
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
