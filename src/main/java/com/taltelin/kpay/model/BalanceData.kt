/*
 * Holds resultYn and two error messages, and renders them with strings returned by two other
 * classes' decodeString.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel_HiltModules

data class BalanceData(
    val resultYn: String,
    val errMsg: String,
    val errMsgSub: String
) {
    /**
     * The output order is resultYn, errMsg, errMsgSub; each is preceded by a helper string, and
     * one more helper string ends the text.
     */
    override fun toString(): String {
        return "${FranchiseDetailedViewModel_HiltModules.decodeString("")}$resultYn${FavoriteFranchiseListResponse.decodeString("")}$errMsg${FranchiseDetailedViewModel_HiltModules.decodeString("")}$errMsgSub${FavoriteFranchiseListResponse.decodeString("")}"
    }
}
