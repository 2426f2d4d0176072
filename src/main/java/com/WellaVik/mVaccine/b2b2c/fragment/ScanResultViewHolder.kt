/*
 * Per-row view holder for scan results: a title, a summary and a checkbox, filled in later.
 */
package com.WellaVik.mVaccine.b2b2c.fragment

import android.widget.CheckBox
import android.widget.TextView

internal class ScanResultViewHolder(private val adapter: UiScanResultFragment.MalResultAdapter) {
    var titleView: TextView? = null
    var summaryView: TextView? = null
    var checkBox: CheckBox? = null

}
