/*
 * Runs a CameraX capture screen. When the view is created it shows a thumbnail of the first image
 * from ImageHistoryViewModel, routes five buttons through one shared FragmentClickListener and
 * asks for camera permission through FragmentResultCallback. startCamera binds a preview and an
 * ImageCapture use case to this fragment's lifecycle. The camera state (selector, pending
 * selector, bound camera, capture use case and torch, facing and started flags) is kept in public
 * vars that code outside the class can read and change.
 */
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
import androidx.camera.core.Camera
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bumptech.glide.Glide
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCustomCameraBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel
import helpers.AlarmViewHelper
import kotlinx.coroutines.launch

class CustomCameraFragment : BaseFragment<FragmentCustomCameraBinding>(FragmentCustomCameraBinding::inflate) {

    /**
     * Created on first access and scoped to this fragment. The factory casts the result of
     * FragmentLazyInitializer(this, 2) to ImageHistoryViewModel, so any other type throws
     * ClassCastException.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory { initializer { FragmentLazyInitializer(this@CustomCameraFragment, 2)() as ImageHistoryViewModel } })[ImageHistoryViewModel::class.java]
    }
    /**
     * Stored as the Lazy itself rather than used as a delegate, so callers read the arguments
     * through navArgs.value.
     */
    val navArgs = navArgs<CustomCameraFragmentArgs>()


    var cameraStarted = false
    var isTorchOn = false
    var isBackCamera = true
    var cameraSelector =
        CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Starts as the same selector as cameraSelector, the back camera.
     */
    var pendingCameraSelector =
        cameraSelector
    /**
     * Set only when bindToLifecycle succeeds; it stays null if the camera was never bound.
     */
    var camera: Camera? = null
    /**
     * One listener instance handles the back, switch, flash, capture and gallery buttons.
     */
    private val clickListener = FragmentClickListener(this, 1)

    var imageCapture: ImageCapture? = null

    /**
     * Each call refreshes the list and launches a new collector in the view's lifecycle scope.
     */
    fun loadGalleryImage() {
        viewModelLazy.value.refreshImagesList(fragmentContext)
        // The collector is tied to the view lifecycle, so it stops at onDestroyView. It loads the
        // first element's filepath with Glide; an empty list leaves the preview as it was.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collector for the gallery image list
            viewModelLazy.value.imageList.collect { images ->
                images.firstOrNull()?.let { Glide.with(this@CustomCameraFragment).load(it.filepath).into(binding.galleryPreview) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGalleryImage()
        binding.backButton.setOnClickListener(clickListener)
        binding.switchCameraButton.setOnClickListener(clickListener)
        binding.flashButton.setOnClickListener(clickListener)
        binding.captureButton.setOnClickListener(clickListener)
        binding.galleryPreview.setOnClickListener(clickListener)
        // The permission outcome is handled by FragmentResultCallback with index 1, not in this
        // method.
        requestCameraPermission(FragmentResultCallback(this, 1))
    }

    fun startCamera() {
        binding.previewView.visibility = View.VISIBLE

        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(fragmentContext)

        // The listener runs on the main executor because binding use cases and touching
        // previewView must happen on the main thread.
        cameraProviderFuture.addListener({

            // The future is already complete when the listener runs, so get() returns without
            // blocking.
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }

            // This is the only assignment, so imageCapture stays null until the camera is bound.
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            try {
                // Clears earlier bindings first, so calling startCamera again, for example with a
                // changed cameraSelector, replaces the session instead of adding more use cases.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture
                )

                // Set only on a successful bind; after a failure it keeps its previous value.
                cameraStarted = true

            } catch (e: Exception) {

                // Binding errors are shown to the user as a toast containing the exception message
                // instead of being rethrown.
                AlarmViewHelper.showToast(requireContext(), "Camera Error: ${e.message}")
            }

        }, ContextCompat.getMainExecutor(fragmentContext))
    }

    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).popBackStack()
    }

}
