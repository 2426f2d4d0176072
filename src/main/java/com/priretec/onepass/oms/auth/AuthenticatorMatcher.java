package com.priretec.onepass.oms.auth;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.oms.i.storage.AuthEnvelope;

import java.security.MessageDigest;

/** 사용자 확인 토큰이 인증자에 적힌 토큰(솔트를 붙인 SHA-256)과 같은가 */
class AuthenticatorMatcher {
    static boolean matches(AuthEnvelope envelope, byte[] uvToken) {
        if (envelope == null || envelope.getBody() == null || uvToken == null) {
            return false;
        }
        byte[] salt = envelope.getIv() == null ? new byte[0] : envelope.getIv();
        byte[] salted = new byte[salt.length + uvToken.length];
        System.arraycopy(salt, 0, salted, 0, salt.length);
        System.arraycopy(uvToken, 0, salted, salt.length, uvToken.length);
        return MessageDigest.isEqual(envelope.getBody(), OPCryptoHelper.hashWithSHA256(salted));
    }
}
