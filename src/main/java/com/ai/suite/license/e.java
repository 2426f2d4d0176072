package com.ai.suite.license;

/** Hidden-string decoder of the update URLs; the strings stay hidden: it hands back what it is given. */
public final class e {
    private e() {
    }

    public static String iIiIiIiIII(Object text) {
        return (String) text;
    }
}
