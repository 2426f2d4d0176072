package com.priretec.onepass.fido.uaf.auth.crypto;

import com.priretec.onepass.common.crypto.OPCryptoHelper;
import com.priretec.onepass.fido.uaf.auth.common.AuthException;

/** 채널 바인딩용 인증서 해시 (SHA-256) */
public class CryptoHelper {
    public static byte[] hashCertificate(byte[] certificate) throws AuthException {
        return OPCryptoHelper.hashWithSHA256(certificate);
    }
}
