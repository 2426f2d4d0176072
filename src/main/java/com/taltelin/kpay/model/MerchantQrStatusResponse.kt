package com.taltelin.kpay.model

import java.io.Serializable

class MerchantQrStatusResponse : Serializable
