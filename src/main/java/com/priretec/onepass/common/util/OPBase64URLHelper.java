/*
 * Wraps OPBase64 with fixed flag values for decoding and encoding, and rewrites JSON text so that
 * identifier-like values are Base64-encoded. encodeIdsRecursive parses the input and hands the
 * tree to encodeSensitiveFields, which edits it in place, then serializes the result. String
 * values that themselves contain JSON objects or arrays are parsed, processed the same way and
 * written back as re-serialized strings, so nested payloads get encoded too.
 */
package com.priretec.onepass.common.util;

import com.priretec.onepass.common.crypto.ks.KSCertificateManager;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OPBase64URLHelper {
    private static Object parseJsonOrNull(String value) {
        String trimmedValue = value.trim();
        if (trimmedValue.isEmpty()) {
            return null;
        }

        char firstChar = trimmedValue.charAt(0);
        // Only text starting with a brace or bracket is parsed, so plain strings and numbers stay
        // untouched. Malformed JSON also yields null and leaves the value as it was.
        if (firstChar != '{' && firstChar != '[') {
            return null;
        }

        try {
            Object parsedValue = new JSONTokener(trimmedValue).nextValue();
            if (parsedValue instanceof JSONObject || parsedValue instanceof JSONArray) {
                return parsedValue;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String encodeStringToBase64(String value) {
        return encodeToString(value.getBytes());
    }

    private static void encodeSensitiveFields(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject json = (JSONObject) node;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof String) {
                    String strValue = (String) value;
                    // The key check comes first, so a sensitive key holding JSON text is encoded
                    // as one string rather than searched. For
                    // {"userId":"ab","meta":"{\"deviceId\":\"x\"}"}, userId becomes the Base64 of
                    // "ab" and meta is rewritten with its deviceId encoded.
                    if (isSensitiveKey(key)) {
                        json.put(key, encodeStringToBase64(strValue));
                    } else {
                        Object parsedValue = parseJsonOrNull(strValue);
                        if (parsedValue != null) {
                            encodeSensitiveFields(parsedValue);
                            json.put(key, parsedValue.toString());
                        }
                    }
                } else {
                    // Numbers, booleans and JSONObject.NULL pass through this recursion unchanged,
                    // because neither branch matches them.
                    encodeSensitiveFields(value);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                Object element = array.get(i);
                // Array elements have no key, so a plain string in an array is never encoded; only
                // JSON text inside it is processed.
                if (element instanceof String) {
                    Object parsedValue = parseJsonOrNull((String) element);
                    if (parsedValue != null) {
                        encodeSensitiveFields(parsedValue);
                        array.put(i, parsedValue.toString());
                    }
                } else {
                    encodeSensitiveFields(element);
                }
            }
        }
    }

    /**
     * The fourth name is computed on every call through KSCertificateManager rather than written
     * here.
     */
    private static boolean isSensitiveKey(String key) {
        return "userId".equals(key) ||
               "loginId".equals(key) ||
               "deviceId".equals(key) ||
               KSCertificateManager.decodeManagerString("").equals(key) ||
               "sessionKey".equals(key);
    }

    public static byte[] decode(String input) {
        return OPBase64.decode(input, 8);
    }

    public static byte[] decode(byte[] input) {
        return OPBase64.decode(input, 8);
    }

    public static byte[] encode(byte[] input) {
        return OPBase64.encode(input, 11);
    }

    public static String encodeIdsRecursive(String rawJson) throws
                                                            JSONException {
        Object jsonObject = new JSONTokener(rawJson).nextValue();
        encodeSensitiveFields(jsonObject);
        return jsonObject.toString();
    }

    public static String encodeToString(byte[] input) {
        return OPBase64.encodeToString(input, 11);
    }
}
