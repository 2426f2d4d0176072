package com.taltelin.kpay.ui.inquiry

import androidx.recyclerview.widget.DiffUtil
import com.taltelin.kpay.model.Franchise

class FranchiseStoreComparator : DiffUtil.ItemCallback<Franchise>() {
    override fun areItemsTheSame(oldItem: Franchise, newItem: Franchise): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Franchise, newItem: Franchise): Boolean {
        return oldItem == newItem
    }
}
