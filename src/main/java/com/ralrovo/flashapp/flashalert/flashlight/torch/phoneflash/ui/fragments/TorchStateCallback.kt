/*
 * Reacts to a reported torch on/off state and picks its behaviour by callbackType; since it is a
 * function of Boolean, it can be passed to TorchModeListener. Type 0 acts only on true: it logs an
 * event, opens the custom camera screen and then requests a full-screen ad. Any other type brings
 * the stored light state, the flash type, and the fragment's switch and icon into line with the
 * report. Binding access is guarded in case the view is gone.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import helpers.AlarmViewHelper

class TorchStateCallback(
    private val fragment: FlashlightFragment,
    private val callbackType: Int
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {

        when (callbackType) {
            0 -> {

                if (enabled) {
                    fragment.logGAEvents("FLASHLIGHT_CAMERA")
                    val navController = AlarmViewHelper.findNavController(fragment)
                    val bundle = Bundle()
                    // Same key that CustomCameraFragmentArgs.fromBundle reads.
                    bundle.putBoolean("isFromDrawer", false)

                    navController.navigate(
                        R.id.CustomCameraFragment,
                        bundle,
                        null
                    )

                    // Requested only after navigate has returned.
                    fragment.showFullAds(
                        EngineAnalyticsConstant.FLASH_TOOLS_PAGE,
                        EngineAnalyticsConstant.CMAERA_CLICK
                    )
                }
            }

            else -> {
                val preferenceManager = fragment.flashLightPreferences
                // Only three combinations act; every other one, including a null stored light
                // state, changes nothing.
                when {
                    // Example: stored on, type "Countinues", torch reported off: store off, also
                    // ask the torch to turn off, then uncheck the switch.
                    !enabled && preferenceManager.getFlashType() == "Countinues" &&
                            preferenceManager.getFlashToolsLightEnabled() == true -> {
                        preferenceManager.setFlashToolsLightEnabled(false)
                        fragment.flashlightUtils.setTorch(false)
                        try {
                            fragment.binding.torchSwitch.isChecked = false
                            fragment.binding.torchIcon.setImageResource(R.drawable.power_on)
                        } catch (e: IllegalStateException) {
                            Log.w("TorchCallback", "Trying to access binding after view destroyed")
                        }

                    }

                    // Here setTorch is not called; only the stored value and the switch and icon
                    // follow the reported on state.
                    enabled && preferenceManager.getFlashToolsLightEnabled() == false &&
                            preferenceManager.getFlashType() == "Countinues" -> {
                        preferenceManager.setFlashToolsLightEnabled(true)
                        try {
                            fragment.binding.torchSwitch.isChecked = true
                            fragment.binding.torchIcon.setImageResource(R.drawable.power_off)
                        } catch (e: IllegalStateException) {
                            Log.w("TorchCallback", "Trying to access binding after view destroyed")
                        }

                    }

                    enabled && preferenceManager.getFlashToolsLightEnabled() == false &&
                            preferenceManager.getFlashType() != "Countinues" -> {
                        // Writes the flash type through the raw preferences, so later reports meet
                        // the continuous-mode branches.
                        preferenceManager.prefs.edit().apply {
                            putString("flash_type_pref", "Countinues")
                            apply()
                        }
                        preferenceManager.setFlashToolsLightEnabled(true)
                        try {
                            fragment.binding.torchSwitch.isChecked = true
                            fragment.binding.torchIcon.setImageResource(R.drawable.power_off)
                        } catch (e: IllegalStateException) {
                            Log.w("TorchCallback", "Trying to access binding after view destroyed")
                        }

                    }
                }
            }
        }
    }
}
