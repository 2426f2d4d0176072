/*
 * Runs one user-tag request for the current push user and reports the outcome on the UI thread
 * through the supplied callback. execute first requires a non-empty user ID, then reads the app
 * key and service zone from the instance configuration and dispatches on the action string. ADD,
 * REMOVE and a non-empty SET each send their change and then issue a GET, so the callback receives
 * the server's full tag set after the change rather than the change response. REMOVE_ALL, and SET
 * with no tags, fetch the registered tags first and remove exactly those. Any request error goes
 * through handleError, which reports a result code and null tags.
 */
package com.cynovio.android.push.flow;

import android.content.Context;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.CynoVioPushConfiguration;
import com.cynovio.android.push.CynoVioPushException;
import com.cynovio.android.push.CynoVioPushInstance;
import com.cynovio.android.push.PushResult;
import com.cynovio.android.push.api.OnResultListener;
import com.cynovio.android.push.api.PushApiClient;
import com.cynovio.android.push.api.UserTags;
import com.cynovio.android.push.tag.UserTagCallback;
import com.cynovio.android.util.TextUtil;
import com.cynovio.android.util.UiThreadHelper;

import java.util.HashSet;
import java.util.Set;

public class UserTagTask implements PushFlow {
    private final Context context;
    private final CynoVioPushInstance instance;
    /**
     * Compared case-sensitively in execute against GET, SET, ADD, REMOVE and REMOVE_ALL; it must
     * be non-null because execute calls equals on it.
     */
    private final String action;
    /**
     * May be null or empty; only the SET branch inspects it, treating both cases as a request to
     * remove every registered tag.
     */
    private final Set<String> tags;
    private final UserTagCallback callback;

    public UserTagTask(
            Context context,
            CynoVioPushInstance instance,
            String action,
            Set<String> tags,
            UserTagCallback callback) {
        this.context = context;
        this.instance = instance;
        this.action = action;
        this.tags = tags;
        this.callback = callback;
    }

    /**
     * Maps the server exception to a PushResult code, keeps the exception as its cause, and
     * reports it with null tags.
     */
    private void handleError(final CynoVioPushException exception) {
        String message = exception.getMessage();
        int code;

        // User ID check
        if (exception.getCode() == 40401) {
            code = 102;
            message = "UserId not found.";
        } else {
            // Here the code can no longer be 40401, so every other server code becomes 104 and
            // keeps the exception's own message.
            code = exception.getCode() == 40401 ? 106 : 104;
        }

        notifyResult(new PushResult(code, message, exception), null);
    }

