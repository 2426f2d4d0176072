package com.WellaVik.mVaccine.options

data class ScanConfig2(
    var label: String? = null,
    var isEnabled: Boolean = true,
    var isVerbose: Boolean = true,
    var isActive: Boolean = false,
    var tag: String? = null,
    var count: Int = 1,
    var isTrace: Boolean = true,
    var isPaused: Boolean = true
) {

    // Field values joined by decoded separators, closed with ')'.
    override fun toString(): String {
        return StringBuilder()
            .insert(0, ScanFlags.xorDecode(""))
            .append(label).append(ScanFlags.xorDecode(""))
            .append(isEnabled).append(ScanFlags.xorDecode("")).append(isVerbose)
            .append(ScanFlags.xorDecode("")).append(isActive)
            .append(ScanFlags.xorDecode(""))
            .append(tag)
            .append(ScanFlags.xorDecode(""))
            .append(count)
            .append(ScanFlags.xorDecode("")).append(isTrace)
            .append(ScanFlags.xorDecode(""))
            .append(isPaused).append(')').toString()
    }
}
