/*
 * Serializable value holding the mbrId, appId, deviceId and verifyType strings, each defaulting to
 * empty.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class ServiceJoinIn(val mbrId: String = "",
                         val appId: String = "",
                         val deviceId: String = "",
                         val verifyType: String = ""): Serializable
