package com.WellaVik.mVaccine.b2b2c.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.WellaVik.mVaccine.util.AppUtil
import com.WellaVik.mVaccine.util.DBManager

/** The apps with threats found, each with its threat and a box to select it. */
class UiScanResultFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val db = DBManager.getInstance(context)
        val rows = db.renewalVList(context.packageManager, db.vList).map { it as Map<*, *> }
        return ListView(context).apply { adapter = MalResultAdapter(rows) }
    }

    class MalResultAdapter(private val rows: List<Map<*, *>>) : BaseAdapter() {
        override fun getCount() = rows.size

        override fun getItem(position: Int) = rows[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LinearLayout(parent.context).apply {
                val holder = ScanResultViewHolder(this@MalResultAdapter)
                holder.titleView = TextView(context).also { addView(it) }
                holder.summaryView = TextView(context).also { addView(it) }
                holder.checkBox = CheckBox(context).also { addView(it) }
                tag = holder
            }
            val holder = row.tag as ScanResultViewHolder
            holder.titleView?.text = AppUtil.getLabel(parent.context.packageManager, rows[position][DBManager.PKGNAME] as String)
            holder.summaryView?.text = rows[position][DBManager.VIRUSNAME] as String?
            return row
        }
    }
}
