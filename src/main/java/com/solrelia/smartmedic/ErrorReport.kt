/*
 * ErrorReport is a Throwable that also carries two strings, reportMessage and category, which only
 * its own methods can set. Both setters return the same instance, so calls can be chained, as in
 * ErrorReport("x").withMessage("y").classify(n).
 */
package com.solrelia.smartmedic

import com.dalleria.mvaccine.crypto.CertificateParser2
import com.dalleria.mvaccine.crypto.CertificateParser3

/**
 * Error record emitted by the medical-scan path.
 */
class ErrorReport(message: String) : Throwable(message) {

    /**
     * This is kept apart from the Throwable message given to the constructor, and setting it
     * leaves that message unchanged.
     */
    var reportMessage: String = ""
        private set

    /**
     * It starts empty and only classify writes it.
     */
    var category: String = ""
        private set

    /**
     * Each call overwrites the earlier value rather than adding to it.
     */
    fun withMessage(msg: String): ErrorReport {
        this.reportMessage = msg
        return this
    }

    /**
     * Sets [category] by the first marker found in [name]; every branch yields an empty string.
     */
    fun classify(name: String): ErrorReport {
        // The when tests its branches from top to bottom and stops at the first true one. Each
        // test calls decode again instead of reusing an earlier result.
        category = when {
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) &&
                name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) &&
                name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) &&
                name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) &&
                name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            name.contains(CertificateParser3.decode("")) -> ""
            name.contains(CertificateParser2.decode("")) -> ""
            else -> ""
        }
        // Returning this lets withMessage and classify be chained in either order.
        return this
    }
}
