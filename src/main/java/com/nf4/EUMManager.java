package com.nf4;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * End-user monitoring: while collection is on, each measured span (from a start time to now) is
 * posted as JSON to the EUM URL given to Init, off the caller's thread.
 */
public class EUMManager {
    private static EUMManager instance;

    private boolean useYN = false;
    private String eumURL = "";
    private long timeout = 3000;

    public static synchronized EUMManager getInstance() {
        if (instance == null) {
            instance = new EUMManager();
        }
        return instance;
    }

    public boolean getUseYN() {
        return useYN;
    }

    public void setUseYN(boolean useYN) {
        this.useYN = useYN;
    }

    /** timeout in milliseconds; the activity is the app's, as for InitQuavifen. */
    public void Init(String eumURL, long timeout, Activity activity) {
        this.eumURL = eumURL;
        this.timeout = timeout;
    }

    /** The span of a passed wait, for its project, segment and service URL. */
    public void SendNFEumData(long startMs, String projectKey, String segmentKey, String serviceURL) {
        try {
            send(span(startMs).put("projectKey", projectKey).put("segmentKey", segmentKey)
                    .put("serviceURL", serviceURL));
        } catch (JSONException ignored) {
        }
    }

    /** The span of an app action, from EUMBegin(key) to EUMEnd(key). */
    public void SendEumData(long startMs, String key) {
        try {
            send(span(startMs).put("key", key));
        } catch (JSONException ignored) {
        }
    }

    private JSONObject span(long startMs) throws JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject().put("start", startMs).put("elapsed", now - startMs);
    }

    private void send(JSONObject data) {
        final String url = eumURL;
        final String body = data.toString();
        new Thread(() -> Connection.connectWithTimeoutNF(url, "POST", timeout, body)).start();
    }
}
