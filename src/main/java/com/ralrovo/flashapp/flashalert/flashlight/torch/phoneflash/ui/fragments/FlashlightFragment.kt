package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentFlashlightBinding
import helpers.AlarmViewHelper
import kotlinx.coroutines.launch

/**
 * Flash tools: the torch switch, and the entries to the camera, screen flash, text LED and compass.
 */
class FlashlightFragment : BaseFragment<FragmentFlashlightBinding>(FragmentFlashlightBinding::inflate) {
    private val clickListener = FragmentClickListener(this, 2)
    private var torchListener: TorchModeListener? = null


    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            binding.powerImage.setOnClickListener(clickListener)

        val currentState = flashLightPreferences.getFlashToolsLightEnabled()
        // It can be null; only an explicit true turns the switch on.
        binding.torchSwitch.isChecked = currentState == true

        binding.torchSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2,binding, this))
        binding.btnTorch.setOnClickListener(clickListener)
        binding.btnFlashScreen.setOnClickListener(clickListener)
        binding.btnTextLed.setOnClickListener(clickListener)
        binding.btnCompass.setOnClickListener(clickListener)

        lifecycleScope.launch {
            // whenResumed runs this block once, after the first resume, so the callback is
            // registered a single time.
            whenResumed {
                // Keeps the switch and preferences in sync with the torch state
                val callback = TorchStateCallback(this@FlashlightFragment, 1)
                val cameraManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // With a null handler, callbacks arrive on the calling thread's looper, here the
                // main thread, so views can be touched.
                cameraManager.registerTorchCallback(TorchModeListener(callback).also { torchListener = it }, null)
            }
        }


    }

    override fun onDestroyView() {
        // A callback left registered would update the stored state ahead of this screen's next one.
        torchListener?.let { (fragmentContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager).unregisterTorchCallback(it) }
        torchListener = null
        super.onDestroyView()
    }
}
