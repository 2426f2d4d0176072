/*
 * Declares a source that exposes two raw sets, one of names and one of values.
 */
package com.WellaVik.mVaccine.db;

import java.util.Set;

public interface SetSource {
    Set getNames();

    Set getValues();
}
