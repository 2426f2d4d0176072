/*
 * Declares a supplier of scan result entries: the latest one, a single one, and a raw list that
 * needs an Android Context.
 */
package com.WellaVik.mVaccine.db;

import android.content.Context;

import com.WellaVik.mVaccine.result.ResultEntry;

import java.util.ArrayList;

public interface ResultSource {
    ResultEntry getLatestResult();

    ResultEntry getResult();

    ArrayList getResults(Context context);
}
