/*
 * Posts one AnalyticsEvent as JSON to the URL AnalyticsUrlProvider gives for the event's app key
 * and service zone, and tells the queue whether to drop the event. Only a response that is not
 * isSuccessful returns false. Every other outcome returns true, including missing fields, a
 * server-reported failure and IO or JSON errors. Failures are logged and recorded through
 * PushAuditLogger under the "ANALYTICS" category.
 */
package com.cynovio.android.push.analytics.internal;

import android.content.Context;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.http.DefaultHttpRequest;
import com.cynovio.android.http.HttpClient;
import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.analytics.AnalyticsEvent;
import com.cynovio.android.push.audit.PushAuditLogger;
import com.cynovio.android.push.util.ToStringUtils;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsEventSender
{
    private static final String TAG = "nncka";

    private final Context context;
    private final AnalyticsEvent event;

    AnalyticsEventSender(Context context, AnalyticsEvent event)
    {
        super();
        this.context = context;
        this.event = event;
    }

    private void traceError(String message, String url, String requestBody,
                            String responseBody)
    {
        PushAuditLogger.traceErrorWithRequest(context, "ANALYTICS", message, url, requestBody, responseBody, null);
    }

    /**
     * Returns false only when the request failed with an HTTP error, so the event stays queued.
     */
    boolean send()
    {
        // Without a zone or app key no URL can be built, and returning true lets the sender thread
        // remove the event instead of retrying it at the head of the queue.
        if (event.getServiceZone() == null || event.getAppKey() == null)
        {
            return true;
        }

        try
        {
            final ServiceZone serviceZone = ServiceZone.valueOf(event.getServiceZone());
            final String url = AnalyticsUrlProvider.getUrl(event.getAppKey(), serviceZone);
            final String requestBody = event.toRequestBody();

            HttpResponse response = HttpClient.execute(DefaultHttpRequest
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .setMethod("POST")
                .setUrl(url)
                .setBody(requestBody)
                .build());

            // HTTP-level failures are audited with the request body only, since the response body
            // is not passed.
            if (!response.isSuccessful())
            {
                String message = String.format(Locale.getDefault(), "Failed to send analytics data because of http error : %s", ToStringUtils.httpErrorMessage(response));
                traceError(message, url, requestBody, null);

                PushLog.e(TAG, message);
                return false;
            }

            final String body = response.getBody();
            // Expects {"header":{"resultCode":int,"resultMessage":string,"isSuccessful":bool}},
            // and a missing key or non-JSON body throws JSONException, which is caught below.
            JSONObject rootObject = new JSONObject(body);
            JSONObject headerObject = rootObject.getJSONObject("header");
            int resultCode = headerObject.getInt("resultCode");
            String resultMessage = headerObject.getString("resultMessage");
            boolean result = headerObject.getBoolean("isSuccessful");
            // A server-reported failure is logged and audited together with the response body, yet
            // returns true, so the event is dropped rather than resent.
            if (!result)
            {
                String message = String.format(Locale.getDefault(), "Failed to send analytics data because of server error : code[%d] message[%s]", resultCode, resultMessage);
                traceError(message, url, requestBody, body);

                PushLog.e(TAG, message);
                return true;
            }

            return true;
        }
        catch (IOException e)
        {
            PushLog.e(TAG, "Failed to send analytics data", e);
        }
        catch (JSONException e)
        {
            PushLog.e(TAG, "Failed to parse server response from push analytics", e);
        }

        // Reached only after an IOException or JSONException, and returning true lets the queue
        // remove the event.
        return true;
    }
}
