/*
 * Keeps the push SDK's persisted settings in SecurePreferences files behind a process-wide
 * singleton. Values that do not depend on the transport (app key, user ID, device ID, service
 * zone, tenant, country, language) live in one default file. The token and the agreement are
 * stored per transport key in a separate file whose name adds the key to the default name, and
 * those files are opened lazily and cached. Agreement and tenant are written as JSON strings and
 * read back field by field, returning null on a missing or malformed value. Building the singleton
 * also copies an FCM token, locale and agreement out of legacy SharedPreferences files when no
 * token is stored yet.
 */
package com.cynovio.android.push.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.CynoVioPushAgreement;
import com.cynovio.android.push.CynoVioPushTenant;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.util.SecurePreferences;
import com.cynovio.android.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 지원되는 설정 정보 항목<br/>
 * <ul>
 *     <li>앱 키</li>
 *     <li>토큰</li>
 *     <li>사용자 ID</li>
 *     <li>푸시 수신 동의 정보</li>
 *     <li>디바이스 ID</li>
 *     <li>서비스 지역</li>
 *     <li>테넌트 정보</li>
 *     <li>국가 코드</li>
 *     <li>언어 코드</li>
 * </ul>
 */
public final class PushPreferences {
    private static final String TAG = PushPreferences.class.getSimpleName();
    private static final String PREFERENCES_NAME_PREFIX = "com.pridalio.PushCore.Preferences";

    private static final String SEPARATOR = ".";
    private static final String tokenKey = "token";
    private static final String userIdKey = "user-id";
    private static final String appKeyKey = "app-key";
    private static final String serviceZoneKey = "service-zone";
    private static final String agreementKey = "agreement";
    private static final String tenantKey = "tenant";
    private static final String countryKey = "country";
    private static final String languageKey = "language";
    private static final String deviceIdKey = "did";

    // Push message 수신 동의 여부
    private static final String allowNotificationsKey = "allow-notifications";

    // Advertisement message 수신 동의 여부
    private static final String allowAdvertisementsKey = "allow-advertisements";

    // Night advertisement message 수신 동의 여부
    private static final String allowNightAdvertisementsKey = "allow-night-advertisements";
    /**
     * Field names inside the tenant JSON value, not keys of the preferences file.
     */
    private static final String tenantIdKey = "tenant-id";
    private static final String tenantUserIdKey = "tenant-user-id";

    /**
     * Created on the first getPreferences call and reused for the rest of the process.
     */
    private static PushPreferences instance;

    /**
     * Holds every value that does not take a transport key.
     */
    private SecurePreferences defaultPreferences;
    // TransportKey를 Key로 SecurePreferences 객체를 관리
    // 예) 토큰
    // FCM의 경우 : {"token": 발급받은 토큰값}
    private Map<String, SecurePreferences> preferencesMap;

    /**
     * Migration runs here, so it happens once per process, on the first getPreferences call.
     */
    private PushPreferences(Context context) {
        defaultPreferences = new SecurePreferences(context, getDefaultPreferencesName());
        preferencesMap = new HashMap<>();

        // Support to migrate from legacy preferences.
        migrateLegacyPreferences(context, "FCM");
    }

    /**
     * Only the first caller's context is used to open the default file and run migration; contexts
     * passed on later calls are ignored here.
     */
    public static PushPreferences getPreferences(Context context) {
        synchronized (PushPreferences.class) {
            if (instance == null) {
                instance = new PushPreferences(context);
            }
            return instance;
        }
    }

    /**
     * The context is used only when a transport key is seen for the first time; later calls return
     * the cached object.
     */
    private SecurePreferences getSecurePreferences(Context context, String transportKey) {
        if (!preferencesMap.containsKey(transportKey)) {
            preferencesMap.put(transportKey, new SecurePreferences(context, getPreferencesName(transportKey)));
        }
        return preferencesMap.get(transportKey);
    }

    private String getDefaultPreferencesName() {
        return PREFERENCES_NAME_PREFIX;
    }

    private String getPreferencesName(String transportKey) {
        // For example "FCM" gives "com.pridalio.PushCore.Preferences.FCM".
        return PREFERENCES_NAME_PREFIX + SEPARATOR + transportKey;
    }

    /**
     * Copies legacy data only when the transport has no token yet, so once a token is stored every
     * later run returns at the first check. The legacy app key and user ID select a per-user file
     * name; for example, transport FCM, app key abc and user u1 give a name ending in abc.u1@GCM.
     */
    private void migrateLegacyPreferences(Context context, String transportKey) {
        if (!TextUtil.isEmpty(getToken(context, transportKey))) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("toast.pushsdk", Context.MODE_PRIVATE);
        String legacyAppKey = sharedPreferences.getString("appKey", null);
        String legacyUserId = sharedPreferences.getString("uid", null);

        if (TextUtil.isEmpty(legacyAppKey) || TextUtil.isEmpty(legacyUserId)) {
            return;
        }

        String preferencesName = "toast.pushsdk." + legacyAppKey + "." + legacyUserId + "@"
                + (("FCM".equals(transportKey)) ? "GCM" : transportKey);

        sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        String token = sharedPreferences.getString("token", null);
        if (TextUtil.isEmpty(token)) {
            return;
        }

        // The token is written first; its presence is what makes the next run skip migration.
        putToken(context, transportKey, token);

        String country = sharedPreferences.getString(countryKey, null);
        if (country != null) {
            putCountry(country);
        }

        String language = sharedPreferences.getString(languageKey, null);
        if (language != null) {
            putLanguage(language);
        }

        // Flags missing from the legacy file default to false.
        CynoVioPushAgreement agreement = CynoVioPushAgreement.newBuilder(sharedPreferences.getBoolean("isNotificationAgreement", false))
                .setAllowAdvertisements(sharedPreferences.getBoolean("isAdAgreement", false))
                .setAllowNightAdvertisements(sharedPreferences.getBoolean("isNightAdAgreement", false))
                .build();
        putAgreement(context, transportKey, agreement);

        // Clears only the per-user legacy file just read; the base legacy file holding the app key
        // and user ID is left as it was.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Returns null if nothing is stored, or if any of the three boolean fields is missing or not a
     * boolean, since getBoolean then throws JSONException.
     */
    public CynoVioPushAgreement getAgreement(Context context, String transportKey) {
        SecurePreferences preferences = getSecurePreferences(context, transportKey);

        String jsonText = preferences.getString(agreementKey);
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(jsonText);
            boolean allowNotifications = json.getBoolean(allowNotificationsKey);
            boolean allowAdvertisements = json.getBoolean(allowAdvertisementsKey);
            boolean allowNightAdvertisements = json.getBoolean(allowNightAdvertisementsKey);

            return CynoVioPushAgreement.newBuilder(allowNotifications)
                    .setAllowAdvertisements(allowAdvertisements)
                    .setAllowNightAdvertisements(allowNightAdvertisements)
                    .build();
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to get agreements from preferences", e);
            return null;
        }
    }

