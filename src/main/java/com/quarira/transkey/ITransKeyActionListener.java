package com.quarira.transkey;

import android.content.Intent;

/** Receives the keypad's result: the encrypted input on done, or the cancel (with an error, if any). */
public interface ITransKeyActionListener {
    void done(Intent data);

    void cancel(Intent data);
}
