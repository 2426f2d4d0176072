/*
 * Works like SortListComparator: no new item is matched to an old one, so each list is applied as
 * removals and insertions, and equality is never used to match rows.
 */
package com.taltelin.kpay.ui.location.adapter

import androidx.recyclerview.widget.DiffUtil

import com.taltelin.kpay.model.InquiryItem

class SortTagListComparator : DiffUtil.ItemCallback<InquiryItem>() {
    override fun areItemsTheSame(oldItem: InquiryItem, newItem: InquiryItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: InquiryItem, newItem: InquiryItem): Boolean {
        return oldItem == newItem
    }
}
