package com.taltelin.kpay.ui.location.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.kpay.databinding.InnerGiftCardItemBinding

/**
 * 가맹점 항목 안의 상품권·혜택 이름 목록.
 */
class InnerGiftCardAdapter(private val items: List<String>) :
    RecyclerView.Adapter<InnerGiftCardAdapter.ViewHolder>() {

    class ViewHolder(val binding: InnerGiftCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(InnerGiftCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvGiftCertificate.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()
}
