package com.cynovio.android.push.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynovio.android.push.PushLog;

import org.json.JSONObject;

/**
 * Rich notification에 필요한 action 버튼의 정보를 담는다.
 *
 * <p>{@code ButtonInfo} 중 {@code name}은 필수값이다.</p>
 * <pre><code>
 * {@code
 * // button 예시
 * {
 *  "buttons":[
 *     {
 *          "buttonType":"REPLY",
 *          "name":"답장",
 *          "link": "내용",
 *          "hint": "input hint"
 *     },
 *     {
 *          "buttonType":"DISMISS",
 *          "name":"닫기"
 *     }
 *  ]
 * }
 * }
 * </code></pre>
 */
public class ButtonInfo implements Parcelable {
    public static final Parcelable.Creator<ButtonInfo> CREATOR = new Parcelable.Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };

    private static final String TAG = ButtonInfo.class.getSimpleName();

    private static final String KEY_BUTTON_TYPE = "buttonType";
    private static final String KEY_NAME = "name";
    private static final String KEY_LINK = "link";
    private static final String KEY_HINT = "hint";

    private ButtonType buttonType;
    private String name;
    private String link;
    private String hint;

    protected ButtonInfo(Parcel in) {
        // The read order must match writeToParcel: type, name, link, hint. ButtonType.from turns
        // an unrecognized name into UNKNOWN instead of throwing.
        this.buttonType = ButtonType.from(in.readString());
        this.name = in.readString();
        this.link = in.readString();
        this.hint = in.readString();
    }

    /**
     * {@code ButtonInfo}를 생성한다.
     *
     * @param buttonType 버튼 action type
     * @param name       버튼 text
     * @param link       버튼 link
     * @param hint       버튼 hint
     */
    public ButtonInfo(ButtonType buttonType, String name, String link, String hint) {
        this.buttonType = buttonType;
        this.name = name;
        this.link = link;
        this.hint = hint;
    }

    /**
     * JSON 객체로 부터 {@code ButtonInfo} 생성해 반환한다.
     *
     * @param json {@code ButtonInfo}로 부터 생성할 JSON 객체
     * @return JSON 객체로 부터 생성될 {@code ButtonInfo}
     */
    public static ButtonInfo from(JSONObject json) {
        if (json == null) {
            return null;
        }

        // parse button type
        ButtonType buttonType = ButtonType.from(json.optString(KEY_BUTTON_TYPE));
        // Buttons of unsupported type are dropped. Callers get null both for a null JSON object
        // and for an invalid button, so they cannot tell the two apart.
        if (buttonType == ButtonType.UNKNOWN) {
            PushLog.e(TAG, "button.buttonType is unknown");
            return null;
        }

        // parse name
        String name = json.optString(KEY_NAME);
        // optString returns "" for a missing key, so an absent name is rejected along with an
        // empty one.
        if (TextUtils.isEmpty(name)) {
            PushLog.e(TAG, "button.name is invalid : " + name);
            return null;
        }

        // parse link
        String link = json.optString(KEY_LINK);

        // parse hint
        String hint = json.optString(KEY_HINT);

        return new ButtonInfo(buttonType, name, link, hint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 버튼이 클릭될 때 발생하는 action type을 반환한다.
     *
     * @return 버튼을 클릭할때 발생되는 action type
     */
    public ButtonType getButtonType() {
        return buttonType;
    }

    public String getHint() {
        return hint;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ButtonInfo{" +
                "buttonType=" + buttonType.name() +
                ", name='" + name + '\'' +
                ", link='" + link + '\'' +
                ", hint='" + hint + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written by name so that createFromParcel can rebuild it through
        // ButtonType.from. buttonType must be non-null at this point.
        dest.writeString(this.buttonType.name());
        dest.writeString(this.name);
        dest.writeString(this.link);
        dest.writeString(this.hint);
    }

    /**
     * button의 action type
     */
    public enum ButtonType {

        /**
         * 지원하지 않는 action type
         */
        UNKNOWN,

        REPLY,

        OPEN_APP,

        OPEN_URL,

        DISMISS;

        private static final String TAG = ButtonType.class.getSimpleName();

        /**
         * {@code String}을 사용해 {@link ButtonType}을 반환한다.
         *
         * @param value 변환 대상 문자열
         * @return {@code ButtonType}
         */
        public static ButtonType from(String value) {
            // Never throws. Null, "", or a name that is not an exact constant match (for example
            // "reply") is logged and mapped to UNKNOWN.
            if (!TextUtils.isEmpty(value)) {
                try {
                    return ButtonType.valueOf(value);
                } catch (IllegalArgumentException e) {
                    PushLog.e(TAG, "Invalid richMessage.buttons.buttonType=" + value, e);
                }
            } else {
                PushLog.e(TAG, "richMessage.buttons.buttonType MUST NOT be null or empty");
            }

            return ButtonType.UNKNOWN;
        }
    }
}
