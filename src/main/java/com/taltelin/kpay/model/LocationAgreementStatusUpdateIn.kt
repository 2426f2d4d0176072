/*
 * LocationAgreementStatusUpdateIn carries mbrId, trmsId and trmsAgreeYn, each empty by default,
 * with equals, hashCode and toString written out over those three fields. Unlike GiftCard and
 * Inquiry it is not Serializable.
 */
package com.taltelin.kpay.model

import com.taltelin.kpay.network.AdditionResponse

data class LocationAgreementStatusUpdateIn(
    val mbrId: String = "",
    val trmsId: String = "",
    val trmsAgreeYn: String = ""
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationAgreementStatusUpdateIn) return false
        if (mbrId != other.mbrId) return false
        if (trmsId != other.trmsId) return false
        if (trmsAgreeYn != other.trmsAgreeYn) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mbrId.hashCode()
        result = 31 * result + trmsId.hashCode()
        result = 31 * result + trmsAgreeYn.hashCode()
        return result
    }

    /**
     * The labels around the field values come from decodeString on AdditionResponse and Code,
     * taking turns between the two.
     */
    override fun toString(): String {
        return StringBuilder(AdditionResponse.decodeString("")).append(mbrId)
            .append(
            Code.decodeString("")).append(trmsId).append(AdditionResponse.decodeString("")).append(
                trmsAgreeYn).append(Code.decodeString("")).toString()
    }
}
