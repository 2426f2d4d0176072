package com.cynovio.android.push.api;

import com.cynovio.android.push.CynoVioPushAgreement;
import com.cynovio.android.push.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A token to register with its user, device, locale, consent (when known) and tenant (when set).
 */
public class RegisterTokenRequest {
    private static final String TAG = "RegisterTokenRequest";

    private final String token;
    private final String pushType;
    private final String userId;
    private final String deviceId;
    private final String country;
    private final String language;
    private final CynoVioPushAgreement agreement;
    private final String tenantId;

    public RegisterTokenRequest(String token, String pushType, String userId, String deviceId, String country,
                                String language, CynoVioPushAgreement agreement, String tenantId) {
        this.token = token;
        this.pushType = pushType;
        this.userId = userId;
        this.deviceId = deviceId;
        this.country = country;
        this.language = language;
        this.agreement = agreement;
        this.tenantId = tenantId;
    }

    public String getToken() {
        return token;
    }

    public String getPushType() {
        return pushType;
    }

    /**
     * The request body, or null when it cannot be made.
     */
    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject()
                    .put("token", token)
                    .put("pushType", pushType)
                    .put("uid", userId)
                    .put("deviceId", deviceId)
                    .put("country", country)
                    .put("language", language)
                    .put("tenantId", tenantId);
            if (agreement != null) {
                json.put("isNotificationAgreement", agreement.allowNotifications())
                        .put("isAdAgreement", agreement.allowAdvertisements())
                        .put("isNightAdAgreement", agreement.allowNightAdvertisements());
            }
            return json;
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to create request json", e);
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = toJsonObject();
        return json == null ? super.toString() : json.toString();
    }
}
