package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.fido.uaf.exception.InvalidException;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * UAF 객체 필드 검사: setValue로 값을 두고 각 check가 어긋나면 InvalidException을 던진다.
 */
public class ObjectCheck {
    private final String className;
    private Object value;

    public ObjectCheck(String className) {
        this.className = className;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private void fail(String what) throws InvalidException {
        throw new InvalidException(className + ": " + what);
    }

    private int size() {
        if (value instanceof String) return ((String) value).length();
        if (value instanceof Collection) return ((Collection<?>) value).size();
        if (value != null && value.getClass().isArray()) return Array.getLength(value);
        return -1;
    }

    public void checkNotNull() throws InvalidException {
        if (value == null) fail("null");
    }

    public void checkNotEmpty() throws InvalidException {
        if (value != null && size() == 0) fail("empty");
    }

    public void checkEquals(String expected) throws InvalidException {
        if (value != null && !value.equals(expected)) fail("not " + expected);
    }

    public void checkMaxSize(int max) throws InvalidException {
        if (value != null && size() > max) fail("longer than " + max);
    }

    public void checkMinSize(int min) throws InvalidException {
        if (value != null && size() >= 0 && size() < min) fail("shorter than " + min);
    }

    /** AAID 형식: 4자리 16진 벤더 ID, '#', 4자리 16진 인증자 ID */
    public void checkFormat(String aaid) throws InvalidException {
        if (aaid != null && !aaid.matches("[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}")) fail("bad AAID " + aaid);
    }
}
