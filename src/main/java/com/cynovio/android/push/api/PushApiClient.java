/*
 * Wraps the push server's REST calls for querying, registering and unregistering a token and for
 * reading, adding (POST), setting (PUT) and deleting a user's tag IDs. Each public method builds
 * its URL through PushUrls on the calling thread and, for POST and PUT, serializes the request to
 * JSON. It then runs a blocking HttpClient call on the instance's own executor and reports through
 * OnResultListener with either a value or a CynoVioPushException. Every reply is first wrapped in
 * PushResponse, whose result code picks the branch. Failures are written to PushAuditLogger before
 * the listener hears of them, with local codes -1 for I/O errors, -2 for request JSON that could
 * not be built and -5 for a success body that could not be read.
 */
package com.cynovio.android.push.api;

import android.content.Context;
import android.text.TextUtils;

import com.cynovio.android.CynoVioSdk;
import com.cynovio.android.ServiceZone;
import com.cynovio.android.http.DefaultHttpRequest;
import com.cynovio.android.http.HttpClient;
import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.TokenInfo;
import com.cynovio.android.push.audit.PushAuditLogger;
import com.cynovio.android.push.concurrent.NamedExecutor;
import com.cynovio.android.util.Json;
import com.cynovio.android.util.UiThreadHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client class for calling the Push API.
 */
public class PushApiClient {
    /**
     * Context of application
     */
    private Context context;

    /**
     * Service Zone
     */
    private ServiceZone zone;

    private static final String TAG = "nncie";

    /**
     * Created once per instance in the constructor and shared by all six public methods. Results
     * from the network path therefore reach the listener from this executor, not on the caller's
     * thread.
     */
    private Executor executor;

    /**
     * Constructs an instance of REAL zone.
     * @param context Context of application
     */
    public PushApiClient(Context context) {
        // Delegates with the REAL zone, which PushUrls maps to the ApiHosts.REAL authority.
        this(context, ServiceZone.REAL);
    }

    /**
     * Constructs an instance with configuration.
     *
     * @param context Context of application
     * @param zone The service zone you want to access.
     */
    public PushApiClient(Context context, ServiceZone zone) {
        this.context = context;
        this.zone = zone;
        // Context and zone set here are not reassigned anywhere in the class, so every URL and
        // audit entry of this instance uses the same zone.
        executor = new NamedExecutor("push-api").getExecutor();
    }

    /**
     * Audit helper for the tag calls. The user ID comes from the UserTags request rather than the
     * SDK, and the push type and token slots are passed as null.
     */
    private void traceUserTagsError(String url, UserTags request, String body, String message, Throwable cause) {
        PushAuditLogger.traceErrorWithRequest(
                context, "USER_TAG", message, null,
                request.getUserId(), null,
                url, request.toString(), body, cause);
    }

    /**
     * Overload for failures that carry no Throwable, such as a nonzero server result code or
     * request JSON that could not be built; it passes a null cause.
     */
    private void traceError(String event, String pushType, String token, String url, String request, String response, String message) {
        traceError(event, pushType, token, url, request, response, message, null);
    }

    /**
     * Token events take the user ID from CynoVioSdk, not from the request.
     */
    private void traceError(String event, String pushType, String token, String url, String request, String response, String message, Throwable cause) {
        // Passes the push type and token through alongside the SDK's current user ID. Every caller
        // in this class passes null as the response argument.
        PushAuditLogger.traceErrorWithRequest(
                context, event, message, pushType,
                CynoVioSdk.getUserId(), token,
                url, request, response, cause);
    }

