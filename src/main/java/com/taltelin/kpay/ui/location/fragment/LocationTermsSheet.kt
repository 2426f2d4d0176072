package com.taltelin.kpay.ui.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltelin.kpay.R
import com.taltelin.kpay.databinding.BottomSheetModalLocationTermsBinding
import com.taltelin.kpay.ui.location.LocationViewModel

/** The location-based service terms: ticked and sent, the agreement goes to the backend. */
class LocationTermsSheet : BottomSheetDialogFragment() {

    private val viewModel: LocationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetModalLocationTermsBinding.inflate(inflater, container, false)
        fun tick(checked: Boolean) {
            binding.ivCheckbox.isSelected = checked
            binding.ivCheckbox.setImageResource(if (checked) R.drawable.check_icon else R.drawable.uncheck_icon)
            binding.btnSend.isEnabled = checked
        }
        tick(false)
        binding.ivCheckbox.setOnClickListener { tick(!binding.ivCheckbox.isSelected) }
        binding.tvCheckbox.setOnClickListener { tick(!binding.ivCheckbox.isSelected) }
        binding.btnSend.setOnClickListener { viewModel.agreeLocationTerms() }
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel.termsRequired.observe(viewLifecycleOwner) { if (!it) dismiss() }
        return binding.root
    }
}
