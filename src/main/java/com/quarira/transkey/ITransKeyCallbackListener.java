package com.quarira.transkey;

/** Called instead of the keypad's own message when the input is too long or too short. */
public interface ITransKeyCallbackListener {
    void maxTextSizeCallback();

    void minTextSizeCallback();
}
