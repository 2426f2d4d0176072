package com.cynovio.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cynovio.android.LocalBroadcastManager;
import com.cynovio.android.CynoVioSdk;
import com.cynovio.android.push.audit.PushAuditLogger;
import com.cynovio.android.push.flow.RegisterTokenFlow;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.android.push.listener.OnReceiveMessageListener;
import com.cynovio.android.push.listener.PushListener;
import com.cynovio.android.push.listener.PushListenerManager;
import com.cynovio.android.push.tag.UserTagCallback;
import com.cynovio.android.util.TextUtil;
import com.cynovio.android.util.UiThreadHelper;

import java.util.Set;

/**
 * TOAST Push 기능을 제공하기 위한 기본적인 사용 방법 및 설정 인터페이스를 제공하는 클래스이다.
 */
public final class CynoVioPush {
    private static final String TAG = "CynoVioPush";

    /**
     * 기본 사용자 인스턴스.
     */
    private static CynoVioPushInstance instance;

    /**
     * 토큰 등록여부를 확인한다.
     */
    private static boolean tokenRegistered;

    /**
     * Toast SDK의 사용자 ID가 변경될 때 처리하기 위한 리시버.
     */
    private static final BroadcastReceiver userIdChangeReceiver = new BroadcastReceiver() {
        // The new user id is read from the SDK rather than from the intent, so the broadcast only
        // serves as a change signal.
        @Override
        public void onReceive(final Context context, Intent intent) {
            String userId = CynoVioSdk.getUserId();
            synchronized (CynoVioPush.class) {
                // A change event that arrives before initialize has created the default instance
                // is ignored.
                if (instance == null) {
                    return;
                }
                instance.setUserId(userId);
                PushLog.i(TAG, "User id has been changed : " + userId);
                // Update user id if registered.
                if (tokenRegistered && !TextUtils.isEmpty(userId) && null == instance.getTenant()) {
                    // Capture the instance current at event time so the flow keeps working on it
                    // even if initialize replaces the default instance later.
                    final CynoVioPushInstance prevInstance = instance;
                    // Re-registration runs only when a token was registered, the new id is
                    // non-empty and no tenant is set. An empty id only updates the in-memory id.
                    new RegisterTokenFlow(context, prevInstance, null, new RegisterTokenCallback() {
                        @Override
                        public void onRegister(PushResult result, TokenInfo tokenInfo) {
                            if (result.isSuccess()) {
                                // The stored user id changes only after the server accepts the new
                                // registration.
                                PushPreferences.getPreferences(context).putUserId(userId);
                                return;
                            }
                            // A failed update is only audited. tokenRegistered stays true.
                            PushAuditLogger.traceError(context,
                                    "REGISTER",
                                    "Failed  to update token by changed user id event",
                                    null,
                                    result.getCause());
                        }
                    }).execute();
                }
            }
        }
    };

