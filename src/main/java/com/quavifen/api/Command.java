package com.quavifen.api;

/** The server's commands and their opcodes (the waiting-room agent in com.nf4 sends the same ones). */
public enum Command {
    CHK_ENTER(5002), ALIVE_NOTICE(5003), SET_COMPLETE(5004), GET_TID_CHK_ENTER(5101);

    private final int value;

    Command(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
