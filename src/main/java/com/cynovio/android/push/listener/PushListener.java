package com.cynovio.android.push.listener;

/**
 * 푸시가 수신되거나 사용자 상호작용이 일어났을 때 콜백을 전달하기 위한 기본 인터페이스
 */
public interface PushListener {

    /**
     * {@link PushListenerManager}에 등록할 수 있는 listener 종류
     */
    enum Type {

        /**
         * 푸시 메시지 수신을 위한 리스너
         */
        RECEIVE_MESSAGE,

        /**
         * 푸시 action 수신을 위한 리스너
         */
        RECEIVE_ACTION,

        /**
         * 알림 클릭을 위한 리스너
         */
        CLICK_NOTIFICATION
    }
}
