/*
 * Gson mapping of the JSON fields id, type and mappingId into String properties.
 */
package com.taltelin.kpay.network

import com.google.gson.annotations.SerializedName

data class CodeResponse(
    @SerializedName("id") val id : String,
    @SerializedName("type") val type : String,
    @SerializedName("mappingId") val mappingId : String
)
