package com.WellaVik.mVaccine.b2b2c.util

/** mVaccine's notification ids and debug switch. */
object Global {
    /** The foreground notification of an on-install scan. */
    const val REALTIME_SCAN_NOTI_ID = 9701

    /** The notification of a scan result. */
    const val MESSAGE_ID = 9702

    /** A second mVaccine notification, cancelled with [MESSAGE_ID]. */
    const val MESSAGE_ID1 = 9703

    @JvmStatic
    var debug = false
}
