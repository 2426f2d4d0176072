package com.priretec.onepass.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.error.OPException;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 단말 키 암호기: 앱 저장소에 둔 RSA 키 쌍으로 키 자료를 암복호한다.
 */
public class KeyCipher {
    private static final String PREFS = "op_key_cipher";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private final SharedPreferences prefs;

    public KeyCipher(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void ensureKey() throws Exception {
        if (!prefs.contains("pub")) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            prefs.edit()
                    .putString("pub", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .putString("key", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .apply();
        }
    }

    public PublicKey getPublicKey() throws Exception {
        ensureKey();
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(prefs.getString("pub", ""), Base64.NO_WRAP)));
    }

    private PrivateKey getPrivateKey() throws Exception {
        ensureKey();
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(prefs.getString("key", ""), Base64.NO_WRAP)));
    }

    public byte[] encrypt(byte[] data) throws OPException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new OPException(206053, e.getMessage());
        }
    }

    public byte[] decrypt(byte[] data) throws OPException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new OPException(206056, e.getMessage());
        }
    }

    /** ifData(해시 + wrapping key)로 만든 키로 서명할 자료를 암호화한 뒤 ifData 를 앞에 붙인다. */
    public static byte[] encryptData(byte[] data, byte[] ifData) throws OPException {
        byte[] encrypted = OPCryptoHelper.encryptWithWrapkey(data, OPCryptoHelper.hashWithSHA256(ifData));
        if (encrypted == null) {
            throw new OPException(206051, null);
        }
        byte[] out = new byte[ifData.length + encrypted.length];
        System.arraycopy(ifData, 0, out, 0, ifData.length);
        System.arraycopy(encrypted, 0, out, ifData.length, encrypted.length);
        return out;
    }
}