    public String getAppKey() {
        return defaultPreferences.getString(appKeyKey);
    }

    public String getCountry() {
        return defaultPreferences.getString(countryKey);
    }

    public String getDeviceId() {
        return defaultPreferences.getString(deviceIdKey);
    }

    public String getLanguage() {
        return defaultPreferences.getString(languageKey);
    }

    /**
     * An empty or absent value returns null; otherwise the stored name goes to
     * ServiceZone.toServiceZone together with REAL.
     */
    public ServiceZone getServiceZone() {
        String serviceZoneName = defaultPreferences.getString(serviceZoneKey);
        if (TextUtils.isEmpty(serviceZoneName)) {
            return null;
        }

        return ServiceZone.toServiceZone(serviceZoneName, ServiceZone.REAL);
    }

    /**
     * Both id and user id must be present in the JSON; if either is missing, getString throws and
     * null is returned.
     */
    public CynoVioPushTenant getTenant() {
        String json = defaultPreferences.getString(tenantKey);
        if (TextUtil.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String id = jsonObject.getString(tenantIdKey);
            String userId = jsonObject.getString(tenantUserIdKey);

            return new CynoVioPushTenant.Builder(id)
                    .setUserId(userId)
                    .build();
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to get tenant from preferences", e);
            return null;
        }
    }

    public String getToken(Context context, String transportKey) {
        SecurePreferences preferences = getSecurePreferences(context, transportKey);
        return preferences.getString(tokenKey);
    }

    public String getUserId() {
        return defaultPreferences.getString(userIdKey);
    }

    /**
     * Writes the same three fields that getAgreement reads; if building the JSON fails, the stored
     * agreement is left unchanged.
     */
    public void putAgreement(Context context, String transportKey, CynoVioPushAgreement agreement) {
        boolean allowNotifications = agreement.allowNotifications();
        boolean allowAdvertisements = agreement.allowAdvertisements();
        boolean allowNightAdvertisements = agreement.allowNightAdvertisements();

        JSONObject json;
        try {
            json = new JSONObject()
                    .put(allowNotificationsKey, allowNotifications)
                    .put(allowAdvertisementsKey, allowAdvertisements)
                    .put(allowNightAdvertisementsKey, allowNightAdvertisements);
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to put agreements to preferences", e);
            return;
        }

        SecurePreferences preferences = getSecurePreferences(context, transportKey);
        preferences.putString(agreementKey, json.toString());
    }

    public void putAppKey(String appKey) {
        defaultPreferences.putString(appKeyKey, appKey);
    }

    public void putCountry(String country) {
        defaultPreferences.putString(countryKey, country);
    }

    public void putDeviceId(String deviceId) {
        defaultPreferences.putString(deviceIdKey, deviceId);
    }

    public void putLanguage(String language) {
        defaultPreferences.putString(languageKey, language);
    }

    /**
     * Stores name(), the form getServiceZone passes back to ServiceZone.toServiceZone.
     */
    public void putServiceZone(ServiceZone serviceZone) {
        defaultPreferences.putString(serviceZoneKey, serviceZone.name());
    }

    /**
     * Null deletes the stored tenant, so getTenant returns null afterwards.
     */
    public void putTenant(CynoVioPushTenant tenant) {
        if (tenant == null) {
            defaultPreferences.remove(tenantKey);
            return;
        }

        try {
            JSONObject json = new JSONObject()
                    .put(tenantIdKey, tenant.getId())
                    .put(tenantUserIdKey, tenant.getUserId());

            defaultPreferences.putString(tenantKey, json.toString());
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to put tenant to preferences", e);
        }
    }

    /**
     * Null deletes the token, which also lets migrateLegacyPreferences run again for this
     * transport on the next process start.
     */
    public void putToken(Context context, String transportKey, String token) {
        SecurePreferences preferences = getSecurePreferences(context, transportKey);

        if (token == null) {
            preferences.remove(tokenKey);
        } else {
            preferences.putString(tokenKey, token);
        }
    }

    /**
     * Null deletes the stored user ID rather than writing a null value.
     */
    public void putUserId(String userId) {
        if (userId == null) {
            defaultPreferences.remove(userIdKey);
        } else {
            defaultPreferences.putString(userIdKey, userId);
        }
    }
}
