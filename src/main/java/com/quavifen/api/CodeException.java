package com.quavifen.api;

/** Carries a Code; the one-argument constructor uses the code's name as the message. */
public class CodeException extends Exception {
    private final Code code;

    public CodeException(Code code) {
        super(code.toString());
        this.code = code;
    }

    public CodeException(Code code, String message) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
