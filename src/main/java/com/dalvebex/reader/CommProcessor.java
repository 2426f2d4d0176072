/*
 * Sends OCR server requests for the four commands handled here (ALTTOKEN, CERT, UPLOAD,
 * SIMPLE_CERT) through OkHttp. processCommRequest stores the command, body and callback in fields.
 * It then starts a new thread, which builds the URL from baseOCR and the API version and calls
 * executeAsync. executeAsync adds the per-command headers from getHeader plus any caller headers
 * and enqueues the call, and the response goes straight to the caller's Callback. A null body is
 * never sent; instead it leaves a command-specific code that getErrorCode returns. setBase changes
 * the host prefix for requests whose URL is built afterwards.
 */
package com.dalvebex.reader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CommProcessor {


    /**
     * Shares one CommProcessorCookieJar across its requests, so cookies set by one response go out
     * with later requests to the same host; used whenever no caller headers are given.
     */
    private OkHttpClient mOkHttpClientWithCookie;
    /**
     * Same retry and timeout settings but no cookie jar; executeAsync switches to this client as
     * soon as the caller supplies any extra header.
     */
    private OkHttpClient mOkHttpClientWithOutCookie;

    Callback mHttpCallback;
    private final String TAG = "CommProcessor";
    private static final int ERROR_CODE_OFFSET = 1000;
    private static final int CONNECTION_TIMEOUT = 20000;
    private String base = "";
    /**
     * A field initialiser evaluated once at construction, so it starts as "/ocr" with the empty
     * base; setBase recomputes it because changing base alone would not.
     */
    String baseOCR = base + "/ocr";

    /**
     * Written by processCommRequest and read later by the worker thread it starts.
     */
    DataProcessor.RequestCmd mCmdState =  DataProcessor.RequestCmd.ALTTOKEN;
    private Context mContext = null;

    /**
     * Holds the last code set by executeAsync; it keeps its initial value until a request with a
     * null body is attempted, and a later successful request does not reset it.
     */
    private int errorCode = -5000;
    /**
     * Guards errorCode, which executeAsync writes on a worker thread while getErrorCode may read
     * it from another thread.
     */
    private final Object lock = new Object();

    RequestBody mBody = null;

    public CommProcessor(Context context) {

        mContext = context;
        CommProcessorCookieJar commProcessorCookieJar = new CommProcessorCookieJar();
        mOkHttpClientWithCookie = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .cookieJar(commProcessorCookieJar)
                .build();

        mOkHttpClientWithOutCookie = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }


    /**
     * Headers from getHeader go on first and the caller's second, and Request.Builder.header
     * replaces a value of the same name, so a caller header overrides a built-in one.
     */
    final void executeAsync(String url, DataProcessor.RequestCmd cmd, RequestBody body, Map<String, String> additionalHeaderMap, Callback callback){

        final Request.Builder requestBuilder = new Request.Builder();
        Map<String, String> headerMap = getHeader(cmd);
        OkHttpClient mOkClient = mOkHttpClientWithCookie;

        for(String key : headerMap.keySet()){
            String headerValue  = headerMap.get(key);
            requestBuilder.header(key, headerValue);
        }

        // requests with additional headers are sent without the cookie jar
        if(additionalHeaderMap != null && !additionalHeaderMap.isEmpty()){
            for(String key : additionalHeaderMap.keySet()){
                String headerValue  = additionalHeaderMap.get(key);
                requestBuilder.header(key, headerValue);
                mOkClient = mOkHttpClientWithOutCookie;
            }
        }

        // Checked for every command, even SIMPLE_CERT, which is sent as a GET and never attaches
        // the body, so callers must still pass a non-null body to get any request out; here
        // nothing is enqueued and the callback is never invoked.
        if(body == null){
            switch (cmd){
                case ALTTOKEN:
                    setErrorCode(-4101);
                    break;
                case CERT:
                    setErrorCode(-4102);
                    break;
                case UPLOAD:
                    setErrorCode(-4103);
                    break;
                case SIMPLE_CERT:
                    setErrorCode(-4108);
                    break;
                // Any other command records no code and keeps the previous value.
                default:
                    break;
            }
            return;
        }

        // SIMPLE_CERT carries its data in the userId header and uses GET; every other command
        // POSTs the body.
        final Request request = (cmd == DataProcessor.RequestCmd.SIMPLE_CERT) ?
                                requestBuilder.url(url).get().build() :
                                requestBuilder.url(url).post(body).build();

        // Logs the method, the URL, header names only and the body object's toString, so header
        // values such as the Authorization token stay out of the log.
        Log.i(TAG, "OK Http Request: " + request.method() + " " + request.url());
        Log.i(TAG, "OK Http Request Headers: " + request.headers().names());
        Log.i(TAG, "OK Http Request Body: " + request.body());
        // enqueue returns at once; OkHttp calls the callback later on one of its own threads, not
        // the UI thread.
        mOkClient.newCall(request).enqueue(callback);
    }

    private void setErrorCode(int error){
        synchronized (lock) {
            errorCode = error;
        }
    }

    public int getErrorCode(){
        synchronized (lock) {
            return this.errorCode;
        }
    }

    /**
     * Returns a fresh map on each call, and an empty one for any command not listed. ALTTOKEN and
     * CERT differ only in which token goes into Authorization, while UPLOAD sends ten values from
     * DataManager plus three fixed flags.
     */
    public Map<String, String> getHeader(DataProcessor.RequestCmd cmd){
        Map<String, String> headerMap = new HashMap<>();
        switch (cmd){
            case SIMPLE_CERT:
                headerMap.put("userId", DataManager.getUserId());
                break;
            case ALTTOKEN:
                headerMap.put("Accept", "application/json");
                headerMap.put("Content-Type", "application/json");
                headerMap.put("Authorization", DataManager.getSha256AccessToken());
                break;
            case CERT:
                headerMap.put("Accept", "application/json");
                headerMap.put("Content-Type", "application/json");
                headerMap.put("Authorization", DataManager.getAccessToken());
                break;
            case UPLOAD:
                headerMap.put("Authorization", DataManager.getAccessToken());
                headerMap.put("userId", DataManager.getUserId());
                headerMap.put("deviceId", DataManager.getDeviceId());
                headerMap.put("idType", DataManager.getIdType());
                headerMap.put("appType", DataManager.getAppType());
                headerMap.put("fasType", DataManager.getFasType());
                headerMap.put("requireResponseImage", DataManager.requireResponseImage());
                headerMap.put("originCode", DataManager.getOriginCode());
                headerMap.put("dataKey", DataManager.getDataKey());
                headerMap.put("savePath", DataManager.getSavePath());
                headerMap.put("fdFlag", "true");
                headerMap.put("encFlag", "false");
                headerMap.put("webManFlag", "false");
                // Wall-clock milliseconds taken when the headers are built, on the worker thread
                // just before the call is enqueued.
                headerMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
                break;
        }

        return headerMap;
    }



    /**
     * Returns at once; each call starts a new thread, which reads mCmdState, mBody and
     * mHttpCallback when it runs.
     */
    public void processCommRequest(final DataProcessor.RequestCmd cmd, final RequestBody body, final int apiVersion, final Map<String, String> headerParam, final Callback callback){

        mCmdState = cmd;
        mBody = body;
        mHttpCallback = callback;

        Thread t = new Thread(){
            @Override
            public void run() {
                String suffix = null;
                // Example: after setBase("B") with apiVersion 2, CERT gives "B/ocr/v2/cert" and
                // UPLOAD gives "B/ocr/v2/data/upload"; any other command leaves suffix null.
                if(mCmdState.equals(DataProcessor.RequestCmd.ALTTOKEN)){

                    suffix = baseOCR + "/v" + apiVersion
                            + "/alttoken";
                } else if(mCmdState.equals(DataProcessor.RequestCmd.CERT)){

                    suffix = baseOCR + "/v" + apiVersion
                            + "/cert";
                } else if(mCmdState.equals(DataProcessor.RequestCmd.UPLOAD)){

                    suffix = baseOCR + "/v" + apiVersion + "/data/upload";
                } else if(mCmdState.equals(DataProcessor.RequestCmd.SIMPLE_CERT)){
                    suffix = baseOCR + "/v" + apiVersion
                            + "/simple-cert";
                }

                executeAsync(suffix,mCmdState, mBody, headerParam, mHttpCallback);
            }
        };
        t.start();
    }

    /**
     * Takes the callback before the version and passes an empty header map, so these requests go
     * through the cookie-carrying client.
     */
    public void processCommRequest(final DataProcessor.RequestCmd cmd, final RequestBody body, final Callback callback, final int apiVersion){

        processCommRequest(cmd, body, apiVersion, new HashMap<String, String>(), callback);

    }

    /**
     * Only requests whose thread builds its URL after this call see the new base.
     */
    public void setBase(String uri){
        base = uri;
        baseOCR = base + "/ocr";
    }
}
