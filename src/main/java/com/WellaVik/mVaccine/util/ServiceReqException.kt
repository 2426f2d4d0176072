package com.WellaVik.mVaccine.util

/** A request to the SmartMedic server failed. */
class ServiceReqException : Exception {
    constructor() : super()
    constructor(cause: Exception) : super(cause)

    companion object {
        /** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decode(s: Any?): String = s as String
    }
}
