package com.cynovio.android.push.audit;

import android.content.Context;
import android.util.Log;

import com.cynovio.android.logger.ApiVersion;
import com.cynovio.android.logger.CoreLogger;
import com.cynovio.android.logger.LogData;
import com.cynovio.android.push.PushBuildConfig;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.internal.PushPreferences;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Audit of the push SDK's errors: each goes to logcat and, once push has an app key, to the log
 * collector through the SDK's logger.
 */
public final class PushAuditLogger {
    private static final String TAG = "PushAuditLogger";
    private static final String PROJECT_NAME = "cynovio-push";

    private static CoreLogger logger;

    private PushAuditLogger() {
    }

    private static synchronized CoreLogger getLogger(Context context) {
        if (logger == null) {
            PushPreferences preferences = PushPreferences.getPreferences(context);
            if (preferences.getAppKey() == null) {
                return null;
            }
            try {
                logger = new CoreLogger(context, preferences.getAppKey(), preferences.getServiceZone(),
                        ApiVersion.V2, PROJECT_NAME, PushBuildConfig.VERSION_NAME);
            } catch (MalformedURLException e) {
                PushLog.e(TAG, "Failed to create the audit logger", e);
                return null;
            }
            logger.start();
        }
        return logger;
    }

    private static void log(Context context, String logType, String event, String message,
                            Map<String, Object> fields, Throwable cause) {
        PushLog.e(TAG, event + " : " + message, cause);
        CoreLogger logger = context == null ? null : getLogger(context);
        if (logger == null) {
            return;
        }
        LogData logData = new LogData();
        if (fields != null) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    logData.put(field.getKey(), field.getValue().toString());
                }
            }
        }
        logData.put("logType", logType);
        logData.put("event", event);
        logData.put("body", message);
        if (cause != null) {
            logData.put("exception", Log.getStackTraceString(cause));
        }
        logger.log(logData);
    }

    public static void traceError(Context context, String event, String message, Map<String, Object> options, Throwable cause) {
        log(context, "TRACE", event, message, options, cause);
    }

    public static void traceErrorWithRequest(Context context, String event, String message, String url,
                                             String request, String response, Throwable cause) {
        traceErrorWithRequest(context, event, message, null, null, null, url, request, response, cause);
    }

    public static void traceErrorWithRequest(Context context, String event, String message, String pushType,
                                             String userId, String token, String url, String request,
                                             String response, Throwable cause) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("pushType", pushType);
        fields.put("userId", userId);
        fields.put("token", token);
        fields.put("url", url);
        fields.put("request", request);
        fields.put("response", response);
        log(context, "TRACE", event, message, fields, cause);
    }

    public static void logError(Context context, String category, String message, Map<String, Object> options, Throwable cause) {
        log(context, "ERROR", category, message, options, cause);
    }
}
