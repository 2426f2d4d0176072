package com.dalleria.mvaccine.crypto;

/** Wipes the keys the secure sessions keep once a task has stored what it received. */
public final class KeyWiper {
    public static void wipeKeys() {
        SecureSession.wipeKeys();
    }
}
