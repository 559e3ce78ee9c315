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
 * Turns a hosting-fragment lookup into torch state changes; FlashlightFragment registers this with
 * type 1.
 */
class FlashlightFragment : BaseFragment<FragmentFlashlightBinding>(FragmentFlashlightBinding::inflate) {
    private val clickListener = FragmentClickListener(this, 2)


    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).p()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            binding.powerImage.setOnClickListener(clickListener)

        val currentState = flashLightPreferences.isFlashOn()
        // isFlashOn() can be null; only an explicit true turns the switch on.
        binding.torchSwitch.isChecked = currentState == true

        binding.torchSwitch.setOnCheckedChangeListener(SwitchCheckedListener(2,binding, this))
        binding.titleText.setOnClickListener(clickListener)
        binding.statusText.setOnClickListener(clickListener)
        binding.hintText.setOnClickListener(clickListener)
        binding.torchLayout.setOnClickListener(clickListener)

        lifecycleScope.launch {
            // whenResumed runs this block once, after the first resume, so the callback is
            // registered a single time.
            whenResumed {
                // Keeps the switch and preferences in sync with the torch state
                val callback = TorchStateCallback(this@FlashlightFragment, 1)
                val cameraManager = context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // With a null handler, callbacks arrive on the calling thread's looper, here the
                // main thread, so views can be touched.
                cameraManager.registerTorchCallback(TorchCallbackWrapper(callback), null)
            }
        }


    }
}
