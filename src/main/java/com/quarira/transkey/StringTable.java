package com.quarira.transkey;

/** Closes the keypad view's too-long message, as MaxMessageDialogListener does. */
class StringTable extends MaxMessageDialogListener {
    StringTable(TransKeyView view) {
        super(view);
    }
}
