package com.eltenor.appiron.suite.service;

/**
 * 아이콘 리소스 id.
 */

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int appiron_suite_logo = 0x7f08007b;

        private drawable() {
        }
    }
}
