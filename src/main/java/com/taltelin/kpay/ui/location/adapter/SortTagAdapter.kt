/*
 * Shows InquiryItem entries as tag rows that only report taps: binding neither restyles the row
 * nor changes the item. Items arrive through ListAdapter, using SortTagListComparator for diffs.
 * onCreateViewHolder inflates the tag binding, and onBindViewHolder passes each item to
 * MainViewHolder.bind. bind sets the data-binding variable and forwards root clicks to the
 * listener registered with setClickListener.
 */
package com.taltelin.kpay.ui.location.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.kpay.databinding.SortSelectionTagItemBinding
import com.taltelin.kpay.model.InquiryItem
import com.taltelin.kpay.network.LandResponse
import com.taltelin.kpay.util.Logcat

class SortTagAdapter : ListAdapter<InquiryItem, RecyclerView.ViewHolder>(
    SortTagListComparator()
) {
    private var mRecyclerView: RecyclerView? = null

    /**
     * Built from the hash of the position text, so position 0 gives "0".hashCode() = 48 whatever
     * item is shown.
     */
    override fun getItemId(position: Int): Long {
        return position.toString().hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        val data: InquiryItem = getItem(position)

        if (holder is MainViewHolder) {
            holder.bind(context, data, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: SortSelectionTagItemBinding = SortSelectionTagItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MainViewHolder(binding)
    }


    interface ItemClickListener {
        fun onClick(view: View, data: InquiryItem, position: Int)
    }

    /**
     * This must be set before the first row tap, since reading the lateinit field uninitialized
     * throws.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class MainViewHolder constructor(val binding: SortSelectionTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, item: InquiryItem, position: Int) {
            Logcat.e(LandResponse.bC(""), item.toString())
            binding.item = item
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show the previous item's values.
            binding.executePendingBindings()
            binding.rootView.setOnClickListener {
                // The position passed on is the one captured when this row was bound.
                itemClickListener.onClick(it, item, position)
            }
        }
    }
}
