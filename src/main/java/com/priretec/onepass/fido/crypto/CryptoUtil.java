package com.priretec.onepass.fido.crypto;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.fido.error.FidoException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 인증자 암호 도구. 알고리즘 번호는 UAF 의 것이다: 서명 1 = ECDSA P-256 raw(r||s), 2 = 같은 것 DER;
 * 공개키 0x100 = ECC X9.62 raw(65바이트 점), 0x101 = DER(X.509). 키 핸들은 wrap key 로 AES 암호화한다.
 */
public class CryptoUtil {
    public static final short ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW = 1;
    public static final short ALG_KEY_ECC_X962_RAW = 0x100;
    private static final SecureRandom random = new SecureRandom();

    public static void fillRandom(byte[] bytes) throws FidoException {
        random.nextBytes(bytes);
    }

    public static KeyPair generateKeyPair(short alg) throws FidoException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }

    /** 공개키를 kind 의 형식으로 */
    public static byte[] encryptWithPublicKey(PublicKey key, short kind, short alg) throws FidoException {
        if (kind != ALG_KEY_ECC_X962_RAW) {
            return key.getEncoded();
        }
        ECPublicKey ec = (ECPublicKey) key;
        byte[] out = new byte[65];
        out[0] = 4;
        copyUnsigned(ec.getW().getAffineX(), out, 1);
        copyUnsigned(ec.getW().getAffineY(), out, 33);
        return out;
    }

    private static void copyUnsigned(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int skip = bytes.length > 32 ? bytes.length - 32 : 0;
        System.arraycopy(bytes, skip, out, offset + 32 - (bytes.length - skip), bytes.length - skip);
    }

    /** PKCS#8 로 적힌 개인키 */
    public static PrivateKey loadKey(byte[] encoded, short alg) throws FidoException {
        try {
            return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }

    public static PrivateKey deriveKey(byte[] encoded, short alg) throws FidoException {
        return loadKey(encoded, alg);
    }

    /** alg 형식의 서명 */
    public static byte[] signData(PrivateKey key, byte[] data, short alg) throws FidoException {
        byte[] der = SignatureCodec.sign(data, key);
        return alg == ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW ? SignatureCodec.decode(der) : der;
    }

    public static byte[] encryptWithPrivateKey(PrivateKey key, byte[] data, short alg) throws FidoException {
        return signData(key, data, alg);
    }

    /** 거래 내용의 해시 (인증 어서션의 거래 확인 값) */
    public static byte[] decryptToken(byte[] token) throws FidoException {
        return OPCryptoHelper.hashWithSHA256(token);
    }

    /** wrap key 로 키 핸들을 감싼다 (ASMUtility.decryptwithWrapKey 의 역) */
    public static byte[] encrypt(byte[] wrapKey, byte[] data) throws FidoException {
        byte[] out = OPCryptoHelper.encryptWithWrapkey(data, wrapKey);
        if (out == null) {
            throw new FidoException("wrap");
        }
        return out;
    }

    public static byte[] unwrap(byte[] data, byte[] wrapKey) throws FidoException {
        try {
            return OPCryptoHelper.decryptWithWrapkey(data, wrapKey);
        } catch (OPException e) {
            throw new FidoException(e.getMessage());
        }
    }
}
