package com.cynovio.android.push;

import android.content.Context;

import com.cynovio.android.push.flow.QueryTokenInfoFlow;
import com.cynovio.android.push.flow.RegisterTokenFlow;
import com.cynovio.android.push.flow.UnregisterTokenFlow;
import com.cynovio.android.push.flow.UserTagTask;
import com.cynovio.android.push.internal.PushPreferences;
import com.cynovio.android.push.tag.UserTagCallback;
import com.cynovio.android.util.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * TOAST Push 기능을 제공하는 기본적인 인터페이스를 제공하는 클래스이다.
 */
public class CynoVioPushInstance {
    private static final String TAG = "CynoVioPushInstance";

    /**
     * Instances keyed by app key, guarded by the class lock. Creating an instance with the same
     * key replaces the entry.
     */
    private static final Map<String, CynoVioPushInstance> instances = new HashMap<>();

    private final Context context;
    private final PushService service;
    private final CynoVioPushConfiguration configuration;
    private final PushPreferences preferences;

    private String userId;
    private CynoVioPushTenant tenant;
    private boolean defaultInstance;

    /**
     * Private 생성자.
     *
     * @param pushType      Push 타입("FCM", "ADM")
     * @param configuration 설정
     */
    private CynoVioPushInstance(final String pushType, final CynoVioPushConfiguration configuration) {
        // Prefer the application context so the long-lived instance does not hold an Activity.
        Context applicationContext = configuration.getContext();
        if (applicationContext.getApplicationContext() != null) {
            applicationContext = applicationContext.getApplicationContext();
        }
        context = applicationContext;
        preferences = PushPreferences.getPreferences(context);
        // Throws IllegalArgumentException when the push type is unsupported or its implementation
        // cannot be built.
        service = PushServiceFactory.createService(context, pushType);
        this.configuration = configuration;
    }

    /**
     * 설정한 AppKey 값으로 생성된 CynoVioPushInstance 를 반환한다.
     *
     * @param appKey AppKey
     * @return CynoVioPushInstance
     */
    public static CynoVioPushInstance getInstance(final String appKey) {
        synchronized (CynoVioPushInstance.class) {
            // Returns null for an app key that has no instance.
            return instances.get(appKey);
        }
    }

    /**
     * 설정한 AppKey 값으로 이미 생성된 CynoVioPushInstance 가 있는지 확인한다.
     *
     * @param appKey AppKey
     * @return 이미 생성된 Instance 의 존재 여부
     */
    public static boolean hasInstance(final String appKey) {
        synchronized (CynoVioPushInstance.class) {
            return instances.containsKey(appKey);
        }
    }

    /**
     * Push 서비스 객체를 생성한 후 인스턴스를 반환한다.
     * <p>동일한 AppKey 값으로 이미 생성된 인스턴스가 있으면, 기존의 인스턴스를 새 인스턴스로 대체한다.
     * 기존 인스턴스가 기본 인스턴스이면 예외가 발생한다.</p>
     *
     * @param pushType      Push 타입("FCM", "ADM")
     * @param configuration 설정 정보
     * @return Push 서비스 객체
     */
    public static CynoVioPushInstance newInstance(final String pushType, final CynoVioPushConfiguration configuration) {
        synchronized (CynoVioPushInstance.class) {
            // Push type is checked before configuration. A null push type fails with
            // NullPointerException from equals.
            validatePushType(pushType);
            validateConfiguration(configuration);

            String appKey = configuration.getAppKey();
            // Replacing a non-default instance only logs a warning. Holders of the old object keep
            // it, but getInstance no longer returns it.
            if (instances.containsKey(appKey)) {
                PushLog.w(TAG, "ToastPushInstance of the same AppKey already exists!");
                final CynoVioPushInstance prevInstance = instances.get(appKey);
                if (prevInstance != null && prevInstance.isDefaultInstance()) {
                    // The default instance can only be replaced through CynoVioPush.initialize,
                    // which clears the flag first.
                    throw new IllegalStateException("Default ToastPushInstance cannot be reinitialized. Please use \"ToastPush#initialize\"");
                }
            }

            CynoVioPushInstance instance = new CynoVioPushInstance(pushType, configuration);
            instances.put(appKey, instance);
            return instance;
        }
    }

    /**
     * 설정의 유효성을 검증한다.
     *
     * @param configuration 설정 정보
     */
    private static void validateConfiguration(final CynoVioPushConfiguration configuration) {
        // Unlike CynoVioPush.initialize, this check does not require a service zone.
        if (TextUtil.isEmpty(configuration.getAppKey())
                || TextUtil.isEmpty(configuration.getCountry())
                || TextUtil.isEmpty(configuration.getLanguage())) {
            PushLog.e(TAG, "Invalid configuration.");
            throw new IllegalStateException("Invalid configuration.");
        }
    }

    /**
     * Push Type 의 유효성을 검증한다.
     *
     * @param pushType Push Type
     */
    private static void validatePushType(final String pushType) {
        if (!pushType.equals("FCM") && !pushType.equals("ADM")) {
            throw new IllegalStateException("Invalid push type.");
        }
    }

