/*
 * Runs a compass screen on top of a CompassViewModel shared with the rest of the activity,
 * observing its azimuth, latitude and longitude LiveData through three CompassUpdateCallback
 * instances told apart by an index. In onResume the view model itself is registered as the sensor
 * listener and location listener, and onPause removes both, so it gets readings only while the
 * fragment is resumed. Location permission is requested when the view is created if neither fine
 * nor coarse access is held. onResume checks the permission again because the request's answer
 * comes back asynchronously.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCompassBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.CompassViewModel
import helpers.AlarmViewHelper
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents

class CompassFragment : BaseFragment<FragmentCompassBinding>(FragmentCompassBinding::inflate) {

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause, so those callbacks can
     * read it safely.
     */
    private lateinit var viewModel: CompassViewModel
    /**
     * Holds the last heading passed to updateUI; starts at 0 degrees.
     */
    var azimuth = 0f
    @JvmField var isAnimating = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets the same view model and
        // it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[CompassViewModel::class.java]
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The index 0 here, 1 for latitude and 2 for longitude is how
        // CompassUpdateCallback tells the three sources apart.
        viewModel.azimuth.observe(viewLifecycleOwner, Observer(CompassUpdateCallback(this, 0)))

        // A request is made only when both permissions are missing; holding either one is enough
        // to skip it.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            logGAEvents(this, "COMPASS_ENABLE_LOCATION_PERMISSION")
            // The result goes to the activity under request code 1001. This fragment does not wait
            // for it, so the first onResume may still find permission missing.
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 1001
            )
        }

        viewModel.latitude.observe(viewLifecycleOwner, Observer(CompassUpdateCallback(this, 1)))

        viewModel.longitude.observe(viewLifecycleOwner, Observer(CompassUpdateCallback(this, 2)))


        binding.bannerContainer.callBannerRectangle(EngineAnalyticsConstant.COMPASS_PAGE)
    }

    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // unregisterListener with only a listener detaches it from every sensor it was registered
        // for, covering both the rotation-vector path and the accelerometer-plus-magnetometer
        // path.
        viewModel.sensorManager.unregisterListener(viewModel)
        viewModel.locationManager.removeUpdates(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Register the rotation vector sensor, or accelerometer and magnetometer when it is missing
        viewModel.sensorManager.also { sensorManager ->
            viewModel.rotationVector?.let { sensor ->
                sensorManager.registerListener(
                    viewModel,
                    sensor,
                    SensorManager.SENSOR_DELAY_GAME
                )
                // locked records which path was taken: true for the rotation vector, false for the
                // accelerometer and magnetometer pair.
                viewModel.locked = true
                Log.d(viewModel.tag, "Using rotation vector sensor")
            } ?: run {
                // Fallback to accelerometer and magnetometer
                sensorManager.registerListener(
                    viewModel,
                    viewModel.accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                sensorManager.registerListener(
                    viewModel,
                    viewModel.magnetometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                viewModel.locked = false
                Log.d(viewModel.tag, "Using accelerometer and magnetometer sensors")
            }
        }

        // Register LocationListener
        viewModel.locationManager.also { locationManager ->

            try {
                // The permission check uses the application context held by the view model, not
                // the fragment's context.
                val context = viewModel.getApplication<Application>().applicationContext

                val fineLocationPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

                val coarseLocationPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )

                // Uses the same both-denied rule as onViewCreated. When it is denied, no updates
                // are requested and no last-known fix is delivered; only a warning is logged.
                if (fineLocationPermission != PackageManager.PERMISSION_GRANTED &&
                    coarseLocationPermission != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.w(viewModel.tag, "Location permission not granted")
                } else {
                    // GPS is preferred. The network provider is registered only when GPS is
                    // disabled, so at most one provider feeds the view model.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                        viewModel.locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            viewModel.locationUpdateInterval,
                            viewModel.minDistance,
                            viewModel
                        )
                        Log.d(viewModel.tag, "Location updates started with GPS")
                    } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                        viewModel.locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            viewModel.locationUpdateInterval,
                            viewModel.minDistance,
                            viewModel
                        )
                        Log.d(viewModel.tag, "Location updates started with Network provider")
                    } else {
                        Log.w(viewModel.tag, "No location provider available")
                    }
                    // Runs even when neither provider is enabled. A cached GPS fix wins over a
                    // network one. It is passed straight to onLocationChanged so latitude and
                    // longitude can show before the first live update.
                    val lastKnownLocation =
                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    lastKnownLocation?.let {
                        viewModel.onLocationChanged(it)
                    }
                }
            } catch (e: Exception) {
                // Any failure here, such as a SecurityException from the location calls, is only
                // logged. The sensor registrations made above stay active.
                Log.e(viewModel.tag, "Error starting location updates", e)
            }
        }
    }

    /**
     * Only stores the heading in the azimuth field; no view is touched here.
     */
    private fun updateUI(azimuth: Float) {
        this.azimuth = azimuth
    }

}
