package app.work

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CustomCameraFragment
import java.io.File

/**
 * Result of a capture on [CustomCameraFragment]: either way the capture button works again; a
 * saved [file] reloads the gallery thumbnail.
 */
class ImageCaptureCallback(private val fragment: CustomCameraFragment, private val file: File) :
    ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        fragment.isBackCamera = true
        Log.d("ImageCapture", "Saved ${file.path}")
        fragment.loadGalleryImage()
    }

    override fun onError(exception: ImageCaptureException) {
        fragment.isBackCamera = true
        Log.e("ImageCapture", "Capture failed for ${file.path}", exception)
    }
}
