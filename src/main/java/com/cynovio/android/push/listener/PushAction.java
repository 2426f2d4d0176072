package com.cynovio.android.push.listener;

import android.text.TextUtils;

import com.cynovio.android.push.message.ButtonInfo;
import com.cynovio.android.push.message.CynoVioPushMessage;

/**
 * Rich Notification의 버튼을 통해 수신된 action 정보를 포함한다.
 * <p>
 * ActionType, NotificationId, Channel, Message를 포함하는 Action 이며, 사용자가 입력한 reply message를 포함할 수 있다.
 * </p>
 *
 * @see OnActionListener
 * @see CynoVioPushMessage
 */
public class PushAction {

    private final ActionType actionType;
    private final String notificationChannel;
    private int notificationId;
    private final CynoVioPushMessage message;
    private CharSequence userText;

    private PushAction(Builder builder) {
        // Channel and message are the only values the builder must supply. When never set,
        // notificationId stays 0 and userText stays null.
        if (builder.notificationChannel == null || builder.message == null) {
            throw new IllegalArgumentException("notificationChannel and message can not bil null.");
        }
        this.actionType = builder.actionType;
        this.notificationId = builder.notificationId;
        this.notificationChannel = builder.notificationChannel;
        this.message = builder.message;
        this.userText = builder.userText;
    }

    public static Builder newBuilder(ActionType actionType) {
        return new Builder(actionType);
    }

    public ActionType getActionType() {
        return actionType;
    }

    public CynoVioPushMessage getMessage() {
        return message;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }

    /**
     * NotificationId를 반환한다.
     *
     * @return 알림의 ID
     */
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * 사용자가 입력한 reply text를 반환한다.
     *
     * @return 사용자의 입력한 text
     */
    public CharSequence getUserText() {
        return userText;
    }

    @Override
    public String toString() {
        // The constructor rejects a null message, so message.toString() here cannot hit a null
        // message.
        return "PushAction{" +
                "actionType='" + actionType.name() + '\'' +
                ", notificationId=" + notificationId +
                ", notificationChannel='" + notificationChannel + '\'' +
                ", message=" + message.toString() +
                ", userText=" + userText +
                '}';
    }

    /**
     * Rich Notification의 버튼 action type 정보.
     * <ul>
     *     <li>{@link #REPLY} : 답장(reply) 버튼 </li>
     *     <li>{@link #OPEN_APP} : 앱 실행(open app) 버튼 </li>
     *     <li>{@link #OPEN_URL} : 웹 열기(open url) 버튼 </li>
     *     <li>{@link #DISMISS} : 닫기(dismiss) 버튼 </li>
     * </ul>
     */
    public enum ActionType {
        REPLY,
        OPEN_APP,
        OPEN_URL,
        DISMISS;

        /**
         * {@link ButtonInfo.ButtonType}로 부터 {@code ActionType}을 생성한다.
         *
         * @param type 변환을 원하는 {@code ButtonType}
         * @return 변환된 {@code ActionType}
         */
        public static ActionType from(ButtonInfo.ButtonType type) {
            // UNKNOWN has no ActionType counterpart, so it is rejected here instead of failing
            // inside valueOf.
            if (type == ButtonInfo.ButtonType.UNKNOWN) {
                throw new IllegalArgumentException(type.name() + "is not support action type.");
            }
            // The conversion goes by constant name, so every ButtonType other than UNKNOWN needs
            // an ActionType with exactly the same name. Renaming either side breaks it with an
            // IllegalArgumentException.
            return ActionType.from(type.name());
        }

        /**
         * {@code String}으로 {@code ActionType}을 생성한다.
         *
         * @param actionType 변환을 원하는 문자열
         * @return 변환된 {@code ActionType}
         */
        public static ActionType from(String actionType) {
            // valueOf is case-sensitive, so "reply" throws while "REPLY" passes. The empty check
            // makes null fail with IllegalArgumentException rather than NullPointerException.
            if (TextUtils.isEmpty(actionType)) {
                throw new IllegalArgumentException("ActionType can not be null or empty.");
            }
            return ActionType.valueOf(actionType);
        }
    }

    /**
     * {@code PushAction}을 생성하는 Builder.
     */
    public static class Builder {
        public static final String TAG = "PushAction$Builder";

        /**
         * The action type is fixed when the builder is created. Other fields can be set in any
         * order, and the last setter call wins.
         */
        private final ActionType actionType;

        private int notificationId;
        private String notificationChannel;
        private CynoVioPushMessage message;
        private CharSequence userText;

        /**
         * {@code ActionType}을 설정해 Builder를 생성한다.
         *
         * @param actionType 명시한 action type
         */
        public Builder(ActionType actionType) {
            this.actionType = actionType;
        }

        /**
         * 객체를 {@code PushAction}으로 생성한다.
         *
         * @return 생성된 객체
         */
        public PushAction build() {
            // Throws IllegalArgumentException when the channel or message was never set. Each call
            // builds a new PushAction from the current builder values.
            return new PushAction(this);
        }

        /**
         * {@code CynoVioPushMessage}를 설정한다.
         *
         * @param message 전송된 notification 정보
         * @return 객체
         */
        public Builder setMessage(CynoVioPushMessage message) {
            this.message = message;
            return this;
        }

        /**
         * {@code NotificationChannel}을 설정한다.
         *
         * @param notificationChannel 현재 Notification Channel
         * @return 객체
         */
        public Builder setNotificationChannel(String notificationChannel) {
            this.notificationChannel = notificationChannel;
            return this;
        }

        /**
         * {@code NotificationId}를 설정한다.
         *
         * @param notificationId 현재 ID
         * @return 객체
         */
        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        /**
         * {@code userText}를 설정한다.
         *
         * @param userText action type이 REPLY 인 버튼을 클릭시 입력된 text 정보
         * @return 객체
         */
        public Builder setUserText(CharSequence userText) {
            this.userText = userText;
            return this;
        }

    }

}
