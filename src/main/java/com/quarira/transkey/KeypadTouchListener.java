package com.quarira.transkey;

/** The embedded keypad's touch handler; the keypad's keys report to the controller directly. */
class KeypadTouchListener {
    KeypadTouchListener(TransKeyCtrl ctrl) {
    }
}
