package com.taltelin.kpay.network

class AreaResponse
