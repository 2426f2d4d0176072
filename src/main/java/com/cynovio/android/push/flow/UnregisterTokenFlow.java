package com.cynovio.android.push.flow;

import android.content.Context;

import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.CynoVioPushInstance;
import com.cynovio.android.push.PushResult;
import com.cynovio.android.push.UnregisterTokenCallback;
import com.cynovio.android.push.api.OnResultListener;
import com.cynovio.android.push.api.PushApiClient;
import com.cynovio.android.push.api.UnregisterRequest;
import com.cynovio.android.util.TextUtil;
import com.cynovio.android.util.UiThreadHelper;

/**
 * Deletes the last registered token from the push server.
 */
public class UnregisterTokenFlow implements PushFlow {
    private final Context context;
    private final CynoVioPushInstance instance;
    private final UnregisterTokenCallback callback;

    public UnregisterTokenFlow(Context context, CynoVioPushInstance instance, UnregisterTokenCallback callback) {
        this.context = context;
        this.instance = instance;
        this.callback = callback;
    }

    private void notifyResult(final PushResult result, final String token) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onUnregister(result, token);
            }
        });
    }

    @Override
    public void execute() {
        String token = instance.getLatestToken();
        if (TextUtil.isEmpty(token)) {
            notifyResult(new PushResult(103, "No token is registered."), null);
            return;
        }
        new PushApiClient(context, instance.getConfiguration().getServiceZone()).unregister(
                instance.getConfiguration().getAppKey(), new UnregisterRequest(token, instance.getPushType()),
                new OnResultListener<String>() {
                    @Override
                    public void onResult(String unregisteredToken) {
                        notifyResult(PushResult.newSuccess(), unregisteredToken);
                    }

                    @Override
                    public void onResult(CynoVioPushException exception) {
                        notifyResult(new PushResult(104, exception.getMessage(), exception), null);
                    }
                });
    }
}
