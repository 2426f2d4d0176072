package com.priretec.onepass.fido.uaf.auth.crypto;

import com.priretec.onepass.fido.uaf.auth.common.AuthException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 채널 바인딩용 인증서 해시 (SHA-256) */
public class CryptoHelper {
    public static byte[] hashCertificate(byte[] certificate) throws AuthException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(certificate);
        } catch (NoSuchAlgorithmException e) {
            throw new AuthException(e.getMessage());
        }
    }
}
