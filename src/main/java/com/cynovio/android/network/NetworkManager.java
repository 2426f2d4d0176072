package com.cynovio.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Connectivity state and its changes.
 */
public final class NetworkManager {
    private static final Map<NetworkReceiver, BroadcastReceiver> receivers = new HashMap<>();

    private NetworkManager() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static void registerReceiver(Context context, final NetworkReceiver receiver) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(getActiveNetworkInfo(context));
            }
        };
        synchronized (receivers) {
            receivers.put(receiver, broadcastReceiver);
        }
        context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterReceiver(Context context, NetworkReceiver receiver) {
        BroadcastReceiver broadcastReceiver;
        synchronized (receivers) {
            broadcastReceiver = receivers.remove(receiver);
        }
        if (broadcastReceiver != null) {
            context.getApplicationContext().unregisterReceiver(broadcastReceiver);
        }
    }
}
