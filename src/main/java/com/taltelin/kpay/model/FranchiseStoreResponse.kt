/*
 * Serializable wrapper around a FranchiseStoreOut list, empty by default, printed between decoded
 * header and footer.
 */
package com.taltelin.kpay.model

import java.io.Serializable

data class FranchiseStoreResponse(
    val dma_out: List<FranchiseStoreOut> = emptyList()
) : Serializable {
    override fun toString(): String {
        return "${StlmRet.decodeHeader("")}$dma_out${FranchiseResponseData.decodeFooter("")}"
    }
}
