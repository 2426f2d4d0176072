package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Text style of a message: whether its title and body are HTML.
 */
public class StyleInfo implements Parcelable {
    public static final Parcelable.Creator<StyleInfo> CREATOR = new Parcelable.Creator<StyleInfo>() {
        @Override
        public StyleInfo createFromParcel(Parcel source) {
            return new StyleInfo(source.readInt() == 1);
        }

        @Override
        public StyleInfo[] newArray(int size) {
            return new StyleInfo[size];
        }
    };

    private final boolean useHtml;

    public StyleInfo(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public static StyleInfo from(JSONObject json) {
        return new StyleInfo(json.optBoolean("useHtml"));
    }

    public boolean isUseHtml() {
        return useHtml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useHtml ? 1 : 0);
    }
}
