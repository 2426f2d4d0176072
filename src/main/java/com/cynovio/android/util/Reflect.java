package com.cynovio.android.util;

/**
 * Reflection helpers.
 */
public final class Reflect {
    private Reflect() {
    }

    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
