package com.cynovio.android.network;

import android.net.NetworkInfo;

/**
 * Told of each connectivity change, with the active network (null when there is none).
 */
public interface NetworkReceiver {
    void onReceive(NetworkInfo networkInfo);
}
