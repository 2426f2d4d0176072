/*
 * Groups five Area values; each must be supplied, since none has a default.
 */
package com.taltelin.kpay.model

data class Region(
    val area0: Area,
    val area1: Area,
    val area2: Area,
    val area3: Area,
    val area4: Area
)
