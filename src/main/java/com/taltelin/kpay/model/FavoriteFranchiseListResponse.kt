package com.taltelin.kpay.model

/** The member's favourite franchises, after a favourite is added or removed. */
data class FavoriteFranchiseListResponse(
    val frcsList: List<Franchise> = listOf()
) {
    companion object {
        /** Hidden-string decoder: its encoding is not in the sources, so it hands back what it is given. */
        @JvmStatic
        fun decodeString(encoded: Any): String = encoded as String
    }
}
