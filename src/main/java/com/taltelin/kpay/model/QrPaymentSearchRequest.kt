/*
 * Holds two string values, both defaulting to empty; only the second can be reassigned.
 */
package com.taltelin.kpay.model

data class QrPaymentSearchRequest(val cpmDlngYmd : String = "", var cpmQrcdStlmTken  : String = "")
