package com.taltelin.kpay.model

import java.io.Serializable

class AppIronLoginResponse : Serializable
