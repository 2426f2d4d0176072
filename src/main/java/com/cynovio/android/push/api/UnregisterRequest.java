package com.cynovio.android.push.api;

/**
 * The token to delete, of its push type.
 */
public class UnregisterRequest {
    private final String token;
    private final String pushType;

    public UnregisterRequest(String token, String pushType) {
        this.token = token;
        this.pushType = pushType;
    }

    public String getToken() {
        return token;
    }

    public String getPushType() {
        return pushType;
    }

    @Override
    public String toString() {
        return "{\"token\":\"" + token + "\",\"pushType\":\"" + pushType + "\"}";
    }
}
