/*
 * Builds one push message from the string map of extras that arrives with a push, alongside the
 * push type, title and body passed in. The constructor reads fixed keys for the id, badge, sound,
 * click action and delivery receipt flag and data, then parses the style and richMessage entries
 * as JSON. Style is parsed before title and body because its HTML flag decides how they are
 * stored. When title, body and rich message all end up null, the received extras are sent to the
 * audit logger as an error. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order.
 */
package com.cynovio.android.push.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynovio.android.push.audit.PushAuditLogger;
import com.cynovio.android.push.util.ToStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 푸시 메시지 상세 정보를 제공한다.
 * <p>
 * {@code messageId, pushType, title, body, badge, sound, clickAction, style, richMessage} 와 같은 값들이 있다.
 * {@code pushType}은 설정한 값이 아닌, 전송된 환경의 값을 저장한다.</p>
 * <p>
 * 실제 클라이언트가 수신한 payload는 {@link CynoVioPushMessage#getExtras()}를 통해 확인할 수 있다.</p>
 */
public class CynoVioPushMessage implements Parcelable {
    /**
     * Android uses this creator to rebuild a message from a Parcel through the protected Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<CynoVioPushMessage> CREATOR = new Parcelable.Creator<CynoVioPushMessage>() {
        @Override
        public CynoVioPushMessage createFromParcel(Parcel source) {
            return new CynoVioPushMessage(source);
        }

        @Override
        public CynoVioPushMessage[] newArray(int size) {
            return new CynoVioPushMessage[size];
        }
    };

    public static final String EXTRA_TITLE_KEY = "title";
    public static final String EXTRA_BODY_KEY = "body";

    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_CLICK_ACTION = "clickAction";
    private static final String KEY_STYLE = "style";
    private static final String KEY_RICH_MESSAGE = "richMessage";
    private static final String KEY_MESSAGE_DELIVERY_RECEIPT = "messageDeliveryReceipt";
    private static final String KEY_MESSAGE_DELIVERY_RECEIPT_DATA = "messageDeliveryReceiptData";

    /**
     * Context is not written to the Parcel, so a message rebuilt from a Parcel returns null from
     * getContext.
     */
    private Context context;

    private final String messageId;

    /**
     * 전송된 메시지 형식을 나타낸다.
     * <p>
     * 설정한 값이 아닌, 전송된 환경의 값을 저장한다.</p>
     */
    private final String pushType;
    private CharSequence title;
    private CharSequence body;
    private int badgeNumber;
    private String sound;

    private String clickAction;
    private boolean analyticsEnabled;
    private final String receiptData;
    private StyleInfo style;
    private RichMessage richMessage;
    /**
     * The constructor stores the caller's map itself, not a copy, so later changes to that map
     * show through getExtras.
     */
    private final Map<String, String> extras;

    /**
     * 푸시 메시지 상세 정보를 제공한다.
     *
     * @param context  클라이언트 Context
     * @param pushType 전송된 메시지 형식
     * @param title    현재 전송된 title
     * @param body     현재 전송된 body
     * @param extras   푸시로 부터 수신된 extra 값들
     */
    public CynoVioPushMessage(Context context, String pushType, CharSequence title, CharSequence body, Map<String, String> extras) {
        this.context = context;
        this.pushType = pushType;
        this.extras = extras;

        // A missing key gives an empty id, but a key that is present with a null value leaves the
        // id null.
        messageId = extras.containsKey(KEY_MESSAGE_ID) ? extras.get(KEY_MESSAGE_ID) : "";
        // A missing key gives 0; a present value goes through Integer.parseInt, so "3" becomes 3
        // and a non-numeric value throws NumberFormatException out of the constructor.
        badgeNumber = extras.containsKey(KEY_BADGE) ? Integer.parseInt(extras.get(KEY_BADGE)) : 0;
        sound = extras.get(KEY_SOUND);

        clickAction = extras.get(KEY_CLICK_ACTION);
        // Boolean.parseBoolean is true only for "true" in any case; a missing key or any other
        // text gives false.
        analyticsEnabled = Boolean.parseBoolean(extras.get(KEY_MESSAGE_DELIVERY_RECEIPT));
        receiptData = extras.get(KEY_MESSAGE_DELIVERY_RECEIPT_DATA);

        // A malformed style string is swallowed, so style stays null and title and body are kept
        // as plain text.
        if (extras.containsKey(KEY_STYLE)) {
            try {
                style = StyleInfo.from(new JSONObject(extras.get(KEY_STYLE)));
            } catch (JSONException ignored) {
                // 파싱에 실패하더라도 style은 초기값인 null로 유지된다.
            }
        }

        if (this.extras.containsKey(KEY_RICH_MESSAGE)) {
            try {
                richMessage = RichMessage.from(new JSONObject(this.extras.get(KEY_RICH_MESSAGE)));
            } catch (JSONException ignored) {
                // 파싱에 실패하더라도 richMessage는 초기값인 null로 유지된다.
            }
        }

        // HTML rendering applies only when a style was parsed and it asks for HTML; otherwise
        // title and body are stored as Strings.
        final boolean useTextHtml = style != null && style.isUseHtml();
        if (title != null) {
            String titleString = title.toString();
            this.title = useTextHtml ? HtmlCompat.fromHtmlString(titleString) : titleString;
        }

        if (body != null) {
            String bodyString = body.toString();
            this.body = useTextHtml ? HtmlCompat.fromHtmlString(bodyString) : bodyString;
        }

        // Empty strings count as content here; only all three being null triggers the audit error.
        if (this.title == null && this.body == null && richMessage == null) {
            logEmptyContent(this.context, extras);
        }
    }

    /**
     * Reads must follow the exact order of writeToParcel, or every later field is read from the
     * wrong slot.
     */
    protected CynoVioPushMessage(Parcel in) {
        String messageId = in.readString();
        this.messageId = messageId == null ? "" : messageId;

        String pushType = in.readString();
        // A null push type read back from the Parcel falls back to "FCM".
        this.pushType = pushType == null ? "FCM" : pushType;

        // These pair with TextUtils.writeToParcel, which keeps the span styling that HTML
        // rendering may have added to the text.
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.body = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.badgeNumber = in.readInt();
        this.sound = in.readString();
        this.clickAction = in.readString();
        // The boolean travels as an int: 1 means true, any other value false.
        this.analyticsEnabled = in.readInt() == 1;
        this.receiptData = in.readString();
        this.style = in.readParcelable(StyleInfo.class.getClassLoader());
        this.richMessage = in.readParcelable(RichMessage.class.getClassLoader());

        this.extras = new HashMap<>();
        // readMap fills a fresh HashMap, so the unparceled message owns its extras.
        in.readMap(this.extras, getClass().getClassLoader());
    }

    /**
     * Each extra value is passed through ToStringUtils.nestedToString before being put into JSON;
     * an entry whose put throws is left out, and the whole object goes to the audit logger as one
     * "receivedData" string under the "NOTIFICATION" category.
     */
    private void logEmptyContent(Context context, Map<String, String> extras) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            try {
                Object value = ToStringUtils.nestedToString(entry.getValue());
                jsonObject.put(entry.getKey(), value);
            } catch (JSONException ignored) {
            }
        }

        Map<String, Object> options = new HashMap<>();
        options.put("receivedData", ToStringUtils.toString(jsonObject));

        PushAuditLogger.logError(context, "NOTIFICATION", "Receive empty title, empty body, and empty rich message", options, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Badge 값을 반환한다.
     *
     * @return 현재 설정된 badge 값
     */
    public int getBadgeNumber() {
        return badgeNumber;
    }

    public CharSequence getBody() {
        return body;
    }

    /**
     * 설정된 {@code clickAction}을 반환한다.
     *
     * @return 설정값이 없다면 {@code null} 그렇지 않다면 설정된 값
     */
    public String getClickAction() {
        return clickAction;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * ID를 반환한다.
     *
     * @return 발송 id
     */
    public String getMessageId() {
        return messageId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getReceiptData() {
        return receiptData;
    }

    /**
     * rich message를 반환한다.
     *
     * @return 설정된 rich message (설정값이 없다면 {@code null})
     */
    public RichMessage getRichMessage() {
        return richMessage;
    }

    public String getSound() {
        return sound;
    }

    /**
     * 설정된 style 얻는다.
     *
     * @return 설정된 style
     */
    public StyleInfo getStyle() {
        return style;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * 푸시 수신확인 설정값을 반환한다.
     *
     * @return 푸시 수신확인 설정값
     */
    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void setBody(CharSequence body) {
        this.body = body;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // JSONObject.put drops a key whose value is null, so unset fields are missing from the
        // output rather than shown as null; the cast on extras selects the put(String, Object)
        // overload, and toString(2) indents by two spaces.
        JSONObject json = new JSONObject();
        try {
            return json
                    .put("messageId", messageId)
                    .put("pushType", pushType)
                    .put("title", title)
                    .put("body", body)
                    .put("badgeNumber", badgeNumber)
                    .put("sound", sound)
                    .put("clickAction", clickAction)
                    .put("isAnalyticsEnabled", analyticsEnabled)
                    .put("receiptData", receiptData)
                    .put("style", style)
                    .put("richMessage", richMessage)
                    .put("extras", (Object) extras).toString(2);
        } catch (JSONException ignored) {
        }

        // Reached only if building the JSON throws, giving the default Object representation
        // instead.
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor above.
        dest.writeString(this.messageId);
        dest.writeString(this.pushType);
        TextUtils.writeToParcel(this.title, dest, flags);
        TextUtils.writeToParcel(this.body, dest, flags);
        dest.writeInt(this.badgeNumber);
        dest.writeString(this.sound);
        dest.writeString(this.clickAction);
        // Stored as 1 or 0 because the fields are written one at a time with int and String
        // writes.
        dest.writeInt(this.analyticsEnabled ? 1 : 0);
        dest.writeString(this.receiptData);
        dest.writeParcelable(this.style, flags);
        dest.writeParcelable(this.richMessage, flags);
        dest.writeMap(this.extras);
    }
}
