package com.priretec.onepass.common.util;

import java.security.SecureRandom;

/** 임의 키 생성기 */
public class OPRandomKeyGenerator {
    private final SecureRandom random = new SecureRandom();

    public OPRandomKeyGenerator() {
    }

    /** length 자리의 숫자 문자열 */
    public String nextNumberKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }
}
