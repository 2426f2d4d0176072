package com.priretec.onepass.oms.asm.utility;

import com.priretec.onepass.common.util.OPRandomKeyGenerator;

/** 거래 번호: 시각과 임의 숫자 */
public class RandomKeyGenerator {
    public RandomKeyGenerator() {
    }

    public String nextSeqNumberKey() {
        return System.currentTimeMillis() + new OPRandomKeyGenerator().nextNumberKey(6);
    }
}
