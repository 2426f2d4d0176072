package com.cynovio.android.push.flow;

import android.content.Context;

import com.cynovio.android.push.CynoVioPushAgreement;
import com.cynovio.android.push.CynoVioPushConfiguration;
import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.CynoVioPushInstance;
import com.cynovio.android.push.CynoVioPushTenant;
import com.cynovio.android.push.PushResult;
import com.cynovio.android.push.RegisterTokenCallback;
import com.cynovio.android.push.TokenInfo;
import com.cynovio.android.push.api.OnResultListener;
import com.cynovio.android.push.api.PushApiClient;
import com.cynovio.android.push.api.RegisterTokenRequest;
import com.cynovio.android.push.concurrent.NamedExecutor;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.android.util.UiThreadHelper;

import org.json.JSONException;

import java.util.concurrent.Executor;

import deviceid.DeviceIdGenerator;

/**
 * Gets the transport's token and registers it with the user (the tenant's user when a tenant is
 * set), the device and the consent (the given one, else the last one stored). On success the token
 * and consent are stored.
 */
public class RegisterTokenFlow implements PushFlow {
    private static final Executor executor = new NamedExecutor("push-flow").getExecutor();

    private final Context context;
    private final CynoVioPushInstance instance;
    private final CynoVioPushAgreement agreement;
    private final RegisterTokenCallback callback;

    public RegisterTokenFlow(Context context, CynoVioPushInstance instance, CynoVioPushAgreement agreement,
                             RegisterTokenCallback callback) {
        this.context = context;
        this.instance = instance;
        this.agreement = agreement;
        this.callback = callback;
    }

    private void notifyResult(final PushResult result, final TokenInfo tokenInfo) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(result, tokenInfo);
            }
        });
    }

    @Override
    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                register();
            }
        });
    }

    private void register() {
        final String pushType = instance.getPushType();
        String token;
        try {
            token = instance.getService().getToken();
        } catch (Exception e) {
            notifyResult(new PushResult(103, "Failed to get the push token.", e), null);
            return;
        }
        final CynoVioPushAgreement consent = agreement != null ? agreement : instance.getLatestAgreement();
        CynoVioPushTenant tenant = instance.getTenant();
        CynoVioPushConfiguration configuration = instance.getConfiguration();
        final RegisterTokenRequest request = new RegisterTokenRequest(token, pushType,
                tenant != null ? tenant.getUserId() : instance.getUserId(),
                DeviceIdGenerator.getDeviceId(context), configuration.getCountry(), configuration.getLanguage(),
                consent, tenant != null ? tenant.getId() : null);

        new PushApiClient(context, configuration.getServiceZone()).registerToken(configuration.getAppKey(), request,
                new OnResultListener<String>() {
                    @Override
                    public void onResult(String registeredToken) {
                        PushPreferences preferences = PushPreferences.getPreferences(context);
                        preferences.putToken(context, pushType, registeredToken);
                        if (consent != null) {
                            preferences.putAgreement(context, pushType, consent);
                        }
                        try {
                            notifyResult(PushResult.newSuccess(), new TokenInfo(request.toJsonObject()));
                        } catch (JSONException e) {
                            notifyResult(new PushResult(104, e.getMessage(), e), null);
                        }
                    }

                    @Override
                    public void onResult(CynoVioPushException exception) {
                        notifyResult(new PushResult(104, exception.getMessage(), exception), null);
                    }
                });
    }
}
