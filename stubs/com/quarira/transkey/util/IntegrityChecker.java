package com.quarira.transkey.util;

import android.content.Context;

/**
 * Stand-in for the keypad's licence and integrity check. The check verifies a key that the keypad's
 * maker issues for the app; neither the key format nor the means to verify it is part of this
 * project, so this check always refuses: check() is negative with or without a key, and the
 * keypad stays refused.
 */
public class IntegrityChecker {
    private final String integrityKey;

    public IntegrityChecker(Context context, String integrityKey) {
        this.integrityKey = integrityKey;
    }

    /** 0 when the app holds a valid key; -1 without a key, -2 for a key that is not verified. */
    public int check() {
        return integrityKey == null || integrityKey.isEmpty() ? -1 : -2;
    }
}
