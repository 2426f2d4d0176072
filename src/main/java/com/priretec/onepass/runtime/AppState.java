/*
 * Holds process-wide values for an authentication flow in static fields. Any code in the process
 * reads what was last written through the matching setter, with no instance to create or pass
 * around. The values include the allowed authenticator types, a screen title and two typefaces,
 * display arrays of names, codes and tags, request and user identifiers, a payload, a token,
 * client and device identifiers, a list UI listener and an extras bundle. Several setters and
 * getters log the value as it passes through. No setter copies what it is given.
 */
package com.priretec.onepass.runtime;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.priretec.onepass.callback.OPAsmListUIListener;
import com.priretec.onepass.codec.OPTextCodec;
import com.priretec.onepass.common.OPCommonUtil;
import com.priretec.onepass.common.context.data.AdditionalInfoContext;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.util.OPBase64URLHelper;
import com.priretec.onepass.fido.uaf.exception.UAFException;
import com.priretec.onepass.struct.AuthenticatorTypeList;

public class AppState {
    private static final String EMPTY = "";
    private static int mode = 1;
    /**
     * Null until setAuthenticatorTypes is called; the getter returns the stored reference
     * unchanged.
     */
    private static AuthenticatorTypeList authenticatorTypes;
    /**
     * Stored exactly as given, negatives included; only getRetryCount clamps it when it is read.
     */
    private static int retryCount;
    private static String title;
    private static Typeface typeface;
    private static Typeface iconTypeface;
    /**
     * The names, codes and tags arrays are kept by reference: the setters store the caller's
     * array, so later edits to that array show through the getters.
     */
    private static String[] names;
    private static String requestId;
    private static String userName;
    private static String[] codes;
    private static String payload;
    private static AdditionalInfoContext additionalInfo;
    private static String[] tags;
    private static String errorMessage;
    /**
     * The Bundle is stored as passed, and getExtras returns that same object.
     */
    private static Bundle extras;
    private static OPAsmListUIListener listUiListener;
    private static String clientId;
    private static String token;
    private static String deviceId;
    private static boolean enabled;

    public static AuthenticatorTypeList getAuthenticatorTypes() {
        return authenticatorTypes;
    }

    // Falls back to the string resource when no title has been set.
    public static String getTitle(Context context) {
        // The context is dereferenced only when title is null, so it must be non-null in that
        // case. Any non-null title is returned as is, including an empty one.
        return title == null ? context.getString(OPCommonUtil.getResourceId(UAFException.decode((Object) ""), OPTextCodec.decode(""), context)) : title;
    }

    public static String getDeviceId() {
        String tag = "";
        String msg = UAFException.decode((Object) "");
        StringBuilder sb = new StringBuilder();
        // Logs the current device id on every read before returning it. A null id is logged as the
        // text null, because StringBuilder.append writes that for a null string.
        OnePassLogger.i(tag, msg, sb.insert(0, OPTextCodec.decode("")).append(deviceId).toString());
        return deviceId;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public static String getToken() {
        return token;
    }

    public static void setClientId(String clientId) {
        AppState.clientId = clientId;
    }

    public static String[] getCodes() {
        return codes;
    }

    public static void setToken(String token) {
        // Only a fixed message is logged here, not the token value itself.
        OnePassLogger.i("", UAFException.decode((Object) ""), OPTextCodec.decode(""));
        AppState.token = token;
    }

    public static String[] getNames() {
        return names;
    }

    public static void setPayload(String payload) {
        // payload must be non-null, because getBytes is called on it before the assignment. A null
        // throws NullPointerException and leaves the old payload in place. The log carries the
        // Base64URL form of the bytes in the platform default charset rather than the raw text.
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(OPBase64URLHelper.encodeToString(payload.getBytes())).toString());
        AppState.payload = payload;
    }

    public static void setTypeface(Typeface typeface) {
        AppState.typeface = typeface;
    }

    public static void setAuthenticatorTypes(AuthenticatorTypeList types) {
        // Logs the list through its toString before storing it; a null list is accepted and logged
        // as null.
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(types).toString());
        authenticatorTypes = types;
    }

    public static void setTitle(String title) {
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(title).toString());
        AppState.title = title;
    }

    public static void setExtras(Bundle extra) {
        extras = extra;
    }

    public static String getPayload() {
        String tag = "";
        String msg = UAFException.decode((Object) "");
        StringBuilder sb = new StringBuilder();
        // Unlike setPayload, this null-checks before encoding, so a null payload is logged as null
        // and returned without an error.
        OnePassLogger.i(tag, msg, sb.insert(0, OPTextCodec.decode("")).append(payload == null ? null : OPBase64URLHelper.encodeToString(payload.getBytes())).toString());
        return payload;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setIconTypeface(Typeface iconTypeface) {
        AppState.iconTypeface = iconTypeface;
    }

    public static void setDeviceId(String deviceId) {
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(deviceId).toString());
        AppState.deviceId = deviceId;
    }

    public static String getUserName() {
        String tag = "";
        String msg = UAFException.decode((Object) "");
        StringBuilder sb = new StringBuilder();
        OnePassLogger.i(tag, msg, sb.insert(0, OPTextCodec.decode("")).append(userName).toString());
        return userName;
    }

    public static void setUserName(String userName) {
        // As with setDeviceId and setRequestId, the new value is logged before the field is
        // replaced, so the log shows the incoming value.
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(userName).toString());
        AppState.userName = userName;
    }

    public static void setTags(String[] newTags) {
        tags = newTags;
    }

    public static void setNames(String[] newNames) {
        names = newNames;
    }

    public static Bundle getExtras() {
        return extras;
    }

    public static void setListUiListener(OPAsmListUIListener listener) {
        listUiListener = listener;
    }

    public static String getRequestId() {
        String tag = "";
        String msg = UAFException.decode((Object) "");
        StringBuilder sb = new StringBuilder();
        OnePassLogger.i(tag, msg, sb.insert(0, OPTextCodec.decode("")).append(requestId).toString());
        return requestId;
    }

    public static Typeface getIconTypeface() {
        return iconTypeface;
    }

    public static void setCodes(String[] newCodes) {
        codes = newCodes;
    }

    public static String[] getTags() {
        return tags;
    }

    public static int getRetryCount(Context context) {
        // Clamps at zero. A stored -3 or 0 returns 0, and a stored 2 returns 2.
        return retryCount <= 0 ? 0 : retryCount;
    }

    public static void setRetryCount(int retryCount) {
        // The raw argument is logged, so a negative count appears in the log even though the
        // getter later reports it as 0.
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(retryCount).toString());
        AppState.retryCount = retryCount;
    }

    public static void setAdditionalInfoContext(AdditionalInfoContext additional) {
        additionalInfo = additional;
    }

    public static void setErrorMessage(String error) {
        errorMessage = error;
    }

    public static void setRequestId(String id) {
        OnePassLogger.i("", UAFException.decode((Object) ""), new StringBuilder().insert(0, OPTextCodec.decode("")).append(id).toString());
        requestId = id;
    }

    public static AdditionalInfoContext getAdditionalInfoContext() {
        return additionalInfo;
    }

    public static OPAsmListUIListener getListUiListener() {
        return listUiListener;
    }

    public static Typeface getTypeface() {
        return typeface;
    }
}
