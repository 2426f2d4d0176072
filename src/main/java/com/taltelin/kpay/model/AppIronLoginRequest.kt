package com.taltelin.kpay.model

import java.io.Serializable

/** The signed AppIron result's token, for the server to verify. */
class AppIronLoginRequest(val token: String) : Serializable