    /**
     * Query the information of the token.
     *
     * @param appKey  Application key for identifying push.
     * @param request The specific QueryTokenRequest object
     * @param listener The listener to be called when query operation ends
     */
    public void queryToken(final String appKey, final QueryTokenRequest request, final OnResultListener<TokenInfo> listener) {
        // Built before the task is queued, so an empty appKey, token or push type throws
        // IllegalArgumentException on the caller's thread and the listener is never called. A null
        // one throws NullPointerException instead.
        final String url = PushUrls.tokenUrl(appKey, request.getToken(), request.getPushType(), zone);

        PushLog.d(TAG, "query,url=" + url);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking GET with no body. It runs only inside the queued Runnable, never on
                    // the caller's thread.
                    HttpResponse httpResponse = HttpClient.execute(
                        DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("GET")
                            .setUrl(url)
                            .build());
                    // The branch depends on PushResponse's result code, not on the HTTP status
                    // alone. An unsuccessful HTTP response (-4) or an unreadable header (-3) both
                    // land in the else branch as nonzero codes.
                    PushResponse response = new PushResponse(httpResponse);
                    if (response.isResultOk()) {
                        PushLog.d(TAG, "query,response=" + httpResponse.getBody());
                        // The body is parsed a second time because PushResponse keeps only the
                        // header fields. A missing "token" object throws JSONException and ends in
                        // the -5 branch below.
                        JSONObject json = new JSONObject(httpResponse.getBody());
                        TokenInfo tokenInfo = new TokenInfo(json.getJSONObject("token"));
                        listener.onResult(tokenInfo);
                    } else {
                        // The audit entry gets the server's result message; the response slot
                        // stays null.
                        traceError(
                                "QUERY", request.getPushType(), request.getToken(),
                                url, request.toString(),
                                null,
                                "Failed to query to push server : " + response.getResultMessage());

                        // processing error message code
                        listener.onResult(new CynoVioPushException(response));
                    }
                } catch (IOException e) {
                    traceError(
                            "QUERY", request.getPushType(), request.getToken(),
                            url, request.toString(),
                            null,
                            "Failed to query to push server, caused by IOException", e
                            );
                    // -1 is the code this class uses for every IOException, in all six methods.
                    listener.onResult(new CynoVioPushException(-1, e));
                } catch (JSONException e) {
                    traceError(
                            "QUERY", request.getPushType(), request.getToken(),
                            url, request.toString(),
                            null,
                            "Failed to query to push server, caused by JSONException", e
                    );
                    // Reached only when the server reported success but the token payload could
                    // not be read. A body whose header is unreadable arrives as -3 through the
                    // else branch instead.
                    listener.onResult(new CynoVioPushException(-5, e));
                }
            }
        });
    }

    /**
     * Register a token for using push.
     * 
     * @param appKey  Application key for identifying push.
     * @param request The specific RegisterTokenRequest object
     * @param listener The listener to be called when register operation ends
     */
    public void registerToken(final String appKey, final RegisterTokenRequest request, final OnResultListener<String> listener) {
        // Targets the tokens collection URL, with no token path segment. An empty appKey throws
        // here, on the caller's thread.
        final String url = PushUrls.tokensUrl(appKey, zone);
        // Serialized before anything is queued, so a request that cannot be turned into JSON fails
        // without network work. The same object is reused as the POST body below.
        final JSONObject json = request.toJsonObject();

        if (json == null) {
            traceError(
                    "REGISTER", request.getPushType(), request.getToken(),
                    url, request.toString(),
                    null,
                    "Fail to create request json for registration"
            );
            // On this -2 path the error is posted through UiThreadHelper to the UI thread. The tag
            // methods' -2 path instead calls the listener directly.
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(new CynoVioPushException(-2, "fail to create request json for registration"));
                }
            });
            return;
        }

        PushLog.d(TAG, "register,url=" + url);
        PushLog.d(TAG, "register,request=" + new Json(json).toJsonPrettyString());

        // From here on the listener is called from the executor, on success and on failure alike.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpClient.execute(
                        DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("POST")
                            .setUrl(url)
                            .setBody(json.toString())
                            .build()
                    );

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "register,response=" + response.getBody());
                        // Success reports the token taken from the request, not anything read from
                        // the response body, which is only logged.
                        listener.onResult(request.getToken());
                    } else {
                        traceError(
                                "REGISTER", request.getPushType(), request.getToken(),
                                url, request.toString(),
                                null,
                                "Failed to register with push server : " + pushResponse.getResultMessage()
                        );

                        listener.onResult(new CynoVioPushException(pushResponse));
                    }
                } catch(IOException ex) {
                    // There is no JSONException branch because the body is read only through
                    // PushResponse, which turns its own parse errors into code -3.
                    traceError(
                            "REGISTER", request.getPushType(), request.getToken(),
                            url, request.toString(),
                            null,
                            "Failed to register with push server, caused by IOException", ex
                    );
                    
                    listener.onResult(
                        new CynoVioPushException(-1, ex));
                }
            }
        });
    }

    /**
     * Unregister an registered token.
     *
     * @param appKey  Application key for identifying push.
     * @param request The specific UnregisterRequest object
     * @param listener The listener to be called when unregister operation ends
     */
    public void unregister(final String appKey, final UnregisterRequest request, final OnResultListener<String> listener) {
        // Produces the same path and pushType query as tokenUrl. For example, appKey "abc", token
        // "t1" and pushType "X" give .../push/v2.3/appkeys/abc/tokens/t1?pushType=X, and the
        // DELETE below targets that single resource.
        final String url = PushUrls.tokenUrlWithPushType(appKey, request.getToken(), request.getPushType(), zone);

        PushLog.d(TAG, "unregister,url=" + url);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpClient.execute(
                        DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("DELETE")
                            .setUrl(url)
                            .build()
                    );

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "unregister,response=" + response.getBody());
                        // As in registration, the listener receives the request's token on
                        // success.
                        listener.onResult(request.getToken());
                    } else {
                        traceError(
                                "UNREGISTER", request.getPushType(), request.getToken(),
                                url, request.toString(),
                                null,
                                "Failed to unregister with push server : " + pushResponse.getResultMessage()
                        );
                        listener.onResult(new CynoVioPushException(pushResponse));
                    }

                } catch (IOException e) {
                    traceError(
                            "UNREGISTER", request.getPushType(), request.getToken(),
                            url, request.toString(),
                            null,
                            "Failed to unregister with push server, caused by IOException", e
                    );
                    listener.onResult(new CynoVioPushException(-1, e));
                }
            }
        });
    }

    /**
     * add user tag
     *
     * @param appKey Application key for identifying push.
     * @param request The UserTags object holding the user ID and tag IDs
     * @param listener The listener to be called when the operation ends
     */
    public void addUserTags(final String appKey, final UserTags request, final OnResultListener<Set<String>> listener) {
        // Built before the JSON check, so an empty appKey or userId throws
        // IllegalArgumentException even when the tag set is null. The null tag-list argument means
        // no query string is added.
        final String url = PushUrls.userTagsUrl(appKey, request.getUserId(), zone, null);
        final JSONObject json = request.toJson();

        // Null when the request's tag set is null or could not be encoded. This -2 error reaches
        // the listener synchronously on the caller's thread, before addUserTags returns.
        if (json == null) {
            traceUserTagsError(
                    url, request, null,
                    "Fail to create request json for add tags", null
            );
            listener.onResult(new CynoVioPushException(-2, "fail to create request json for add tags"));
            return;
        }

        PushLog.d(TAG, "addUserTags,url=" + url);
        PushLog.d(TAG, "addUserTags,request=" + new Json(json).toJsonPrettyString());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpClient.execute(
                            DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("POST")
                            .setUrl(url)
                            .setBody(json.toString())
                            .build()
                           );

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "addUserTags,response=" + response.getBody());
                        // Echoes the tag IDs from the request. The response body is logged but not
                        // read.
                        listener.onResult(request.getTagIds());
                    } else {
                        traceUserTagsError(
                                url, request, null,
                                "Fail to add tags with push server : " + pushResponse.getResultMessage(), null
                        );

                        // processing error message code
                        listener.onResult(new CynoVioPushException(pushResponse));
                    }
                } catch (IOException e) {
                    traceUserTagsError(
                            url, request, null,
                            "Failed to add tags with push server, caused by IOException", e
                    );
                    listener.onResult(new CynoVioPushException(-1, e));
                }
            }
        });
    }

    /**
     * get user tag
     *
     * @param appKey Application key for identifying push.
     * @param request The UserTags object holding the user ID
     * @param listener The listener to be called when the operation ends
     */
    public void getUserTags(final String appKey, final UserTags request, final OnResultListener<Set<String>> listener) {
        // Uses only the user ID from the request; any tag IDs it holds are ignored.
        final String url = PushUrls.userTagsUrl(appKey, request.getUserId(), zone, null);
        PushLog.d(TAG, "getUserTags,url=" + url);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpClient.execute(
                            DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("GET")
                            .setUrl(url)
                            .build());

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "getUserTags,response=" + response.getBody());
                        // Parsed again because PushResponse keeps only the header. The tag list is
                        // read from a top-level "tagIds" array.
                        JSONObject jsonResponse = new JSONObject(response.getBody());
                        // A HashSet drops repeated IDs and does not keep server order. For
                        // example, ["a","a","b"] yields a set of two entries.
                        Set<String> tagSet = new HashSet<>();

                        // getJSONArray throws JSONException when the key is missing or is not an
                        // array, which ends in the -5 branch.
                        JSONArray tags = jsonResponse.getJSONArray("tagIds");
                        if (tags != null) {
                            for (int i = 0; i < tags.length(); ++i) {
                                tagSet.add(tags.getString(i));
                            }
                        }

                        listener.onResult(tagSet);
                    } else {
                        traceUserTagsError(
                                url, request, null,
                                "Fail to get tags with push server : " + pushResponse.getResultMessage(), null
                        );
                        listener.onResult(new CynoVioPushException(pushResponse));
                    }
                } catch (IOException e) {
                    traceUserTagsError(
                            url, request, null,
                            "Failed to get tags with push server, caused by IOException", e
                    );
                    listener.onResult(new CynoVioPushException(-1, e));
                } catch (JSONException e) {
                    traceUserTagsError(
                            url, request, null,
                            "Failed to get tags with push server, caused by JSONException", e
                    );
                    // Same -5 meaning as in queryToken: the server reported success but its
                    // payload could not be read.
                    listener.onResult(new CynoVioPushException(-5, e));
                }
            }
        });
    }

    /**
     * remove user tag
     *
     * @param appKey Application key for identifying push.
     * @param request The UserTags object holding the user ID and tag IDs
     * @param listener The listener to be called when the operation ends
     */
    public void removeUserTags(final String appKey, final UserTags request, final OnResultListener<Set<String>> listener) {
        final Set<String> tagIds = request.getTagIds();
        // A null tag set short-circuits with an empty result on the caller's thread. No URL is
        // built, nothing is audited and no request is sent, so even an empty userId does not
        // throw.
        if (tagIds == null) {
            listener.onResult(new HashSet<String>());
            return;
        }

        // The tag IDs are comma-joined in the set's iteration order into the tagIds query
        // parameter. For example, a set of "a" and "b" gives the value "a,b" on the tag-ids URL.
        final String url = PushUrls.userTagsUrl(appKey, request.getUserId(), zone, TextUtils.join(",", tagIds));
        PushLog.d(TAG, "removeUserTags,url=" + url);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = HttpClient.execute(
                            DefaultHttpRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .setMethod("DELETE")
                            .setUrl(url)
                            .build()
                           );

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "removeUserTags,response=" + response.getBody());
                        // Returns the IDs that were asked to be removed, read again from the
                        // request, not what the server has left.
                        listener.onResult(request.getTagIds());
                    } else {
                        traceUserTagsError(
                                url, request, null,
                                "Fail to remove tags with push server : " + pushResponse.getResultMessage(), null
                        );

                        // processing error message code
                        listener.onResult(new CynoVioPushException(pushResponse));
                    }
                } catch (IOException e) {
                    traceUserTagsError(
                            url, request, null,
                            "Failed to remove tags with push server, caused by IOException", e
                    );
                    listener.onResult(new CynoVioPushException(-1, e));
                }
            }
        });
    }


    /**
     * set user tag
     *
     * @param appKey Application key for identifying push.
     * @param request The UserTags object holding the user ID and tag IDs
     * @param listener The listener to be called when the operation ends
     */
    public void setUserTags(final String appKey, final UserTags request, final OnResultListener<Set<String>> listener) {
        // Same tag-ids URL as addUserTags and getUserTags. It differs from addUserTags in sending
        // PUT instead of POST.
        final String url = PushUrls.userTagsUrl(appKey, request.getUserId(), zone, null);
        final JSONObject json = request.toJson();

        if (json == null) {
            traceUserTagsError(
                    url, request, null,
                    "Fail to create request json for set tags", null
            );
            // Delivered synchronously on the caller's thread, as in addUserTags, so the listener
            // can run before setUserTags returns.
            listener.onResult(new CynoVioPushException(-2, "fail to create request json for set tags"));
            return;
        }

        PushLog.d(TAG, "setUserTags,url=" + url);
        PushLog.d(TAG, "setUserTags,request=" + new Json(json).toJsonPrettyString());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole tag set from the request is sent as the PUT body.
                    HttpResponse response = HttpClient.execute(
                            DefaultHttpRequest.newBuilder()
                                    .addHeader("Content-Type", "application/json")
                                    .setMethod("PUT")
                                    .setUrl(url)
                                    .setBody(json.toString())
                                    .build()
                    );

                    PushResponse pushResponse = new PushResponse(response);
                    if (pushResponse.isResultOk()) {
                        PushLog.d(TAG, "setUserTags,response=" + response.getBody());
                        // Echoes the requested tag IDs. The response body is only logged.
                        listener.onResult(request.getTagIds());
                    } else {
                        traceUserTagsError(
                                url, request, null,
                                "Fail to set tags with push server : " + pushResponse.getResultMessage(), null
                        );

                        // processing error message code
                        listener.onResult(new CynoVioPushException(pushResponse));
                    }
                } catch (IOException e) {
                    traceUserTagsError(
                            url, request, null,
                            "Failed to set tags with push server, caused by IOException", e
                    );
                    listener.onResult(new CynoVioPushException(-1, e));
                }
            }
        });
    }
}
