package com.solrelia.smartmedic.core

/** SmartMedic flags. */
object Constants {
    @JvmStatic
    var debug = false
}
