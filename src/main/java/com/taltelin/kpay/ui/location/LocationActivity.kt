package com.taltelin.kpay.ui.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityLocationBinding
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryFragment
import com.taltelin.kpay.ui.location.fragment.LocationFragment
import com.taltelin.kpay.ui.location.fragment.LocationTermsSheet

/**
 * The franchise screens: the map of franchises near the user, and the search with the favourites.
 * On the way in it asks for the location-based service terms and a fix of the user's place.
 */
class LocationActivity : BaseActivity(), LocationListener {

    private val viewModel: LocationViewModel by lazyViewModel(LocationViewModel::class.java)

    private lateinit var binding: ActivityLocationBinding

    private val locationManager by lazy { getSystemService(LOCATION_SERVICE) as LocationManager }

    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) findLocation() else viewModel.onLocationUnavailable()
    }

    private val backToMap = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.screen.value = LocationViewModel.Screen.MAP
        }
    }

    override fun injectMembers(component: Any) =
        (component as LocationActivity_GeneratedInjector).injectLocationActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, backToMap)
        viewModel.screen.observe(this) { show(it) }
        viewModel.message.observe(this) { text ->
            if (text != null) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
                viewModel.message.value = null
            }
        }
        viewModel.termsRequired.observe(this) { required ->
            if (required && supportFragmentManager.findFragmentByTag(TERMS) == null) {
                LocationTermsSheet().show(supportFragmentManager, TERMS)
            }
        }
        if (savedInstanceState == null) {
            viewModel.checkLocationAgreement()
            viewModel.loadConditions()
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                findLocation()
            } else {
                permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    private fun show(screen: LocationViewModel.Screen) {
        backToMap.isEnabled = screen == LocationViewModel.Screen.INQUIRY
        val current = supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain)
        val fragment = if (screen == LocationViewModel.Screen.INQUIRY) FranchiseInquiryFragment() else LocationFragment()
        if (current?.javaClass != fragment.javaClass) {
            supportFragmentManager.beginTransaction().replace(R.id.navHostFragmentActivityMain, fragment).commit()
        }
    }

    /** Asks the first enabled provider for a fix; while it comes the search notice shows. */
    @SuppressLint("MissingPermission")
    private fun findLocation() {
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            viewModel.onLocationUnavailable()
            return
        }
        binding.llGpsSearching.visibility = View.VISIBLE
        locationManager.requestLocationUpdates(provider, 0L, 0f, this, mainLooper)
    }

    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this)
        binding.llGpsSearching.visibility = View.GONE
        viewModel.onLocation(location.latitude, location.longitude)
    }

    override fun onDestroy() {
        locationManager.removeUpdates(this)
        super.onDestroy()
    }

    companion object {
        private const val TERMS = "locationTerms"
    }
}
