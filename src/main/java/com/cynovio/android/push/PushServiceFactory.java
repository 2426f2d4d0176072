package com.cynovio.android.push;

import android.content.Context;
import android.text.TextUtils;

import com.cynovio.android.util.Reflect;

import java.lang.reflect.InvocationTargetException;

/**
 * Push 타입 분기를 위한 Concrete 클래스 생성을 담당한다.
 */
public class PushServiceFactory {
    /**
     * FCM Push 서비스 구현 클래스.
     */
    private static final String FCM_SERVICE_CLASS_NAME = "com.cynovio.android.push.fcm.FirebasePushService";

    /**
     * ADM Push 서비스 구현 클래스.
     */
    private static final String ADM_SERVICE_CLASS_NAME = "com.cynovio.android.push.adm.AmazonPushService";

    /**
     * 유틸리티 클래스의 객체 생성을 방지한다.
     */
    private PushServiceFactory() {
    }

    /**
     * Push 서비스 객체를 생성한다.
     *
     * @param context  {@link Context}
     * @param pushType Push 타입("FCM", "ADM")
     * @return Push 서비스 객체
     */
    protected static <T extends PushService> T createService(Context context, final String pushType) {
        // Implementations are loaded by name, so only the matching provider module has to be
        // present at runtime. A null pushType throws NullPointerException.
        String className = null;
        if (pushType.equals("FCM")) {
            className = FCM_SERVICE_CLASS_NAME;
        } else if (pushType.equals("ADM")) {
            className = ADM_SERVICE_CLASS_NAME;
        }
        if (!TextUtils.isEmpty(className)) {
            try {
                // The implementation needs a public constructor taking a Context. The cast to T is
                // unchecked.
                return (T) Reflect.getClass(className).getConstructor(Context.class).newInstance(context);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                // Reflection failures are only printed and fall through, so a missing provider
                // module surfaces as an unsupported push type.
                e.printStackTrace();
            }
        }
        throw new IllegalArgumentException("\"" + pushType + "\" is not supported push type.");
    }
}
