package com.quarira.transkey.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

/**
 * The secure key wrapped for the server's EC public key (X.509, Base64), framed as
 * {@link CipherHelper#encryptRsa}: an ephemeral EC key agrees a secret with the server's key, the
 * secret's SHA-256 encrypts the secure key (AES), and the ephemeral public key and the wrapped key
 * go out in Base64.
 */
public class EccEncryptor {
    public static String encrypt(String publicKey, String data, byte[] key) {
        try {
            ECPublicKey server = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
            gen.initialize(server.getParams());
            KeyPair ephemeral = gen.generateKeyPair();
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(ephemeral.getPrivate());
            agreement.doPhase(server, true);
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, 0, 16, "AES"));
            byte[] pub = ephemeral.getPublic().getEncoded();
            byte[] wrapped = cipher.doFinal(key);
            byte[] out = new byte[pub.length + wrapped.length];
            System.arraycopy(pub, 0, out, 0, pub.length);
            System.arraycopy(wrapped, 0, out, pub.length, wrapped.length);
            return CipherHelper.frame(Base64.encodeToString(out, Base64.NO_WRAP), data);
        } catch (GeneralSecurityException | IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }
}
