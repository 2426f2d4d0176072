package com.ai.suite.license;

/** Hidden-string decoder of the result classes; the strings stay hidden: it hands back what it is given. */
public final class Scrambler {
    private Scrambler() {
    }

    public static String unscramble(String text) {
        return text;
    }
}
