package com.WellaVik.mVaccine.result

internal data class ResultStatus(var enabled: Boolean = false, var message: String? = "") {
    fun isEnabledAlias(): Boolean = enabled

    /** An engine that is not enabled has no pattern yet. */
    fun needsPatternUpdate(): Boolean = !enabled

    fun messageText(): String? = message

    fun getMessageAlias(): String? = message
}
