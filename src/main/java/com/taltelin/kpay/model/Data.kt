/*
 * Same three-field result shape as BalanceData, with toString drawing on
 * LocationViewModel_HiltModules and Result.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.ui.location.LocationViewModel_HiltModules

data class Data(
    val resultYn: String,
    val errMsg: String,
    val errMsgSub: String
) {
    /**
     * Each field sits between helper strings, and the two helpers take turns.
     */
    override fun toString(): String {
        return "${LocationViewModel_HiltModules.decodeString("")}$resultYn${Result.decodeString("")}$errMsg${LocationViewModel_HiltModules.decodeString("")}$errMsgSub${Result.decodeString("")}"
    }
}
