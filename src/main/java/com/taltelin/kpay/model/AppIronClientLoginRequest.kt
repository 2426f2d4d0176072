package com.taltelin.kpay.model

import java.io.Serializable

/** The client's login with its verified AppIron token: the client id the result names, and the token. */
class AppIronClientLoginRequest(val clientId: String, val token: String) : Serializable
