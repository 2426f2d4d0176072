package com.priretec.onepass.token.biotoken;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.error.OPException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * 바이오 인증 키 관리: 단말의 바이오 서명 키 쌍(RSA)과 등록 ID를 보관한다.
 * 키가 없으면 처음 쓸 때 만들어 앱 저장소에 둔다. Release()는 메모리의 인스턴스를 버린다.
 */
public class OPBioAuthKeyManager {
    private static final String PREFS = "op_bio_auth_key";
    private static OPBioAuthKeyManager instance;
    private final byte[] bioKey;
    private final byte[] bioPublicKey;
    private final byte[] regId;

    private OPBioAuthKeyManager(Context context) throws OPException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("key")) {
            KeyPair pair;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                pair = generator.generateKeyPair();
            } catch (Exception e) {
                throw new OPException(206065, e.getMessage());
            }
            prefs.edit()
                    .putString("key", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString("pub", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .apply();
        }
        bioKey = Base64.decode(prefs.getString("key", ""), Base64.NO_WRAP);
        bioPublicKey = Base64.decode(prefs.getString("pub", ""), Base64.NO_WRAP);
        regId = OPCryptoHelper.hashWithSHA256(bioPublicKey);
    }

    public static synchronized OPBioAuthKeyManager getInstance(Context context) throws OPException {
        if (instance == null) {
            instance = new OPBioAuthKeyManager(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void Release() {
        instance = null;
    }

    public byte[] getBioKey() {
        return bioKey.clone();
    }

    public byte[] getBioPublicKey() {
        return bioPublicKey.clone();
    }

    public byte[] getRegId() {
        return regId.clone();
    }
}
