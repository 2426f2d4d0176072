package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The large icon of a rich notification: an image URL.
 */
public class LargeIconInfo implements Parcelable {
    public static final Parcelable.Creator<LargeIconInfo> CREATOR = new Parcelable.Creator<LargeIconInfo>() {
        @Override
        public LargeIconInfo createFromParcel(Parcel source) {
            return new LargeIconInfo(source.readString());
        }

        @Override
        public LargeIconInfo[] newArray(int size) {
            return new LargeIconInfo[size];
        }
    };

    private final String source;

    public LargeIconInfo(String source) {
        this.source = source;
    }

    /**
     * Null for a null object or one without a source.
     */
    public static LargeIconInfo from(JSONObject json) {
        String source = json == null ? null : json.optString("source");
        return TextUtils.isEmpty(source) ? null : new LargeIconInfo(source);
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
    }
}
