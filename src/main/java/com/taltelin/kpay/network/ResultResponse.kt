/*
 * Gson target for a result whose JSON name maps to convertName, with nested code and region
 * objects. The land object is nullable, so it may be absent.
 */
package com.taltelin.kpay.network

import com.google.gson.annotations.SerializedName

data class ResultResponse(
    @SerializedName("name") val convertName : String,
    @SerializedName("code") val code : CodeResponse,
    @SerializedName("region") val region : RegionResponse,
    @SerializedName("land") val land : LandResponse?
)