    /**
     * Push 프로젝트에 태그 정보를 추가한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public void addUserTag(final Set<String> tasks, final UserTagCallback callback) {
        // All tag operations go through UserTagTask and differ only by operation name. GET and
        // REMOVE_ALL pass null tasks.
        new UserTagTask(context, this, "ADD", tasks, callback).execute();
    }

    /**
     * 초기화 시 사용된 설정 정보를 반환한다.
     *
     * @return 설정 정보
     */
    public CynoVioPushConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * 마지막으로 수신동의를 설정한 정보를 반환한다.
     *
     * @return 수신동의 설정 정보
     */
    public CynoVioPushAgreement getLatestAgreement() {
        // Agreement and token are stored per push type, so FCM and ADM values are kept apart.
        return preferences.getAgreement(context, service.getPushType());
    }

    /**
     * 마지막으로 발급받은 토큰을 반환한다.
     *
     * @return 토큰
     */
    public String getLatestToken() {
        return preferences.getToken(context, service.getPushType());
    }


    /**
     * 푸시 타입을 반환한다.
     *
     * @return 푸시 타입
     */
    public String getPushType() {
        return service.getPushType();
    }

    /**
     * Push 서비스 구현체를 반환한다.
     *
     * @return Push 서비스 구현체
     */
    public PushService getService() {
        return service;
    }

    /**
     * 테넌트 정보를 반환한다.
     *
     * @return 테넌트 정보
     */
    public CynoVioPushTenant getTenant() {
        return tenant;
    }

    /**
     * 사용자 식별 ID 를 반환한다.
     *
     * @return 사용자 식별 ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Push 프로젝트에 기 추가된 태그 정보를 요청한다.
     *
     * @param callback 응답 콜백
     */
    public void getUserTag(final UserTagCallback callback) {
        new UserTagTask(context, this, "GET", null, callback).execute();
    }

    /**
     * 기본 Push 서비스 여부를 반환한다.
     *
     * @return 기본 Push 서비스 여부
     */
    public boolean isDefaultInstance() {
        return defaultInstance;
    }

    /**
     * 기본 Push 서비스 여부를 지정한다.
     *
     * @param defaultInstance 기본 Push 서비스만 {@code true} 를 설정
     */
    void setDefaultInstance(boolean defaultInstance) {
        // Package-private, so only this package decides which instance is the default.
        this.defaultInstance = defaultInstance;
    }

    /**
     * 현재 등록된 토큰 정보를 조회한다.
     *
     * @param context  {@link android.content.Context}
     * @param callback 응답 콜백
     */
    public void queryTokenInfo(Context context, final QueryTokenInfoCallback callback) {
        // The flows use the context passed by the caller, not the stored application context.
        new QueryTokenInfoFlow(context, this, callback).execute();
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
    public void registerToken(Context context, final CynoVioPushAgreement agreement, final RegisterTokenCallback callback) {
        new RegisterTokenFlow(context, this, agreement, callback).execute();
    }

    /**
     * Push 프로젝트에 추가된 모든 태그 정보를 삭제한다.
     *
     * @param callback 응답 콜백
     */
    public void removeAllUserTag(final UserTagCallback callback) {
        new UserTagTask(context, this, "REMOVE_ALL", null, callback).execute();
    }

    /**
     * Push 프로젝트에 추가된 태그 정보를 삭제한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public void removeUserTag(final Set<String> tasks, final UserTagCallback callback) {
        new UserTagTask(context, this, "REMOVE", tasks, callback).execute();
    }

    /**
     * Push 기능을 사용하는 테넌트 정보를 설정한다.
     *
     * @param tenant Push 테넌트
     */
    public void setTenant(CynoVioPushTenant tenant) {
        this.tenant = tenant;
        // The tenant is also written to preferences, including null.
        preferences.putTenant(tenant);
    }

    /**
     * 사용자 식별 ID 를 지정한다.
     *
     * @param userId 사용자 식별 ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Push 프로젝트에 추가된 태그 정보를 설정한다.
     *
     * @param tasks    태그 정보 목록
     * @param callback 응답 콜백
     */
    public void setUserTag(final Set<String> tasks, final UserTagCallback callback) {
        new UserTagTask(context, this, "SET", tasks, callback).execute();
    }

    /**
     * 단말의 Push 수신 토큰을 삭제한다.
     * <p>푸시 토큰 삭제 결과에 따라 서버에 푸시 토큰 전송 성공 결과가 전달된다.</p>
     *
     * @param context  {@link android.content.Context}
     * @param callback 토큰 삭제 결과에 대한 콜백
     */
    public void unregisterToken(final Context context, final UnregisterTokenCallback callback) {
        new UnregisterTokenFlow(context, this, new UnregisterTokenCallback() {
            @Override
            public void onUnregister(PushResult result, String senderId) {
                // The stored token for this push type is cleared only on success. A failure leaves
                // it in place.
                if (result.isSuccess()) {
                    preferences.putToken(context, getPushType(), null);
                }
                callback.onUnregister(result, senderId);
            }
        }).execute();
    }

}
