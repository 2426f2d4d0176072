/*
 * Binds a list of Franchise records into RecyclerView rows, each inflated from
 * FranchiseListBinding, while ListAdapter diffs submitted lists with FranchiseStoreComparator.
 * onCreateViewHolder creates a MainViewHolder, and onBindViewHolder passes the item at a position
 * to its bind method. bind sets the badge and label visibilities, the address, phone and favorite
 * star, a row of payment-method labels built in code, and a nested horizontal list of gift card
 * names. Taps on the warning icon, star and row root go to three lateinit listeners, so each
 * setter must run before its target can be tapped. The LocationViewModel supplies the GPS state
 * used for the address text.
 */
package com.taltelin.kpay.ui.inquiry

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.FranchiseListBinding
import com.taltelin.kpay.model.Area
import com.taltelin.kpay.model.FavoriteFranchiseListRequest
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.ui.location.LocationViewModel
import com.taltelin.kpay.ui.location.adapter.InnerGiftCardAdapter
import com.taltelin.kpay.util.CenteredMarginImageSpan
import com.taltelin.kpay.util.CommonUtil
import com.taltelin.kpay.util.CustomTypefaceSpan
import com.taltelin.kpay.util.LocationFranchiseUtil

/**
 * The viewModel is read on every bind, not cached, so a GPS state change shows only after rows
 * rebind.
 */
