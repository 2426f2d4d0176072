package com.cynovio.android.push;

/**
 * A push transport (FCM, ADM). Implementations have a public constructor taking a Context.
 */
public interface PushService {
    String getPushType();

    /**
     * Returns the transport's token for this app; blocks, so it must not run on the UI thread.
     */
    String getToken() throws Exception;
}
