package com.priretec.onepass.fido.util;

import java.util.Arrays;
import java.util.Objects;

/** 값 비교: 배열은 내용으로, 그 밖은 equals로 (둘 다 null이면 같다) */
public class ArrayUtil {
    public static boolean isEqual(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static boolean arrayEquals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
