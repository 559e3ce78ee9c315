/*
 * Decodes the image at path and saves it to the gallery under the same file name, using
 * saveImageToMediaStore on API 29 and later and saveImageToPictures before that.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import java.io.File

class SaveImageToGalleryJob(
    private val path: String,
    private val imageUtils: ImageUtils,
    private val context: Context
) {

    /**
     * Returns false when decoding yields null or when either save call throws; the exception is
     * logged, not rethrown.
     */
    suspend operator fun invoke() :Boolean{

        val fileName = File(path).name
        var success = false
        try {
            val originalBitmap = BitmapFactory.decodeFile(path)
            if (originalBitmap == null) {
                Log.e("SaveImage", "Failed to decode bitmap from image path.")
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageUtils.saveImageToMediaStore(context, originalBitmap, fileName)
            } else {
                ImageUtils.saveImageToPictures(context, originalBitmap, fileName)
            }
            success = true
        } catch (e: Exception) {
            Log.e("SaveImage", "Error saving image to gallery: ${e.message}", e)
        }
        return success
    }
}
