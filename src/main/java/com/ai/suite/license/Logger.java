package com.ai.suite.license;

/** Hidden-string decoder of SuiteFile; the strings stay hidden: it hands back what it is given. */
public final class Logger {
    private Logger() {
    }

    public static String unscramble(String text) {
        return text;
    }
}
