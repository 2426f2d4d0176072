package com.taltelin.kpay.model

import java.io.Serializable

class FranchiseInquiryListRequest : Serializable
