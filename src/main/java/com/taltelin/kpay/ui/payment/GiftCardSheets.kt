package com.taltelin.kpay.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.BottomSheetModalGiftcardUseBinding
import com.taltelin.kpay.databinding.BottomSheetModalPaymentBinding
import com.taltelin.kpay.databinding.BottomSheetModalPopupGiftcardSelectionBinding
import com.taltelin.kpay.databinding.GiftSelectionItemBinding
import com.taltelin.kpay.databinding.GiftcardListItemBinding
import com.taltelin.kpay.databinding.GiftcardUseListItemBinding
import com.taltelin.kpay.model.GiftCard
import com.taltelin.kpay.model.GiftCardOut
import com.taltelin.kpay.model.GiftCardUseOut

/**
 * The gift-card sheets of the payment screens, each following the view model's gift cards while
 * it is open: the payment sheet (the cards to pay with, the chosen one and whether its balance falls
 * short), the selection popup (choose a card, then confirm) and the use sheet (the cards and their
 * balances, after a payment).
 */
object GiftCardSheets {

    /** Shows the payment sheet over [fragment]'s screen once there are gift cards, until its view goes. */
    fun paymentOn(fragment: Fragment, vm: PaymentViewModel) {
        val owner = fragment.viewLifecycleOwner
        var sheet: BottomSheetDialog? = null
        vm.giftCards.observe(owner) { cards ->
            if (sheet == null && cards.isNotEmpty()) sheet = payment(fragment.requireContext(), vm).apply { show() }
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                sheet?.dismiss()
            }
        })
    }

    fun payment(context: Context, vm: PaymentViewModel): BottomSheetDialog {
        val binding = BottomSheetModalPaymentBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }
        binding.cardRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.tvSelectedGiftTitle.setOnClickListener { selection(context, vm).show() }
        vm.giftCards.observe(dialog) { cards ->
            binding.cardRecyclerView.adapter = ListAdapter(cards, GiftcardListItemBinding::inflate) { row, card ->
                row.item = card
                row.vm = vm
                row.tvGiftCardPrice.text = card.holdBlnc
                row.ivCheckbox.setImageResource(
                    if (card == vm.selectedGiftCard.value) R.drawable.giftcard_checkbox else R.drawable.giftcard_uncheckbox)
                row.rootView.setOnClickListener { vm.selectGiftCard(card) }
            }
        }
        vm.selectedGiftCard.observe(dialog) { card ->
            binding.tvSelectedGiftTitle.text = card?.gftcNm ?: context.getString(R.string.giftCardChoice)
            binding.cardRecyclerView.adapter?.notifyDataSetChanged()
        }
        vm.balanceShort.observe(dialog) { short ->
            binding.llShortageAmountAutoCharged.visibility = if (short) ViewGroup.VISIBLE else ViewGroup.GONE
        }
        return dialog
    }

    fun selection(context: Context, vm: PaymentViewModel): BottomSheetDialog {
        val binding = BottomSheetModalPopupGiftcardSelectionBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }
        val cards = vm.giftCards.value.orEmpty()
        var chosen = vm.selectedGiftCard.value
        binding.rvBodyList.layoutManager = LinearLayoutManager(context)
        binding.rvBodyList.adapter = ListAdapter(cards, GiftSelectionItemBinding::inflate) { row, card ->
            row.item = GiftCardOut(card.gftcNm)
            row.ibCheck.setImageResource(if (card == chosen) R.drawable.giftcard_checkbox else R.drawable.giftcard_uncheckbox)
            row.rootView.setOnClickListener {
                chosen = card
                binding.rvBodyList.adapter?.notifyDataSetChanged()
            }
        }
        binding.btnSend.setOnClickListener {
            vm.selectGiftCard(chosen)
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.ibClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    fun use(context: Context, vm: PaymentViewModel): BottomSheetDialog {
        val binding = BottomSheetModalGiftcardUseBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        vm.giftCards.observe(dialog) { cards ->
            binding.recyclerView.adapter = ListAdapter(cards, GiftcardUseListItemBinding::inflate) { row, card ->
                row.item = GiftCardUseOut(card.gftcNm, card.holdBlnc)
            }
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /** A list of [items], each shown by a row binding. */
    private class ListAdapter<T, B : ViewDataBinding>(
        private val items: List<T>,
        private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
        private val show: (B, T) -> Unit,
    ) : RecyclerView.Adapter<ListAdapter.Holder<B>>() {

        class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder<B>, position: Int) {
            show(holder.binding, items[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }
}