    /**
     * Push 프로젝트에 태그 정보를 추가한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public static void addUserTag(final Set<String> tasks, final UserTagCallback callback) {
        // Without a default instance the callback is still delivered on the UI thread, with a
        // not-initialized result, so callers get one async delivery path.
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            // Syncing first sends the request under the SDK's current user id. A changed id also
            // clears tokenRegistered.
            syncUserId(CynoVioSdk.getUserId());
            instance.addUserTag(tasks, callback);
        }
    }

    /**
     * Push 프로젝트에 추가된 태그 정보를 요청한다.
     *
     * @param callback 응답 콜백
     */
    public static void getUserTag(final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(CynoVioSdk.getUserId());
            instance.getUserTag(callback);
        }
    }

    /**
     * Push 서비스를 초기화 한다.
     *
     * @param configuration 설정 정보
     * @deprecated {@code #initialize(String, configuration)}을 사용하도록 한다.
     */
    @Deprecated
    public static void initialize(final CynoVioPushConfiguration configuration) {
        synchronized (CynoVioPush.class) {
            // Kept for old callers, who always get the FCM push type.
            initialize("FCM", configuration);
        }
    }

    /**
     * Push 서비스를 초기화 한다.
     *
     * @param pushType      Push 타입("FCM", "ADM")
     * @param configuration 설정 정보
     */
    public static void initialize(final String pushType, final CynoVioPushConfiguration configuration) {
        synchronized (CynoVioPush.class) {
            // An invalid configuration is only logged. The current instance and the stored values
            // stay as they were.
            if (TextUtil.isEmpty(configuration.getAppKey())
                    || configuration.getServiceZone() == null
                    || TextUtil.isEmpty(configuration.getCountry())
                    || TextUtil.isEmpty(configuration.getLanguage())) {
                PushLog.e(TAG, "Invalid configuration.");
                return;
            }
            Context applicationContext = configuration.getContext();
            // Keep the application context so an Activity passed in is not held. Fall back to the
            // given context when it has none.
            if (applicationContext.getApplicationContext() != null) {
                applicationContext = applicationContext.getApplicationContext();
            }
            PushPreferences preferences = PushPreferences.getPreferences(applicationContext);
            // These values are stored before the instance is created, so they stay stored even if
            // newInstance below throws.
            preferences.putAppKey(configuration.getAppKey());
            preferences.putServiceZone(configuration.getServiceZone());
            preferences.putCountry(configuration.getCountry());
            preferences.putLanguage(configuration.getLanguage());

            // The receiver is registered only on the first initialize, so repeated calls never
            // register it twice.
            if (instance == null) {
                // Register user id changed receiver.
                IntentFilter filter = new IntentFilter("com.cynovio.core.USER_ID_CHANGED");
                LocalBroadcastManager.getInstance(applicationContext)
                        .registerReceiver(userIdChangeReceiver, filter);
            } else {
                // If the current instance already exists, it is not the default instance anymore.
                instance.setDefaultInstance(false);
            }
            // The old instance's default flag is cleared above, so re-initializing with the same
            // app key replaces its registry entry instead of throwing.
            instance = CynoVioPushInstance.newInstance(pushType, configuration);
            instance.setDefaultInstance(true);
            // tokenRegistered is not reset here. syncUserId clears it on the next call if the id
            // differs.
            instance.setUserId(CynoVioSdk.getUserId());
        }
    }

    /**
     * Push 서비스의 초기화 여부를 확인한다.
     *
     * @return 초기화 여부
     */
    public static boolean isInitialized() {
        synchronized (CynoVioPush.class) {
            return instance != null;
        }
    }

    /**
     * UserID 를 동기화한다.
     *
     * @param userId UserID
     */
    private static void syncUserId(String userId) {
        // Callers must ensure instance is non-null. Any change, including to or from null, clears
        // tokenRegistered until the next successful registration.
        if (!TextUtils.equals(userId, instance.getUserId())) {
            instance.setUserId(userId);
            tokenRegistered = false;
        }
    }

    /**
     * 현재 등록된 토큰 정보를 조회한다.
     *
     * @param context  {@link android.content.Context}
     * @param callback 응답 콜백
     */
    public static void queryTokenInfo(final Context context, final QueryTokenInfoCallback callback) {
        synchronized (CynoVioPush.class) {
            if (instance != null) {
                syncUserId(CynoVioSdk.getUserId());
                instance.queryTokenInfo(context, callback);
            } else {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onQuery(PushResult.newNotInitialize(), null);
                    }
                });
            }
        }
    }

    /**
     * Push 수신을 위한 푸시 토큰을 추가한다.
     * <p>Push 토큰 등록결과에 따라 서버에 푸시 토큰 전송 성공 결과가 전달된다.</p>
     *
     * <p>추가 정보와 토큰의 수신동의 설정은 CynoVioPushAgreement 클래스를 사용한다.</p>
     *
     * @param context   {@link android.content.Context}
     * @param agreement Push 푸시 수신동의 설정 정보
     * @param callback  토큰 등록결과에 대한 콜백
     */
    public static void registerToken(final Context context,
                                     final CynoVioPushAgreement agreement,
                                     final RegisterTokenCallback callback) {
        synchronized (CynoVioPush.class) {
            if (instance != null) {
                syncUserId(CynoVioSdk.getUserId());
                instance.registerToken(context, agreement, new RegisterTokenCallback() {
                    @Override
                    public void onRegister(PushResult result, TokenInfo tokenInfo) {
                        // tokenRegistered is set only when the registration succeeds and returns
                        // token info.
                        if (result.isSuccess() && tokenInfo != null) {
                            tokenRegistered = true;
                            // When a tenant is set and its id appears in the token, the stored
                            // user id is left unchanged.
                            if (instance.getTenant() != null && tokenInfo.getToken().contains(instance.getTenant().getId())) {
                            } else {
                                PushPreferences.getPreferences(context).putUserId(tokenInfo.getUserId());
                            }
                        }
                        // The caller's callback always runs, on success or failure.
                        callback.onRegister(result, tokenInfo);
                    }
                });
            } else {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRegister(PushResult.newNotInitialize(), null);
                    }
                });
            }
        }
    }

    /**
     * Push 수신을 위한 푸시 토큰을 추가한다.
     * <p>Push 토큰 등록결과에 따라 서버에 푸시 토큰 전송 성공 결과가 전달된다.</p>
     *
     * @param context  {@link android.content.Context}
     * @param callback 토큰 등록결과에 대한 콜백
     */
    public static void registerToken(final Context context, final RegisterTokenCallback callback) {
        // A null agreement is passed through to the registration flow.
        registerToken(context, null, callback);
    }

    /**
     * Push 프로젝트에 추가된 모든 태그 정보를 삭제한다.
     *
     * @param callback 응답 콜백
     */
    public static void removeAllTags(final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(CynoVioSdk.getUserId());
            instance.removeAllUserTag(callback);
        }
    }

    /**
     * Push 프로젝트에 추가된 태그 정보를 삭제한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public static void removeUserTag(final Set<String> tasks, final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(CynoVioSdk.getUserId());
            instance.removeUserTag(tasks, callback);
        }
    }

    /**
     * Push 메시지를 수신했을 때 응답을 받을 콜백을 등록한다.
     * <p>콜백은 어플리케이션 진입점에서 등록하여야 어플리케이션이 백그라운드에서 기동되어있는 상황에서도 수신한다.</p>
     *
     * @param callback 콜백
     */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener callback) {
        // The listener is stored even before initialize, so it can be set at the app entry point.
        PushListenerManager.getInstance().setListener(PushListener.Type.RECEIVE_MESSAGE, callback);
    }

    /**
     * Push 기능을 사용하는 테넌트 정보를 설정한다.
     *
     * @param tenant Push 테넌트
     */
    public static void setTenant(CynoVioPushTenant tenant) {
        synchronized (CynoVioPush.class) {
            // Without an instance the tenant is only logged as an error and is not kept.
            if (instance != null) {
                instance.setTenant(tenant);
            } else {
                PushLog.e(TAG, PushResult.newNotInitialize().getMessage());
            }
        }
    }

    /**
     * Push 프로젝트에 추가된 태그 정보를 설정한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public static void setUserTag(final Set<String> tasks, final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(CynoVioSdk.getUserId());
            instance.setUserTag(tasks, callback);
        }
    }

    /**
     * 단말의 Push 수신 토큰을 삭제한다.
     * <p>푸시 토큰 삭제 결과에 따라 서버에 푸시 토큰 전송 성공 결과가 전달된다.</p>
     *
     * @param context  {@link android.content.Context}
     * @param callback 토큰 삭제 결과에 대한 콜백
     */
    public static void unregisterToken(final Context context, final UnregisterTokenCallback callback) {
        synchronized (CynoVioPush.class) {
            if (instance != null) {
                syncUserId(CynoVioSdk.getUserId());
                instance.unregisterToken(context, new UnregisterTokenCallback() {
                    @Override
                    public void onUnregister(PushResult result, String senderId) {
                        // The stored user id is cleared on success unless, as on registration, a
                        // tenant is set and the sender id contains the tenant id.
                        if (result.isSuccess() && senderId != null && (instance.getTenant() == null || !senderId.contains(instance.getTenant().getId()))) {
                            PushPreferences.getPreferences(context).putUserId(null);
                        }
                        // Cleared on failure as well, so a later user id change will not trigger
                        // re-registration.
                        tokenRegistered = false;
                        callback.onUnregister(result, senderId);
                    }
                });
            } else {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUnregister(PushResult.newNotInitialize(), null);
                    }
                });
            }
        }
    }
}
