package com.priretec.onepass.oms.internal.keys;

import android.content.Context;

import com.priretec.onepass.fido.common.AuthenticatorMetadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** 앱에 실린 인증자 자료(assets): 메타데이터 JSON 과 키/토큰 바이트 */
public class KeyMaterialStore {

    public static byte[] loadBytes(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static AuthenticatorMetadata loadMetadata(Context context, String name) {
        byte[] json = loadBytes(context, name);
        try {
            return json == null ? null : AuthenticatorMetadata.fromJson(new String(json, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
    public static String getPrefix(String s) {
        return s;
    }
}
