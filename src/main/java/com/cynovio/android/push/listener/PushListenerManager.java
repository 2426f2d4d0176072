package com.cynovio.android.push.listener;

import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.util.UiThreadHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link OnClickListener}, {@link OnActionListener}, {@link OnReceiveMessageListener}를 관리한다.
 *
 * <p> {@code Type}에 해당하는 리스너가 존재한다면, UI Thread로 전환하여 콜백 메서드를 호출한다. </p>
 *
 * @see OnActionListener
 * @see OnClickListener
 * @see OnReceiveMessageListener
 */
public class PushListenerManager {

    /**
     * Holds at most one listener per Type, and registering again replaces the previous one. All
     * access goes through synchronized (this).
     */
    private Map<PushListener.Type, PushListener> listeners = new HashMap<PushListener.Type, PushListener>();

    private PushListenerManager() {
    }

    /**
     * PushListenerManager Instance를 반환한다.
     * <p> Singleton 객체를 반환한다</p>
     *
     * @return Singleton 객체
     */
    public static PushListenerManager getInstance() {
        // The holder class is loaded on first call, which gives lazy, thread-safe creation without
        // explicit locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 등록된 리스너를 가져온다.
     *
     * @param type 가져 오기를 원하는 리스너의 종류
     * @return {@code PushListener} 등록된 객체
     */
    public PushListener getListener(PushListener.Type type) {
        synchronized (this) {
            return listeners.get(type);
        }
    }

    /**
     * 등록된 {@code OnClickListener}를 호출하여 알림 클릭을 전달한다.
     *
     * <p>메서드 호출은 UI Thread 에서 호출된다.</p>
     *
     * @param message 등록된 {@code OnClickListener}에 전달할 {@code CynoVioPushMessage}
     */
    public void onClickNotification(final CynoVioPushMessage message) {
        // The listener is captured now. A listener removed before the posted Runnable runs is
        // still called once. The cast below requires an OnClickListener registered under
        // CLICK_NOTIFICATION. setListener does not check this, so a mismatch throws
        // ClassCastException on the UI thread.
        final PushListener listener = getListener(PushListener.Type.CLICK_NOTIFICATION);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnClickListener) listener).onClick(message);
                }
            });
        }
    }

    /**
     * 등록된 {@code OnActionListener}를 호출하여 푸시 action을 전달한다.
     * <p>
     * 메서드 호출은 UI Thread에서 호출된다.
     *
     * @param action 등록된 {@code OnActionListener}에 전달할 {@code PushAction}
     */
    public void onReceiveAction(final PushAction action) {
        // Same rule: the RECEIVE_ACTION entry must be an OnActionListener, or the cast fails when
        // the Runnable runs.
        final PushListener listener = getListener(PushListener.Type.RECEIVE_ACTION);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnActionListener) listener).onAction(action);
                }
            });
        }
    }

    /**
     * 등록된 {@code OnReceiveMessageListener}를 호출하여 푸시 메시지를 전달한다.
     * <p>
     * 메서드 호출은 UI Thread에서 호출된다.
     *
     * @param message                 등록된 {@code OnReceiveMessageListener}에 전달할 {@code CynoVioPushMessage}
     * @param isNotificationRequested Notified 요청 파라미터 여부
     */
    public void onReceiveMessage(final CynoVioPushMessage message, final boolean isNotificationRequested) {
        // Same rule: the RECEIVE_MESSAGE entry must be an OnReceiveMessageListener.
        final PushListener listener = getListener(PushListener.Type.RECEIVE_MESSAGE);
        if (listener != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((OnReceiveMessageListener) listener).onReceive(message, isNotificationRequested);
                }
            });
        }
    }

    /**
     * 리스너를 등록한다. {@code listener}가 {@code null}이면 해당 타입의 리스너를 제거한다.
     *
     * @param type     현재 설정을원하는 listener의 {@code Type}
     * @param listener 설정을 원하는 리스너
     */
    public void setListener(PushListener.Type type, PushListener listener) {
        synchronized (this) {
            // Passing null unregisters the type. Removing an absent type does nothing.
            if (listener != null) {
                listeners.put(type, listener);
            } else {
                listeners.remove(type);
            }
        }
    }

    private static class InstanceHolder {
        static final PushListenerManager INSTANCE = new PushListenerManager();
    }
}