class FranchiseInquiryAdapter(
    val viewModel: LocationViewModel,
) : ListAdapter<Franchise, RecyclerView.ViewHolder>(FranchiseStoreComparator()) {
    /**
     * Wraps one row's binding; bind writes the item's data into it each time the row is bound or
     * recycled.
     */
    inner class MainViewHolder(val binding: FranchiseListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The position argument is captured by the click lambdas as it was at bind time and passed
         * unchanged to the listeners.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(context: Context, item: Franchise, position: Int) {
            // 신규 가맹점 요소
            item.newFrcsYn.takeIf { !it.isNullOrEmpty() }?.let { newFrcsYn ->
                if (newFrcsYn == Area.ec("")) {
                    // If the drawable cannot be loaded, the elvis branch below shows the plain
                    // label text without the icon.
                    val drawable =
                        AppCompatResources.getDrawable(context, R.drawable.iv_rectangle_resize)

                    drawable?.apply {
                        // ImageSpan draws a drawable inside its bounds, so without setBounds the
                        // icon would have zero size and not appear.
                        setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        // The two 4dp values are converted to pixels for the current screen
                        // density before being passed to the span.
                        val imageSpan = CenteredMarginImageSpan(
                            drawable,
                            CommonUtil.getDpToPixel(4, context),
                            CommonUtil.getDpToPixel(4, context),
                        )
                        val spannableString = SpannableStringBuilder().apply {
                            // The image span replaces the last character appended here, so the
                            // returned string must be non-empty; otherwise length - 1 is -1 and
                            // setSpan throws.
                            append(FavoriteFranchiseListRequest.decryptXorString(""))
                            setSpan(imageSpan, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Marks where the label text starts, so the color and font spans cover
                            // only the label and not the icon. With a one-character icon string
                            // and a three-character label, they cover 1 to 4.
                            val startNewFranchise = length
                            append(context.getString(R.string.new_franchise))
                            // Color.parseColor throws IllegalArgumentException if the Area.ec
                            // result is not a parseable color string.
                            setSpan(
                                ForegroundColorSpan(Color.parseColor(Area.ec(""))),
                                startNewFranchise,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            val typeface =
                                ResourcesCompat.getFont(context, R.font.pretendard_semi_bold)
                            // getFont may return null, in which case Typeface.create uses the
                            // default family with the BOLD style.
                            val semiBoldTypeface = Typeface.create(typeface, Typeface.BOLD)

                            setSpan(
                                CustomTypefaceSpan(semiBoldTypeface),
                                startNewFranchise,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                        binding.tvNewFranchise.text = spannableString
                    } ?: binding.tvNewFranchise.run {
                        text = context.getString(R.string.new_franchise)
                    }
                    binding.tvNewFranchise.visibility = View.VISIBLE
                } else {
                    binding.tvNewFranchise.visibility = View.GONE
                }
            } ?: run {
                binding.tvNewFranchise.visibility = View.GONE
            }

            // 캐시백 이벤트
            val promotCsbkYn = item.promotCsbkYn
            val promotDiscYn = item.promotDiscYn
            val cupnRegYn = item.cupnRegYn

            // The shared badge container is visible when any one of the three flags matches; it is
            // hidden only when none do.
            if (!promotCsbkYn.isNullOrEmpty() && promotCsbkYn == FavoriteFranchiseListRequest.decryptXorString("")) {
                binding.llBadge.visibility = View.VISIBLE
            } else if (!promotDiscYn.isNullOrEmpty() && promotDiscYn == Area.ec("")) {
                binding.llBadge.visibility = View.VISIBLE
            } else if (!cupnRegYn.isNullOrEmpty() && cupnRegYn == FavoriteFranchiseListRequest.decryptXorString("")) {
                binding.llBadge.visibility = View.VISIBLE
            } else {
                binding.llBadge.visibility = View.GONE
            }

            // Each badge below is shown or hidden on its own flag, independent of the container
            // check above.
            if (!promotCsbkYn.isNullOrEmpty() && promotCsbkYn == Area.ec("")) {
                binding.tvCashBack.visibility = View.VISIBLE
            } else {
                binding.tvCashBack.visibility = View.GONE
            }

            // 얼리할인
            if (!promotDiscYn.isNullOrEmpty() && promotDiscYn == FavoriteFranchiseListRequest.decryptXorString("")) {
                binding.tvEarlyDiscount.visibility = View.VISIBLE
            } else {
                binding.tvEarlyDiscount.visibility = View.GONE
            }

            // 사장님혜택
            if (!cupnRegYn.isNullOrEmpty() && cupnRegYn == Area.ec("")) {
                binding.tvBossBenefits.visibility = View.VISIBLE
            } else {
                binding.tvBossBenefits.visibility = View.GONE
            }

            // These three labels are only set to VISIBLE here; a null or empty name leaves the
            // view's current visibility unchanged.
            item.frcsClsfNm?.let {
                if (it.isNotEmpty()) {
                    binding.tvFrcsClsfNm.visibility = View.VISIBLE
                }
            }

            item.frcsTpbizNm?.let {
                if (it.isNotEmpty()) {
                    binding.tvFrcsTpbizNm.visibility = View.VISIBLE
                }
            }

            item.mrktNm?.let {
                if (it.isNotEmpty()) {
                    binding.tvMrktNm.visibility = View.VISIBLE
                }
            }

            // The address text depends on whether GPS is active, so the same item can render
            // differently in the two states.
            val getActiveGPS = viewModel.isActiveGPS()
            binding.tvFrcsAddr.text = LocationFranchiseUtil.getSpanableText(context, item, getActiveGPS)

            // A null or empty number is replaced by a "no registered phone" string instead of
            // being formatted.
            val frcsTelno = if (!item.frcsTelno.isNullOrEmpty()) {
                CommonUtil.formatPhoneNumber(item.frcsTelno)
            } else {
                context.getString(R.string.registered_phone_no_is_not_existed)
            }
            binding.tvPhone.text = frcsTelno

            // True whenever itrstFrcsYn differs from the returned value, null included, and this
            // selects the unselected star; the Triple is unpacked into drawable, description and
            // message.
            val isKpayNGender = item.itrstFrcsYn != FavoriteFranchiseListRequest.decryptXorString("")
            val (ivDrawable, descriptionId, completeMsg) = if (isKpayNGender) {
                Triple(
                    R.drawable.icon_star,
                    context.getString(R.string.favorite_franchise_unselected),
                    FavoriteFranchiseListRequest.decryptXorString(""),
                )
            } else {
                Triple(
                    R.drawable.icon_selected_star,
                    context.getString(R.string.favorite_franchise_selected),
                    Area.ec(""),
                )
            }
            binding.ivFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    ivDrawable,
                ),
            )
            // frcsNm.toString() yields "null" for a null name; the spoken text is name, then
            // message, then the selected or unselected description.
            binding.ivFavorite.contentDescription = item.frcsNm.toString() + completeMsg + descriptionId

            // <--- 결제수단 START --->
            val paymentMethods = mutableListOf<String>()

            // Labels are added in the fixed order QR, barcode, card, remote; each == check is
            // false for a null flag.
            if (item.qrStlmPsbltyYn == Area.ec("")) {
                paymentMethods.add(context.getString(R.string.qrPayment))
            }
            if (item.barcodeStlmPsbltyYn == FavoriteFranchiseListRequest.decryptXorString("")) {
                paymentMethods.add(context.getString(R.string.barcodePayment))
            }
            if (item.cardStlmPsbltyYn == Area.ec("")) {
                paymentMethods.add(context.getString(R.string.cardPayment))
            }
            if (item.rmotStlmPvsnYn == FavoriteFranchiseListRequest.decryptXorString("")) {
                paymentMethods.add(context.getString(R.string.remotePayment))
            }

            // The warning icon needs both a non-empty crcoNm and at least one payment method.
            binding.ivWarning.visibility =
                if (item.crcoNm.isNullOrEmpty() || paymentMethods.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // 결제수단
            binding.llPaymentMethods.apply {
                removeAllViews() // 기존 추가된 TextView 제거
                val paymentText = paymentMethods.toList()
                if (paymentText.isNotEmpty()) {
                    binding.clTvThird.visibility = View.VISIBLE
                    // With three methods, the first two get the separator drawable on their right
                    // plus 8dp padding, and the last gets none.
                    paymentText.forEachIndexed { index, text ->
                        val textView = AppCompatTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                            setText(text)
                            gravity = Gravity.CENTER_VERTICAL
                            setTextColor(ContextCompat.getColor(context, R.color.color_3C3E44))
                            // The size is in dip units, not sp, so it does not follow the system
                            // font scale.
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = ResourcesCompat.getFont(context, R.font.pretendard_regular)

                            // 두 요소 사이에만 Drawable로 | 구분자 추가
                            if (index < paymentText.lastIndex) {
                                val drawable = AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.franchise_payment_method_seperator,
                                )
                                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                // setCompoundDrawables draws at the bounds set just above, unlike
                                // the variant that applies intrinsic bounds itself.
                                setCompoundDrawables(null, null, drawable, null)
                                compoundDrawablePadding = CommonUtil.getDpToPixel(8, context)
                                setPadding(
                                    0,
                                    0,
                                    CommonUtil.getDpToPixel(8, context),
                                    0,
                                )
                            }
                        }
                        addView(textView)
                    }
                } else {
                    binding.clTvThird.visibility = View.GONE
                }
            }
            // <--- 결제수단 END --->

            // <--- RecyclerView START --->
            val frcsBnfitNmList = item.gftcNm?.let {
                binding.clRecyClerView.visibility = View.VISIBLE
                // If gftcNm splits into two parts and polexpNm into one, the list has three
                // entries with the gift names first; polexpNm is split without a null check.
                it.split(Area.ec("")) + item.polexpNm.split(FavoriteFranchiseListRequest.decryptXorString(""))
            }

            if (frcsBnfitNmList != null) {
                // A new inner adapter is made on each bind and stored in the adapter-level
                // property, so that property holds the last bound row's adapter. setHasStableIds
                // must run before the adapter is attached, or RecyclerView throws.
                innerGiftCardAdapter = InnerGiftCardAdapter(frcsBnfitNmList).apply {
                    setHasStableIds(true)
                }
                innerGiftCardRecyclerView = binding.recyclerView.apply {
                    adapter = innerGiftCardAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
                innerGiftCardAdapter.notifyDataSetChanged()
            } else {
                binding.clRecyClerView.visibility = View.GONE
            }
            // <--- RecyclerView END --->

            binding.item = item
            // Applies the layout's binding expressions now rather than on the next frame, so a
            // recycled row does not show the previous item's values.
            binding.executePendingBindings()
            binding.ivWarning.apply {
                // After the listener runs, notifyDataSetChanged rebinds every row, which refreshes
                // any state the listener changed.
                setOnClickListener {
                    itemClickListener.onClick(it, item, position)
                    notifyDataSetChanged()
                }
            }

            binding.ivFavorite.setOnClickListener {
                itemFavoriteClickListener.onClick(it, item, position)
                notifyDataSetChanged()
            }

            // Unlike the warning and favorite taps, a root tap does not trigger a rebind.
            binding.rootView.setOnClickListener {
                itemRootViewClickListener.onClick(it, item, position)
            }
        }
    }

    /**
     * The id is the hash of the position's decimal string, so it follows the position rather than
     * the item. For example, position 12 gives "12".hashCode() = 49 × 31 + 50 = 1569.
     */
    override fun getItemId(position: Int): Long {
        return position.toString().hashCode().toLong()
    }

    /**
     * Only MainViewHolder is handled; any other holder type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position)
        when (holder) {
            is MainViewHolder -> {
                holder.bind(context, item, position)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            FranchiseListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MainViewHolder(binding)
    }

    /**
     * The three interfaces share one signature but give each tap target its own listener type and
     * setter.
     */
    interface ItemClickListener {
        fun onClick(view: View, data: Franchise, position: Int)
    }

    interface ItemFavoriteClickListener {
        fun onClick(view: View, data: Franchise, position: Int)
    }

    interface ItemRootViewClickListener {
        fun onClick(view: View, data: Franchise, position: Int)
    }

    /**
     * Each setter fills a lateinit field. Tapping a target whose setter was never called throws
     * UninitializedPropertyAccessException.
     */
    fun setWarningClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setFavoriteClickListener(itemFavoriteClickListener: ItemFavoriteClickListener) {
        this.itemFavoriteClickListener = itemFavoriteClickListener
    }

    fun setRootViewClickListener(itemRootViewClickListener: ItemRootViewClickListener) {
        this.itemRootViewClickListener = itemRootViewClickListener
    }

    /**
     * Read only inside click lambdas, so they need to be set only before the first tap, not before
     * binding.
     */
    private lateinit var itemClickListener: ItemClickListener
    private lateinit var itemFavoriteClickListener: ItemFavoriteClickListener
    private lateinit var itemRootViewClickListener: ItemRootViewClickListener
    /**
     * Reading this or innerGiftCardRecyclerView before any row with a non-null gftcNm has been
     * bound throws.
     */
    lateinit var innerGiftCardAdapter: InnerGiftCardAdapter
    lateinit var innerGiftCardRecyclerView: RecyclerView
    private var mRecyclerView: RecyclerView? = null

    /**
     * Stores the RecyclerView this adapter is attached to.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }
}
