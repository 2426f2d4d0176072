package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynovio.android.push.PushLog;

import org.json.JSONObject;

/**
 * {@code Notification}을 Group 핸들링 하기 위한 설정값을 가진다.
 *
 * <pre><code>
 * {@code
 * // group 예시
 *  "group":{
 *  "key":"ANDROID-History",
 *  "description":"description"
 * }
 * }
 * </code></pre>
 */
public class GroupInfo implements Parcelable {
    public static final Parcelable.Creator<GroupInfo> CREATOR = new Parcelable.Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    private static final String TAG = GroupInfo.class.getSimpleName();

    private static final String KEY_KEY = "key";
    private static final String KEY_DESCRIPTION = "description";

    private String key;
    private String description;

    protected GroupInfo(Parcel in) {
        // The read order must match writeToParcel: key, then description.
        this.key = in.readString();
        this.description = in.readString();
    }

    /**
     * {@code GroupInfo}를 생성한다.
     *
     * @param key         Group key
     * @param description Group description
     */
    public GroupInfo(String key, String description) {
        this.key = key;
        this.description = description;
    }

    /**
     * JSON 객체로부터 {@code GroupInfo}를 생성해 반환한다.
     *
     * @param json {@code GroupInfo}로 부터 생성할 JSON 객체
     * @return JSON 객체로 부터 생성될 {@code GroupInfo}
     */
    public static GroupInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }

        // parse key
        String key = json.optString(KEY_KEY);
        // The key is required. A missing or empty key makes the whole group null.
        if (TextUtils.isEmpty(key)) {
            PushLog.e(TAG, "group.key is invalid : " + key);
            return null;
        }

        // parse description
        String description = json.optString(KEY_DESCRIPTION);
        // A missing description ends up as "", so parsed instances always carry a non-null
        // description.
        if (description == null) {
            description = "";
        }

        return new GroupInfo(key, description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Group description을 반환한다.
     *
     * @return Group description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Group key를 반환한다.
     *
     * @return Group key
     */
    public String getKey() {
        return key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.description);
    }
}
