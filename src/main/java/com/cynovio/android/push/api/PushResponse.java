/*
 * Turns an HTTP response into one result code and message taken from the body's "header" object,
 * so callers can branch on a single integer. A failed HTTP exchange becomes -4 with a message from
 * ToStringUtils. A successful exchange whose header cannot be read becomes -3, with the
 * JSONException kept as the cause, and toString renders these fields as indented JSON.
 */
package com.cynovio.android.push.api;

import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.push.util.ToStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation of a HTTP response returned by Push API.
 */
public class PushResponse {

    private boolean successful;
    private int resultCode;
    private String resultMessage;
    private Throwable cause;

    public PushResponse(HttpResponse response) {
        if (response.isSuccessful()) {
            String json = response.getBody();
            try {
                JSONObject header = new JSONObject(json).getJSONObject("header");

                // All three keys are required. If any is missing, the catch resets the fields to
                // the -3 failure state, overwriting any value already read.
                this.successful = header.getBoolean("isSuccessful");
                this.resultCode = header.getInt("resultCode");
                this.resultMessage = header.getString("resultMessage");
            } catch (JSONException e) {
                this.successful = false;
                this.resultCode = -3;
                this.resultMessage = e.getMessage();
                this.cause = e;
            }
        } else {
            this.successful = false;
            this.resultCode = -4;
            this.resultMessage = ToStringUtils.httpErrorMessage(response);
        }
    }

    public String toJsonString(int indentSpaces) {
        try {
            JSONObject json = new JSONObject()
                .put("isSuccessful", successful)
                .put("code", resultCode)
                .put("message", resultMessage)
                .put("cause", cause);

            // Zero or negative indentation gives a compact single line. With a null cause,
            // JSONObject.put removes the key, so "cause" is absent from the output.
            return indentSpaces <= 0
                ? json.toString() : json.toString(indentSpaces);
        } catch (JSONException e) {
            // Falls back to the hand-built string when the JSON form cannot be produced.
            return toRawString();
        }
    }

    public Throwable getCause() {
        return this.cause;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public boolean isFailure() {
        return !isResultOk();
    }

    public boolean isResultOk() {
        // Only the code is checked, so a header with isSuccessful false but resultCode 0 still
        // counts as OK. Every locally assigned failure code in this class is negative.
        return resultCode == 0;
    }


    public String toRawString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"isSuccessful\" : ").append(successful).append(",");
        sb.append("\"code\" : ").append(resultCode).append(",");
        sb.append("\"message\" : \"").append(resultMessage).append("\"").append(", ");
        sb.append("\"cause\" : ").append(cause);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public String toString() {
        return toJsonString(2);
    }
}
