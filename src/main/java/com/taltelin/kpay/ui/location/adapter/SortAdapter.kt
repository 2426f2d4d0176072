/*
 * Shows a list of InquiryItem rows whose checked state the user toggles by tapping either the row
 * or its check icon. Items reach the adapter through ListAdapter, with SortListComparator
 * computing the diffs. onCreateViewHolder inflates a row binding and onBindViewHolder hands the
 * item to MainViewHolder.bind, which styles the row from isChecked. A tap flips isChecked on the
 * item object itself, restyles the row at once, asks the adapter to rebind that position and then
 * reports to the listener. So setClickListener must be called before any row is tapped.
 */
package com.taltelin.kpay.ui.location.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.SortSelectionItemBinding
import com.taltelin.kpay.model.BalanceStatusResponse
import com.taltelin.kpay.model.CheckEnableDeviceResponse
import com.taltelin.kpay.model.InquiryItem
import com.taltelin.kpay.util.Logcat

class SortAdapter : ListAdapter<InquiryItem, RecyclerView.ViewHolder>(
    SortListComparator()
) {
    private var mRecyclerView: RecyclerView? = null

    /**
     * The id follows the slot, not the item: position 3 gives "3".hashCode() = 51 whatever item
     * sits there.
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

        // onCreateViewHolder only ever returns MainViewHolder, so this check always passes here.
        if (holder is MainViewHolder) {
            holder.bind(context, data, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding: SortSelectionItemBinding = SortSelectionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MainViewHolder(binding)
    }


    interface ItemClickListener {
        fun onClick(view: View, data: InquiryItem, position: Int)
    }

    /**
     * Reading this lateinit field before setClickListener throws
     * UninitializedPropertyAccessException, so a tap before registration crashes.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class MainViewHolder constructor(val binding: SortSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A checked row gets the darker text color, the semi-bold font with BOLD style and the
         * check icon; an unchecked row gets the regular font, NORMAL style and the uncheck icon.
         */
        private fun updateCheckIcon(context: Context, isChecked: Boolean) {
            binding.tvGiftCardKind.setTextColor(ContextCompat.getColor(context,
                if (isChecked) R.color.color_1A1A1B else R.color.color_424344))
            binding.tvGiftCardKind.typeface =
                Typeface.create(if (isChecked)
                    ResourcesCompat.getFont(context, R.font.pretendard_semi_bold)
                else
                    ResourcesCompat.getFont(context, R.font.pretendard_regular), if(isChecked) Typeface.BOLD else Typeface.NORMAL)
            binding.ibCheck.setImageResource( if (isChecked) R.drawable.check_icon else R.drawable.uncheck_icon)
        }

        fun bind(context: Context, item: InquiryItem, position: Int) {
            Logcat.e(CheckEnableDeviceResponse.Gd(""), item.toString())
            binding.item = item

            // Styles the row from the item's current state before any tap, so recycled rows do not
            // keep the previous item's look.
            updateCheckIcon(context, item.isChecked)

            // Both click targets run the same toggle. The item is changed in place, so the list
            // held by ListAdapter changes too. notifyItemChanged rebinds this position, which
            // reapplies the same style, and the listener then sees the new state.
            binding.rootView.setOnClickListener {
                item.isChecked = !item.isChecked
                updateCheckIcon(context, item.isChecked)
                this@SortAdapter.notifyItemChanged(position)
                itemClickListener.onClick(it, item, position)
            }

            binding.ibCheck.setOnClickListener {
                item.isChecked = !item.isChecked
                updateCheckIcon(context, item.isChecked)
                this@SortAdapter.notifyItemChanged(position)
                itemClickListener.onClick(it, item, position)
            }

            // The accessibility text is the item label, then the value from
            // BalanceStatusResponse.ZA, then the select string resource.
            binding.ibCheck.contentDescription = item.label + BalanceStatusResponse.ZA("") + context.getString(R.string.select)
        }
    }
}
