package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.slidingpanelayout.widget.a_2
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCustomCameraBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel
import helpers.AlarmViewHelper
import kotlinx.coroutines.launch

class CustomCameraFragment : BaseFragment<FragmentCustomCameraBinding>(FragmentCustomCameraBinding::inflate) {

    /**
     * Lazy and scoped to this fragment, so the view model is created on first use.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[ImageHistoryViewModel::class.java] }
    private val navArgs: CustomCameraFragmentArgs by navArgs()


    var cameraStarted = false
    var isBackCamera = true
    var cameraSelector =
        CameraSelector.DEFAULT_BACK_CAMERA
    var pendingCameraSelector =
        cameraSelector
    lateinit var galleryPicker: GalleryPicker
    private val clickListener = FragmentClickListener(this, 1)

    lateinit var imageCapture: ImageCapture

    /**
     * Each call refreshes the list and launches a new collector in the fragment's lifecycle scope.
     */
    fun loadGalleryImage() {
        viewModelLazy.value.refreshImagesList(getFragmentContext())
        lifecycleScope.launch {
            // Collector for the gallery image list
            viewModelLazy.value.imageList.collect(a_2(this@CustomCameraFragment, 2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        loadGalleryImage()
        binding.backButton.setOnClickListener(clickListener)
        binding.switchCameraButton.setOnClickListener(clickListener)
        binding.flashButton.setOnClickListener(clickListener)
        binding.captureButton.setOnClickListener(clickListener)
        binding.galleryPreview.setOnClickListener(clickListener)
        // The camera is started only through this permission callback.
        requestCameraPermission(FragmentResultCallback(this, 1))
    }

    fun startCamera() {
        getBinding().previewView.visibility = View.VISIBLE

        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(getFragmentContext())

        // The listener runs on the main executor because binding use cases and touching
        // previewView need the main thread. get() does not block here, since the future has
        // already completed when the listener runs.
        cameraProviderFuture.addListener({

            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(getBinding().previewView.surfaceProvider)
            }

            // This is the only assignment, so reading imageCapture before the camera is bound
            // throws for an uninitialised lateinit property.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            try {
                // Unbinding first lets a new cameraSelector replace the previous use cases instead
                // of clashing with them.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture
                )

                // This is set only after a successful bind. On failure it stays false and a toast
                // is shown.
                cameraStarted = true

            } catch (e: Exception) {

                AlarmViewHelper.showToast(requireContext(), "Camera Error: ${e.message}")
            }

        }, ContextCompat.getMainExecutor(getFragmentContext()))
    }

    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).p()
    }

}
