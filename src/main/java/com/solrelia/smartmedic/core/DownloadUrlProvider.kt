/*
 * Supplies one fixed download address; callers invoke the object itself as a function.
 */
package com.solrelia.smartmedic.core

object DownloadUrlProvider : () -> String {
    override fun invoke(): String = "https://download.vendor.example/VACCINE"
}
