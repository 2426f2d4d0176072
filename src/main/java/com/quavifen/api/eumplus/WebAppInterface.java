/*
 * Bridges JavaScript calls from a WebView page into the analytics recorder. Each recordEvent
 * overload parses a JSON message, reads the page path from "rr" and the optional "uuid" and
 * "txid", and forwards them with the parsed object to AppInsightor.sharedInstance().recordEvent.
 * The single-argument form also lifts out the "segmentation" object, flattens it with toMap and
 * merges it with AppInsightor.segmentationMap before forwarding.
 */
package com.quavifen.api.eumplus;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class WebAppInterface {
    // Context used only to show the toast in startEvent.
    private Context mContext;

    // Field names read from the page message; "rr" is required because getString throws when it is
    // absent, and the others are read only when present.
    private static final String CURR_PATH_KEY = "rr";
    private static final String UUID_KEY = "uuid";
    private static final String TXID_KEY = "txid";
    private static final String SEGMENTTATION = "segmentation";
    // Segmentation key whose "010000" value is rewritten to the JSON constant for pages whose path
    // ends in .json.
    private static final String LOG_ATTRIBUTE = "LOG_ATTRIBUTE";
    private static final String JSON = "JSON";

    public WebAppInterface(Context c) {
        mContext = c;
    }


    @JavascriptInterface
    public void recordEvent(String message){

        if(AppInsightor.sharedInstance().isLoggingEnabled()) {
            Log.i("AppInsightor", "receive ok ->" + message);
        }

        String currPageUrl = "";
        String uuid = "";
        String txId = "";
        Map<String, String> segmentationMap = null;
        JSONObject jsonObj = null;

        // A JSONException jumps straight to the catch, but the finally still forwards the event.
        // With unparsable text, jsonObj stays null and every string stays empty. With "rr"
        // missing, the object is kept but uuid, txid and segmentation are never read, because
        // getString threw first.
        try {
            jsonObj = new JSONObject(message);
            currPageUrl = jsonObj.getString(CURR_PATH_KEY);
            if (jsonObj.has(UUID_KEY)) {
                uuid = jsonObj.getString(UUID_KEY);
            }
            if (jsonObj.has(TXID_KEY)) {
                txId = jsonObj.getString(TXID_KEY);
            }
            if (jsonObj.has(SEGMENTTATION)) {
                JSONObject segmentation = jsonObj.getJSONObject(SEGMENTTATION);
                // Removing segmentation here means the object forwarded below carries it only as
                // the separate merged map.
                jsonObj.remove(SEGMENTTATION);
                segmentationMap = toMap(segmentation);
                // Example: rr "/api/Data.JSON" with LOG_ATTRIBUTE "010000" becomes "JSON", while
                // rr "/page.html" keeps "010000".
                if ("010000".equals(segmentationMap.get(LOG_ATTRIBUTE)) && equalLastString(".json", currPageUrl)) {
                    segmentationMap.put(LOG_ATTRIBUTE, JSON);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // segmentationMap is still null here when the message had no segmentation or parsing
            // failed before it was reached.
            AppInsightor.sharedInstance().recordEvent(currPageUrl, AppInsightor.mergeMap(AppInsightor.segmentationMap, segmentationMap), 0.0, currPageUrl, txId, uuid, jsonObj);
        }
    }

    // Case-insensitive check whether origin ends with have
    @SuppressWarnings("SameParameterValue")
    private boolean equalLastString(String have, String origin){
        // Walks both strings backwards for have.length() steps, lower-casing each char before
        // comparing. For example, have ".json" matches origin "a.JSON", origin "json" is shorter
        // and returns false early, and an empty have always matches.
        int count = have.length();
        if (origin.length() < count) {
            return false;
        }
        for(int i=1; i<=count; i++){
            String h= String.valueOf(have.charAt(have.length()-i)).toLowerCase();
            String o = String.valueOf(origin.charAt(origin.length()-i)).toLowerCase();
            if(!h.equals(o)){
                return false;
            }
        }
        return true;
    }

    // Parses like the single-argument form but never reads segmentation, so null is sent in place
    // of a merged map and the object is forwarded with any segmentation still inside.
    @JavascriptInterface
    public void recordEvent(String message, String trackingKey) {
        String currPageUrl = "";
        String uuid = "";
        String txId = "";
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(message);
            currPageUrl = jsonObj.getString(CURR_PATH_KEY);
            if (jsonObj.has(UUID_KEY)) {
                uuid = jsonObj.getString(UUID_KEY);
            }
            if (jsonObj.has(TXID_KEY)) {
                txId = jsonObj.getString(TXID_KEY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            AppInsightor.sharedInstance().recordEvent(currPageUrl, null, 0.0, currPageUrl, txId, uuid, jsonObj);
        }
    }

    @JavascriptInterface
    public void startEvent(String message){
        Toast.makeText(mContext, "DDDD", Toast.LENGTH_LONG ).show();
    }

    @JavascriptInterface
    public void endEvent(){
    }

    // Flattens a JSON object into string pairs. Nested objects are converted recursively and
    // stored as the map's toString text, so {"a":{"b":1}} gives a -> "{b=1}"; arrays, numbers and
    // booleans use their own toString. Key order is lost in the HashMap, and a JSONException from
    // get propagates to the caller.
    public static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }

            map.put(key, value.toString());
        }
        return map;
    }
}
