package com.priretec.onepass.common;

import com.priretec.onepass.common.util.OPByteUtils;

/** 바이트 배열을 16진 문자열로 */
public class ByteConverter {
    public static String toText(byte[] data) {
        return OPByteUtils.byteArrayToHexString(data);
    }
}
