package com.nf4.data;

/**
 * Result codes of the waiting-room server and the agent. The server's codes are its numbers (2xx go
 * on, 3xx pass or block, 5xx errors); 499 is the user's cancel and 1001 a lost network, both set by
 * the agent.
 */
public enum Code {
    NONE(0),
    SUCCESS(200),
    CONTINUE(201),
    CONTINUE_DEBUG(202),
    BYPASS(300),
    SERVERSIDE_BLOCK(301),
    SERVERSIDE_IP_BLOCK(302),
    EXPRESS_NUMBER(303),
    USER_CANCEL(499),
    ERROR_SERVICE(500),
    ERROR_DATA(501),
    INTERNAL_SERVER_ERROR(502),
    SEG_NOT_EXISTS(503),
    KEY_NOT_EXISTS(504),
    KEY_DONE(505),
    INVALID_KEY(506),
    LICENSE_OVER(507),
    ERROR_SYSTEM(999),
    NETWORK_FAILURE(1001);

    private final int value;

    Code(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The code of a number; an unknown number is NONE. */
    public static Code toEnum(int value) {
        for (Code code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return NONE;
    }

    /**
     * Whether a code from the waiting page ends the wait. Waiting goes on, and a blocked page stays
     * open until the user leaves it.
     */
    public static boolean isFinishCode(int value) {
        Code code = toEnum(value);
        return code != NONE && code != CONTINUE && code != CONTINUE_DEBUG
                && code != SERVERSIDE_BLOCK && code != SERVERSIDE_IP_BLOCK;
    }
}
