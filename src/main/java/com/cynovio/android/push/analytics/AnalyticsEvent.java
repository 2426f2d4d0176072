/*
 * An immutable push-analytics record holding an app key, a service zone name, push type, event
 * type, receipt JSON text and a UTC date string. Builder fills the app key and zone from
 * PushPreferences, and a push message can supply the push type and receipt data. isValid decides
 * whether the event may be queued, and toRequestBody produces the JSON that AnalyticsEventSender
 * posts. The event can be carried through a Parcel, or through Java serialization for the on-disk
 * queue, and both constructors stamp the current UTC time when no date is given.
 */
package com.cynovio.android.push.analytics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.util.DateUtils;
import com.cynovio.android.util.TextUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent implements Parcelable, Serializable
{
    private static final String TAG = AnalyticsEvent.class.getSimpleName();

    /**
     * The UID is fixed because queued events are stored as serialized bytes, and changing it makes
     * events written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5648141905575776964L;

    private final String mAppKey;
    /**
     * Holds the enum constant's name, not the enum itself, and AnalyticsEventSender turns it back
     * with ServiceZone.valueOf, so it must be a valid constant name or null.
     */
    private final String mServiceZone;
    private final String mPushType;
    private final String mEventType;
    /**
     * Must be JSON object text, because toRequestBody parses it with new JSONObject and any other
     * text throws JSONException there.
     */
    private final String mReceiptData;
    private final String mDate;

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so reordering either
     * method swaps fields. A date that TextUtil reports empty becomes the current UTC time.
     */
    protected AnalyticsEvent(Parcel in)
    {
        mAppKey = in.readString();
        mServiceZone = in.readString();
        mPushType = in.readString();
        mEventType = in.readString();
        mReceiptData = in.readString();

        String date = in.readString();
        mDate = TextUtil.isEmpty(date) ? DateUtils.toStringFromUtcTime(new Date()) : date;
    }

    private AnalyticsEvent(Builder builder)
    {
        mAppKey = builder.appKey;
        mServiceZone = (builder.serviceZone != null) ? builder.serviceZone.name() : null;
        mPushType = builder.pushType;
        mEventType = builder.eventType;
        mReceiptData = builder.receiptData;
        mDate = TextUtil.isEmpty(builder.date) ? DateUtils.toStringFromUtcTime(new Date()) : builder.date;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAppKey()
    {
        return mAppKey;
    }

    public String getDate()
    {
        return mDate;
    }

    public String getEventType()
    {
        return mEventType;
    }

    public String getPushType()
    {
        return mPushType;
    }

    public String getReceiptData()
    {
        return mReceiptData;
    }

    public String getServiceZone()
    {
        return mServiceZone;
    }

    /**
     * The match is exact and case-sensitive, so "opened" or a null type is unsupported.
     */
    public boolean isSupportEventType()
    {
        return mEventType != null && (mEventType.equals("OPENED") || mEventType.equals("RECEIVED"));
    }

    public boolean isSupportPushType()
    {
        return mPushType != null && (mPushType.equals("FCM") || mPushType.equals("ADM"));
    }

    /**
     * The checks run in order and log only the first failing reason. A null app key or zone means
     * PushPreferences had nothing stored for them when the Builder was created, and no setter
     * replaced them.
     */
    public boolean isValid()
    {
        if (mAppKey == null || mServiceZone == null)
        {
            PushLog.e(TAG, "CynoVioPush has never been initialized.");
            return false;
        }

        if (!isSupportEventType())
        {
            PushLog.e(TAG, "\"" + mEventType + "\" is an unknown event type.");
            return false;
        }

        if (!isSupportPushType())
        {
            PushLog.e(TAG, "Push type \"" + mPushType + "\" does not support analytics.");
            return false;
        }

        if (mReceiptData == null)
        {
            PushLog.e(TAG, "Cannot find receipt data.");
            return false;
        }

        return true;
    }

    /**
     * App key and zone are not sent in the body because the sender puts them into the URL. Receipt
     * "{\"id\":1}" becomes the nested object {"id":1} under messageDeliveryReceiptData, not a
     * quoted string.
     */
    public String toRequestBody() throws JSONException
    {
        final JSONObject rootObject = new JSONObject();

        rootObject.put("event", mEventType);
        rootObject.put("eventDateTime", mDate);

        // With null receipt data the key is left out entirely, but isValid rejects such events
        // before they are queued.
        if (mReceiptData != null)
        {
            rootObject.put("messageDeliveryReceiptData", new JSONObject(mReceiptData));
        }

        return rootObject.toString();
    }

    @Override
    public String toString()
    {
        return "AnalyticsEvent{" +
            "appKey='" + mAppKey + '\'' +
            ", serviceZone=" + mServiceZone +
            ", eventType='" + mEventType + '\'' +
            ", pushType='" + mPushType + '\'' +
            ", receiptData='" + mReceiptData + '\'' +
            ", date='" + mDate + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mAppKey);
        dest.writeString(mServiceZone);
        dest.writeString(mPushType);
        dest.writeString(mEventType);
        dest.writeString(mReceiptData);
        dest.writeString(mDate);
    }

    /**
     * Parcelable requires this static field to recreate events from a Parcel.
     */
    public static final Creator<AnalyticsEvent> CREATOR = new Creator<AnalyticsEvent>()
    {
        @Override
        public AnalyticsEvent createFromParcel(Parcel in)
        {
            return new AnalyticsEvent(in);
        }

        @Override
        public AnalyticsEvent[] newArray(int size)
        {
            return new AnalyticsEvent[size];
        }
    };

    /**
     * The event type is fixed at construction, and every other field can be overridden by setters
     * before build.
     */
    public static class Builder
    {
        private String appKey;
        private ServiceZone serviceZone;
        private final String eventType;
        private String pushType;
        private String receiptData;
        private String date;

        /**
         * Reading preferences here means a caller only sets the message-specific fields, and the
         * stored app key and zone are used unless setAppKey or setServiceZone change them.
         */
        public Builder(Context context, String eventType)
        {
            final PushPreferences preferences = PushPreferences.getPreferences(context);

            appKey = preferences.getAppKey();
            serviceZone = preferences.getServiceZone();

            this.eventType = eventType;
        }

        public AnalyticsEvent build()
        {
            return new AnalyticsEvent(this);
        }

        public Builder setAppKey(String appKey)
        {
            this.appKey = appKey;

            return this;
        }

        public Builder setDate(String date)
        {
            this.date = date;

            return this;
        }

        /**
         * The message is dereferenced, so a null message throws NullPointerException, and this
         * overwrites any push type or receipt set earlier.
         */
        public Builder setPushMessage(CynoVioPushMessage pushMessage)
        {
            this.pushType = pushMessage.getPushType();
            this.receiptData = pushMessage.getReceiptData();

            return this;
        }

        public Builder setPushType(String pushType)
        {
            this.pushType = pushType;

            return this;
        }

        public Builder setReceiptData(String receiptData)
        {
            this.receiptData = receiptData;

            return this;
        }

        public Builder setServiceZone(ServiceZone serviceZone)
        {
            this.serviceZone = serviceZone;

            return this;
        }
    }
}
