package com.solrelia.smartmedic.core;

import android.content.Context;

/**
 * Stand-in for SmartMedic's native core bridge; its library can't be had. It keeps no database log,
 * so the last one is empty.
 */
public final class SmartMedicJni {
    private static SmartMedicJni instance;

    public static synchronized SmartMedicJni getInstance(Context context) {
        if (instance == null) {
            instance = new SmartMedicJni();
        }
        return instance;
    }

    public String lastDbLog() {
        return "";
    }
}
