package com.cynovio.android.push.api;

/**
 * The token to look up, of its push type.
 */
public class QueryTokenRequest extends UnregisterRequest {
    public QueryTokenRequest(String token, String pushType) {
        super(token, pushType);
    }
}
