/*
 * Inquiry pairs a code with a single value and a list of values, all empty by default, and
 * overrides equals, hashCode and toString over those three fields.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class Inquiry(
    val inquiryCode: String = "",
    val inquiryValue: String = "",
    val inquiryValueList: List<String> = listOf()
): Serializable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Inquiry) return false
        if (inquiryCode != other.inquiryCode) return false
        if (inquiryValue != other.inquiryValue) return false
        if (inquiryValueList != other.inquiryValueList) return false
        return true
    }

    /**
     * Combines the field hashes as ((code*31)+value)*31+list. Because equals compares the same
     * three fields, equal Inquiry objects share a hash. List equality and its hash both depend on
     * element order.
     */
    override fun hashCode(): Int {
        var result = inquiryCode.hashCode()
        result = 31 * result + inquiryValue.hashCode()
        result = 31 * result + inquiryValueList.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(RegionSigungu.decodeString("")).append(inquiryCode)
            .append(FranchiseStoreOut.decodeString("")).append(inquiryValue)
            .append(
            RegionSigungu.decodeString(""))
            .append(inquiryValueList).append(FranchiseStoreOut.decodeString("")).toString()
    }
}