    /**
     * Every outcome goes through this method, so the callback always runs on the UI thread,
     * whatever thread the API client answers on.
     */
    private void notifyResult(final PushResult result, final Set<String> tags) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result, tags);
            }
        });
    }

    /**
     * On success the add response is dropped and getTags is called, so the callback sees every tag
     * the user now has.
     */
    private void addTags(final String appKey, final ServiceZone serviceZone, final UserTags userTags) {
        PushApiClient userTagService = new PushApiClient(context, serviceZone);
        userTagService.addUserTags(appKey, userTags, new OnResultListener<Set<String>>() {
            @Override
            public void onResult(CynoVioPushException exception) {
                handleError(exception);
            }

            @Override
            public void onResult(Set<String> tags) {
                getTags(appKey, serviceZone, userTags);
            }
        });
    }

    /**
     * Final step of the GET, ADD, REMOVE and SET chains; its success is the only path that passes
     * a server-supplied tag set to the callback.
     */
    private void getTags(final String appKey, final ServiceZone serviceZone, final UserTags userTags) {
        PushApiClient userTagService = new PushApiClient(context, serviceZone);
        userTagService.getUserTags(appKey, userTags, new OnResultListener<Set<String>>() {
            @Override
            public void onResult(CynoVioPushException exception) {
                handleError(exception);
            }

            @Override
            public void onResult(Set<String> tags) {
                notifyResult(PushResult.newSuccess(), tags);
            }
        });
    }

    /**
     * One client instance serves both the fetch and the follow-up removal, so both requests go to
     * the same service zone.
     */
    private void removeAllTags(final String appKey, final ServiceZone serviceZone, final UserTags userTags) {
        final PushApiClient userTagService = new PushApiClient(context, serviceZone);
        userTagService.getUserTags(appKey, userTags, new OnResultListener<Set<String>>() {
            @Override
            public void onResult(CynoVioPushException exception) {
                handleError(exception);
            }

            @Override
            public void onResult(Set<String> registeredTags) {
                // With nothing registered, success and an empty set are reported without sending a
                // remove request.
                if (registeredTags.size() == 0) {
                    notifyResult(PushResult.newSuccess(), new HashSet<String>());
                    return;
                }

                // The caller's set may be null or empty here, so a new UserTags built from the
                // fetched tags names exactly what the server holds.
                UserTags newUserTags = new UserTags(userTags.getUserId(), registeredTags);
                userTagService.removeUserTags(appKey, newUserTags, new OnResultListener<Set<String>>() {
                    @Override
                    public void onResult(CynoVioPushException exception) {
                        handleError(exception);
                    }

                    @Override
                    public void onResult(Set<String> tags) {
                        // The server's removal response is ignored; an empty set is reported
                        // because every registered tag was just removed.
                        notifyResult(PushResult.newSuccess(), new HashSet<String>());
                    }
                });
            }
        });
    }

    private void removeTags(final String appKey, final ServiceZone serviceZone, final UserTags userTags) {
        PushApiClient userTagService = new PushApiClient(context, serviceZone);
        userTagService.removeUserTags(appKey, userTags, new OnResultListener<Set<String>>() {
            @Override
            public void onResult(CynoVioPushException exception) {
                handleError(exception);
            }

            @Override
            public void onResult(Set<String> tags) {
                getTags(appKey, serviceZone, userTags);
            }
        });
    }

    private void setTags(final String appKey, final ServiceZone serviceZone, final UserTags userTags) {
        PushApiClient userTagService = new PushApiClient(context, serviceZone);
        userTagService.setUserTags(appKey, userTags, new OnResultListener<Set<String>>() {
            @Override
            public void onResult(CynoVioPushException exception) {
                handleError(exception);
            }

            @Override
            public void onResult(Set<String> tags) {
                getTags(appKey, serviceZone, userTags);
            }
        });
    }

    @Override
    public void execute() {
        PushResult errorResult;

        // Checked before any network call; a null or empty ID reports code 102 with null tags and
        // stops.
        String userId = instance.getUserId();
        if (TextUtil.isEmpty(userId)) {
            errorResult = new PushResult(102, "User ID is not set.");
            notifyResult(errorResult, null);
            return;
        }

        CynoVioPushConfiguration configuration = instance.getConfiguration();
        String appKey = configuration.getAppKey();
        ServiceZone serviceZone = configuration.getServiceZone();
        UserTags userTags = new UserTags(userId, tags);

        // Matching is exact, so "get" in lower case falls through to the final branch and reports
        // code 106.
        if (action.equals("GET")) {
            getTags(appKey, serviceZone, userTags);
        } else if (action.equals("SET")) {
            // SET with a null or empty set is routed to removeAllTags, so the user ends with no
            // tags instead of sending an empty set to setUserTags.
            if (tags == null || tags.size() <= 0) {
                removeAllTags(appKey, serviceZone, userTags);
            } else {
                setTags(appKey, serviceZone, userTags);
            }
        } else if (action.equals("ADD")) {
            addTags(appKey, serviceZone, userTags);
        } else if (action.equals("REMOVE")) {
            removeTags(appKey, serviceZone, userTags);
        } else if (action.equals("REMOVE_ALL")) {
            removeAllTags(appKey, serviceZone, userTags);
        } else {
            errorResult = new PushResult(106, "Unknown user tag action.");
            notifyResult(errorResult, null);
        }
    }
}
