package com.WellaVik.mVaccine.result

internal data class ResultStatus(var enabled: Boolean = false, var message: String? = "") {
}
