/*
 * Parses a JSON reply into a header (success flag, result code and message) and, only when that
 * header reports success, a list of LoggingResult entries read from body.data.resultList. All
 * parsing happens eagerly in the constructor, so a missing key or wrong value type throws
 * JSONException and no object is created. The parsed JSONObject is kept whole so toString can
 * print the full reply.
 */
package com.cynovio.android.logger.api;

import com.cynovio.android.util.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private static final String KEY_HEADER = "header";
    private static final String KEY_IS_SUCCESSFUL = "isSuccessful";
    private static final String KEY_RESULT_CODE = "resultCode";
    private static final String KEY_RESULT_MESSAGE = "resultMessage";
    private static final String KEY_BODY = "body";
    private static final String KEY_DATA = "data";
    private static final String KEY_RESULT_LIST = "resultList";

    private final JSONObject response;
    private final boolean successful;
    private final int resultCode;
    private final String resultMessage;
    /**
     * Not final because it is assigned only on success; for an unsuccessful reply it stays null,
     * so check isSuccessful before using getResultList.
     */
    private List<LoggingResult> resultList;

    ApiResponse(String json) throws JSONException {
        this.response = new JSONObject(json);

        final JSONObject header = response.getJSONObject(KEY_HEADER);
        this.successful = header.getBoolean(KEY_IS_SUCCESSFUL);
        this.resultCode = header.getInt(KEY_RESULT_CODE);
        this.resultMessage = header.getString(KEY_RESULT_MESSAGE);

        // The body is read only when the header reports success, so a failed reply needs no body
        // section to parse.
        if (successful) {
            this.resultList = parseResultList(response);
        }
    }

    /**
     * Each item needs an int resultCode and a string resultMessage; the whole item, those two keys
     * included, is also converted to a map through Json. An empty array gives an empty list.
     */
    private static List<LoggingResult> parseResultList(JSONObject response) throws JSONException {
        final JSONArray list = response
                .getJSONObject(KEY_BODY)
                .getJSONObject(KEY_DATA)
                .getJSONArray(KEY_RESULT_LIST);
        final List<LoggingResult> result = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            final JSONObject item = list.getJSONObject(i);
            result.add(new LoggingResult(
                    item.getInt(KEY_RESULT_CODE),
                    item.getString(KEY_RESULT_MESSAGE),
                    new Json(item).toMap()));
        }
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<LoggingResult> getResultList() {
        return resultList;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        try {
            // Pretty-prints with an indent of 2 spaces per level; if that throws, it falls back to
            // the compact single-line form.
            return response.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
            return response.toString();
        }
    }
}
