package com.priretec.onepass.oms.asm.api.dialog.ui.mfinger.tee;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.priretec.onepass.common.crypto.ks.KSHex;
import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.crypto.SignatureCodec;
import com.priretec.onepass.fido.error.FidoException;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 지문 인증자의 키 저장소: 키 태그(alias)마다 EC P-256 키 쌍을 두고, readyToSign 으로 고른 키로 서명한다
 * (서명은 지문 확인이 끝난 뒤에 부른다). 키는 앱 저장소에 둔다.
 */
public class TEE {
    private static final String PREFS = "op_tee_keys";
    private final SharedPreferences prefs;
    private PrivateKey signingKey;

    public TEE(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void createKey(byte[] alias) throws FidoException {
        KeyPair pair = CryptoUtil.generateKeyPair((short) 2);
        String name = KSHex.encodeUpper(alias);
        prefs.edit()
                .putString(name + ".pub", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                .putString(name + ".key", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                .apply();
    }

    public PublicKey getPublicKey(byte[] alias) {
        String pub = prefs.getString(KSHex.encodeUpper(alias) + ".pub", null);
        try {
            return pub == null ? null : KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.decode(pub, Base64.NO_WRAP)));
        } catch (Exception e) {
            return null;
        }
    }

    public void readyToSign(byte[] alias) throws FidoException {
        String key = prefs.getString(KSHex.encodeUpper(alias) + ".key", null);
        if (key == null) {
            throw new FidoException("no key");
        }
        try {
            signingKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }

    public byte[] Sign(byte[] data) throws FidoException {
        if (signingKey == null) {
            throw new FidoException("not ready");
        }
        return SignatureCodec.sign(data, signingKey);
    }
}
