/*
 * Lists the result codes with their fixed integer values; valueOf(int) turns an integer back into
 * its constant.
 */
package com.dalvebex.idcr.result;

public enum ResultCode {
    ERR_FAILED_WITH_UNKNOWN(-1),
    OK(0),
    ERR_EXPIRED(1),
    ERR_NO_MODEL_FILES(2),
    ERR_FAILED_TO_LOAD_MODELS(3),
    ERR_NO_IMAGE(4),
    ERR_FAILED_TO_DETECT_CARD(5),
    ERR_FAILED_TO_SCAN(6),
    ERR_LICENSED(7),
    ERR_LICENSE_CORVERAGE(8),
    ERR_CHECK_FOCUS_FAIL(9),
    RESULT_MRZ_DETECT_ERROR(10),
    ERR_GPU_LOAD_FAIL(11),
    ERR_UNAVAILABLE_LIBRARY(256),
    ERR_TIMEOUT(257),
    ERR_INTERRUPTED(259),
    ERR_EXECUTION(260);

    private int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Linear scan over values(). The codes are not contiguous, so valueOf(257) gives ERR_TIMEOUT,
     * but valueOf(258) or valueOf(12) throws IllegalArgumentException with no message.
     */
    public static ResultCode valueOf(int value) {
        for (ResultCode resultCode : values()) {
            if (resultCode.value() == value) {
                return resultCode;
            }
        }
        throw new IllegalArgumentException();
    }
}
