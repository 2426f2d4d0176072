package com.priretec.onepass.fido.crypto;

import com.priretec.onepass.fido.error.FidoException;

import java.security.SecureRandom;

/** 인증자 암호 도구 */
public class CryptoUtil {
    private static final SecureRandom random = new SecureRandom();

    public static void fillRandom(byte[] bytes) throws FidoException {
        random.nextBytes(bytes);
    }
}
