package com.priretec.onepass.fido.uaf.auth.common;

/** UAF TLV 태그 성질: 0x1000 비트는 복합 태그, 0x2000 비트는 모르면 중단해야 하는 태그 */
public class Tags {
    public static boolean isComposite(short tag) {
        return (tag & 0x1000) != 0;
    }

    public static boolean isCritical(short tag) {
        return (tag & 0x2000) != 0;
    }
}
