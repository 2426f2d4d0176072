package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynovio.android.push.PushLog;

import org.json.JSONObject;

/**
 * rich notification에 필요한 media 정보를 가진다. (ex, image)
 *
 * <p>{@code mediaType}은 {@code IMAGE}를 제공한다.
 * {@code UNKNOWN} media type은 지원할 수 없다.</p>
 */
public class MediaInfo implements Parcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    private static final String TAG = MediaInfo.class.getSimpleName();

    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_EXPANDABLE = "expandable";

    private MediaType mediaType;
    private String source;
    private boolean expandable;

    protected MediaInfo(Parcel in) {
        // Unlike MediaType.from, valueOf throws on an unrecognized name. The name here comes from
        // writeToParcel, so any constant, UNKNOWN included, round-trips.
        this.mediaType = MediaType.valueOf(in.readString());
        this.source = in.readString();
        // The boolean is stored as 1 or 0, matching writeToParcel. Any other int reads as false.
        this.expandable = in.readInt() == 1;
    }

    /**
     * {@code MediaInfo}를 생성한다.
     *
     * @param mediaType media 종류 ({@link MediaType} 참고)
     * @param source 이미지 URL
     * @param expandable ({@code true} 펼침, {@code false} 접힘)
     */
    public MediaInfo(MediaType mediaType, String source, boolean expandable) {
        this.mediaType = mediaType;
        this.source = source;
        this.expandable = expandable;
    }

    /**
     * JSON 객체로부터 {@code MediaInfo} 생성해 반환한다.
     *
     * @param json {@code MediaInfo}로 부터 생성할 JSON 객체
     * @return JSON 객체로 부터 생성될 {@code MediaInfo}
     */
    public static MediaInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }

        // parse media type
        MediaType mediaType = MediaType.from(json.optString(KEY_MEDIA_TYPE));
        // Only IMAGE survives parsing. An unknown, missing or misspelled mediaType makes the whole
        // media entry null.
        if (mediaType == MediaType.UNKNOWN) {
            PushLog.e(TAG, "media.mediaType is unknown");
            return null;
        }

        // parse source, image url
        String source = json.optString(KEY_SOURCE);
        // An image entry needs a source. A missing key gives "", which is rejected here.
        if (TextUtils.isEmpty(source)) {
            PushLog.e(TAG, "media.source is invalid : " + source);
            return null;
        }

        // parse expandable
        boolean expandable = json.optBoolean(KEY_EXPANDABLE);

        return new MediaInfo(mediaType, source, expandable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getSource() {
        return source;
    }

    /**
     * {@code rich notification}의 이미지가 확장이 가능한 이미지 인지 확인한다.
     *
     * @return {@code true} 확장 가능한 이미지, {@code false} 불가능한 이미지
     */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "mediaType='" + mediaType.name() + '\'' +
                ", source='" + source + '\'' +
                ", expandable=" + expandable +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaType.name());
        dest.writeString(this.source);
        dest.writeInt(this.expandable ? 1 : 0);
    }

    public enum MediaType {
        UNKNOWN, IMAGE;

        private static final String TAG = MediaType.class.getSimpleName();

        public static MediaType from(String value) {
            // Never throws. Null, "", or a name that is not an exact constant match is logged and
            // mapped to UNKNOWN.
            if (!TextUtils.isEmpty(value)) {
                try {
                    return MediaType.valueOf(value);
                } catch (IllegalArgumentException e) {
                    PushLog.e(TAG, "richMessage.media.mediaType=" + value + " is not supported.", e);
                }
            } else {
                PushLog.e(TAG, "richMessage.media.mediaType cannot null or empty.");
            }

            return MediaType.UNKNOWN;
        }
    }
}
