/*
 * Declares a callback that takes no arguments and returns nothing, called through invoke().
 */
package com.WellaVik.mVaccine.async.util;

public interface VoidCallback {
    void invoke();
}
