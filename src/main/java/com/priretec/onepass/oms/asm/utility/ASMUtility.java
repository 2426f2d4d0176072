package com.priretec.onepass.oms.asm.utility;

import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.ASMConst;

import java.util.Arrays;

/** ASM 도구 */
public class ASMUtility {

    /** 개인 인증서를 쓰는 인증자인가 (ASMConst 의 목록) */
    public static boolean isPrivateCertAuthnr(String aaid) {
        return Arrays.asList(ASMConst.aaidsPrivAuthnr).contains(aaid);
    }

    /** CryptoUtil.encrypt 로 감싼 키 핸들을 푼다. */
    public static byte[] decryptwithWrapKey(byte[] data, byte[] wrapKey) throws FidoException {
        return CryptoUtil.unwrap(data, wrapKey);
    }
}
