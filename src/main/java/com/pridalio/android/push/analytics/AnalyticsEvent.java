/*
 * Holds one push analytics event as six immutable strings and carries it across process boundaries
 * either as a Parcel or through Java serialization. A Builder seeds the app key and service zone
 * from stored push preferences, fixes the event type up front and lets callers override the rest
 * before build. isValid checks the fields in a fixed order and logs the first problem it finds,
 * and toRequestBody turns the event type, date and receipt data into a JSON request string. The
 * app key, service zone and push type are used only for validation and display, never in the
 * request body.
 */
package com.pridalio.android.push.analytics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.android.push.util.DateUtils;
import com.cynovio.android.util.TextUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * an Analytics event
 *
 */
@Deprecated
public class AnalyticsEvent implements Parcelable, Serializable {

    /**
     * Kept fixed so that events written earlier with Java serialization, such as the entries
     * AnalyticsEventMigrator reads back, still deserialize; changing it or the field types makes
     * readObject fail on those stored bytes.
     */
    private static final long serialVersionUID = 5648141905575776964L;
    private static final String TAG = "AnalyticsEvent";

    /**
     * Reads six strings in the order writeToParcel writes them and the string constructor takes
     * them: app key, service zone, push type, event type, receipt data, date. All are strings, so
     * reordering any of the three places breaks round trips without any error.
     */
    public static final Parcelable.Creator<AnalyticsEvent> CREATOR = new Parcelable.Creator<AnalyticsEvent>() {
        @Override
        public AnalyticsEvent createFromParcel(Parcel source) {
            return new AnalyticsEvent(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public AnalyticsEvent[] newArray(int size) {
            return new AnalyticsEvent[size];
        }
    };

    /**
     * Only the event type is fixed; push type, receipt data and date stay null unless set before
     * build.
     */
    public static class Builder {
        private String appKey;
        private ServiceZone serviceZone;
        private final String eventType;
        private String pushType;
        private String receiptData;
        private Date date;

        /**
         * Preference values are read once here, so a later setAppKey or setServiceZone replaces
         * them.
         */
        public Builder(Context context, String eventType) {
            final PushPreferences preferences = PushPreferences.getPreferences(context);
            appKey = preferences.getAppKey();
            serviceZone = preferences.getServiceZone();
            this.eventType = eventType;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        public Builder setReceiptData(String receiptData) {
            this.receiptData = receiptData;
            return this;
        }

        public Builder setServiceZone(ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }
    }

    private final String mAppKey;
    private final String mServiceZone;
    private final String mEventType;
    private final String mPushType;
    private final String mReceiptData;
    private final String mDate;

    private AnalyticsEvent(Builder builder) {
        this.mAppKey = builder.appKey;
        // The zone is kept as its enum constant name; a null zone stays null and later makes
        // isValid fail.
        this.mServiceZone = builder.serviceZone != null ? builder.serviceZone.name() : null;
        this.mPushType = builder.pushType;
        this.mEventType = builder.eventType;
        this.mReceiptData = builder.receiptData;
        // With no date set, the time of build is used, so two builds from one builder without
        // setDate can carry different timestamps.
        this.mDate = DateUtils.toStringFromUtcTime(builder.date != null ? builder.date : new Date());
    }

    private AnalyticsEvent(String appKey, String serviceZone, String pushType, String eventType, String receiptData,
                           String date) {
        this.mAppKey = appKey;
        this.mServiceZone = serviceZone;
        this.mPushType = pushType;
        this.mEventType = eventType;
        this.mReceiptData = receiptData;
        // A date that TextUtil reports empty is replaced by the current time, so an unparcelled
        // event always has a date string.
        this.mDate = TextUtil.isEmpty(date) ? DateUtils.toStringFromUtcTime(new Date()) : date;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is zero.
        return 0;
    }

    /**
     * AppKey
     *
     * @return AppKey
     */
    public String getAppKey() {
        return mAppKey;
    }

    /**
     * Date
     *
     * @return Date
     */
    public String getDate() {
        return mDate;
    }

    /**
     * Event Type (OPENED, RECEIVED)
     *
     * @return Event Type
     */
    public String getEventType() {
        return mEventType;
    }

    /**
     * Push Type (FCM, ADM)
     *
     * @return Push Type
     */
    public String getPushType() {
        return mPushType;
    }

    /**
     * Message Receipt Data
     *
     * @return MessageDeliveryReceiptData
     */
    public String getReceiptData() {
        return mReceiptData;
    }

    /**
     * Service Zone
     *
     * @return Service Zone
     */
    public String getServiceZone() {
        return mServiceZone;
    }

    /**
     * This is Supported Event Type?
     *
     * @return true if supported type, otherwise false
     */
    public boolean isSupportEventType() {
        // Matching is exact and case sensitive, so "opened" is rejected.
        return (mEventType != null && (mEventType.equals("OPENED") || mEventType.equals("RECEIVED")));
    }

    /**
     * This is Supported Push Type?
     *
     * @return true if supported type, otherwise false
     */
    public boolean isSupportPushType() {
        return (mPushType != null && (mPushType.equals("FCM") || mPushType.equals("ADM")));
    }

    /**
     * This is Valid Event?
     *
     * @return true if valid event, otherwise false
     */
    public boolean isValid() {
        // Checks run in order and stop at the first failure; for example, with app key and zone
        // set, event "OPENED", push "FCM" but null receipt data, the receipt message is logged and
        // false is returned.
        final String errMsg;
        if (mAppKey == null || mServiceZone == null) {
            errMsg = "ToastPush has never been initialized.";
        } else if (!isSupportEventType()) {
            errMsg = "\"" + mEventType + "\" is an unknown event type.";
        } else if (!isSupportPushType()) {
            errMsg = "Push type \"" + mPushType + "\" does not support analytics.";
        } else if (mReceiptData == null) {
            errMsg = "Cannot find receipt data.";
        } else {
            return true;
        }

        PushLog.e(TAG, errMsg);
        return false;
    }

    /**
     * Get Data to String
     *
     * @return Data String
     * @throws JSONException Raise JSONException
     */
    public String toRequestBody() throws JSONException {
        JSONObject json = new JSONObject().put("event", mEventType).put("eventDateTime", mDate);

        if (mReceiptData != null) {
            // The receipt data must be JSON object text, or this constructor throws JSONException
            // to the caller. An event "RECEIVED" with receipt "{}" yields the keys event,
            // eventDateTime and messageDeliveryReceiptData, the last holding an empty object.
            json.put("messageDeliveryReceiptData", new JSONObject(mReceiptData));
        }
        return json.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AnalyticsEvent{");
        sb.append("appKey='").append(mAppKey).append('\'');
        sb.append(", serviceZone=").append(mServiceZone);
        sb.append(", eventType='").append(mEventType).append('\'');
        sb.append(", pushType='").append(mPushType).append('\'');
        sb.append(", receiptData='").append(mReceiptData).append('\'');
        sb.append(", date='").append(mDate).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in CREATOR and the parameter order of the string
        // constructor.
        dest.writeString(mAppKey);
        dest.writeString(mServiceZone);
        dest.writeString(mPushType);
        dest.writeString(mEventType);
        dest.writeString(mReceiptData);
        dest.writeString(mDate);
    }
}
