package com.cynovio.android.push.flow;

import android.content.Context;

import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.CynoVioPushInstance;
import com.cynovio.android.push.PushResult;
import com.cynovio.android.push.QueryTokenInfoCallback;
import com.cynovio.android.push.TokenInfo;
import com.cynovio.android.push.api.OnResultListener;
import com.cynovio.android.push.api.PushApiClient;
import com.cynovio.android.push.api.QueryTokenRequest;
import com.cynovio.android.util.TextUtil;
import com.cynovio.android.util.UiThreadHelper;

/**
 * Asks the push server what it holds for the last registered token.
 */
public class QueryTokenInfoFlow implements PushFlow {
    private final Context context;
    private final CynoVioPushInstance instance;
    private final QueryTokenInfoCallback callback;

    public QueryTokenInfoFlow(Context context, CynoVioPushInstance instance, QueryTokenInfoCallback callback) {
        this.context = context;
        this.instance = instance;
        this.callback = callback;
    }

    private void notifyResult(final PushResult result, final TokenInfo tokenInfo) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onQuery(result, tokenInfo);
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
        new PushApiClient(context, instance.getConfiguration().getServiceZone()).queryToken(
                instance.getConfiguration().getAppKey(), new QueryTokenRequest(token, instance.getPushType()),
                new OnResultListener<TokenInfo>() {
                    @Override
                    public void onResult(TokenInfo tokenInfo) {
                        notifyResult(PushResult.newSuccess(), tokenInfo);
                    }

                    @Override
                    public void onResult(CynoVioPushException exception) {
                        notifyResult(new PushResult(104, exception.getMessage(), exception), null);
                    }
                });
    }
}
