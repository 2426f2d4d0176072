package com.dalvebex.reader;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide values of the upload protocol: who uploads (app, user, device), the upload's
 * headers, and the tokens the protocol obtains. The app sets its values with put, under the names
 * the getters read; an unset value is "".
 */
public class DataManager {
    public static final String APP_ID = "appId";
    public static final String USER_ID = "userId";
    public static final String DEVICE_ID = "deviceId";
    public static final String ID_TYPE = "idType";
    public static final String APP_TYPE = "appType";
    public static final String FAS_TYPE = "fasType";
    public static final String REQUIRE_RESPONSE_IMAGE = "requireResponseImage";
    public static final String ORIGIN_CODE = "originCode";
    public static final String DATA_KEY = "dataKey";
    public static final String SAVE_PATH = "savePath";
    /**
     * The service whose access token the requests carry.
     */
    private static final String OCR = "ocr";

    private static final Map<String, String> values = new HashMap<>();
    private static final Map<String, String> accessTokens = new HashMap<>();
    private static String random = "";
    private static String sha256AccessToken = "";

    private DataManager() {
    }

    public static synchronized void put(String name, String value) {
        values.put(name, value);
    }

    private static synchronized String get(String name) {
        String value = values.get(name);
        return value != null ? value : "";
    }

    public static String getAppId() {
        return get(APP_ID);
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    public static String getDeviceId() {
        return get(DEVICE_ID);
    }

    public static String getIdType() {
        return get(ID_TYPE);
    }

    public static String getAppType() {
        return get(APP_TYPE);
    }

    public static String getFasType() {
        return get(FAS_TYPE);
    }

    public static String requireResponseImage() {
        return get(REQUIRE_RESPONSE_IMAGE);
    }

    public static String getOriginCode() {
        return get(ORIGIN_CODE);
    }

    public static String getDataKey() {
        return get(DATA_KEY);
    }

    public static String getSavePath() {
        return get(SAVE_PATH);
    }

    public static synchronized String getRandom() {
        return random;
    }

    public static synchronized void setRandom(String value) {
        random = value;
    }

    public static synchronized String getSha256AccessToken() {
        return sha256AccessToken;
    }

    public static synchronized void setSha256AccessToken(String value) {
        sha256AccessToken = value;
    }

    public static synchronized void setAccessToken(String service, String token) {
        accessTokens.put(service, token);
    }

    /**
     * The token of the OCR service, "" before one is issued.
     */
    public static synchronized String getAccessToken() {
        String token = accessTokens.get(OCR);
        return token != null ? token : "";
    }
}
