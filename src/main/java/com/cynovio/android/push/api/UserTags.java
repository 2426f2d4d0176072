/*
 * Holds a user ID and a set of tag IDs for the tag calls of PushApiClient, and encodes the set as
 * a {"tagIds": [...]} request body.
 */
package com.cynovio.android.push.api;

import com.cynovio.android.push.PushLog;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTags {
    private static final String TAG = "nncij";
    private final String userId;
    private final Set<String> tagIds;

    public UserTags(String userId, Set<String> tagIds) {
        this.userId = userId;
        this.tagIds = tagIds;
    }

    public Set<String> getTagIds() {
        return tagIds;
    }

    public String getUserId() {
        return userId;
    }

    public JSONObject toJson() {
        // A null set yields null here, which addUserTags and setUserTags report as error -2.
        if (tagIds == null) return null;

        try {
            return new JSONObject()
                .put("tagIds", new JSONArray(tagIds));
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to convert json object", e);
        }

        return null;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                .put("userId", userId)
                .put("tagIds", tagIds).toString(2);
        } catch (JSONException e) {
            // pass
        }
        // Falls back to the default Object representation if building the JSON fails.
        return super.toString();
    }

}
