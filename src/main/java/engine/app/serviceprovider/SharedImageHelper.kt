/*
 * Implements many listener, callback and transform interfaces on one class, whose variant field
 * picks the behaviour of apply. With variant 15, apply returns param's zzc() result. Otherwise it
 * reads an image from a ContextHolder, builds a rotated bitmap from YUV_420_888 or JPEG data, and
 * closes what it opened. Most other overrides are empty or return fixed defaults (UNKNOWN states,
 * -1 timestamp, null capture result). The companion holds a lazily made variant-0 instance, builds
 * navigation back stack entries with fresh ids, and opens GET connections.
 */
package engine.app.serviceprovider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.hardware.camera2.CaptureResult
import android.media.ImageReader
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.camera.core.F_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.Q_2
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.internal.utils.a_2
import androidx.lifecycle.Lifecycle
import app.callbacks.ContextHolder
import cache.disk.CacheCallback
import cache.disk.ImageReaderHolder
import cache.disk.LifecycleListener
import cache.disk.ListenerLifecycle
import camera.CaptureResultInfo
import camera.CaptureTags
import com.bumptech.glide.load.resource.bitmap.E_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe
import engine.app.listener.OnBannerAdsIdLoaded
import hooks.EngineHook
import host.HostReference
import media.MediaCallback
import network.HttpConnectionHolder
import scheduling.SchedulerCallback
import text.SpannableText
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Only 15 is tested in apply. getInstance uses 0 and the secondary constructor uses 2.
 */
open class SharedImageHelper(@JvmField val variant: Int) : ListenerLifecycle, CacheCallback, OnBannerAdsIdLoaded,
    SchedulerCallback, androidx.customview.widget.c_2, MediaCallback, o_2,
    E_2, Transformer<Any?, Any?>, EngineHook, CaptureResultInfo {

    /**
     * Ignores both arguments.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(hostReference: HostReference?, fragmentPart: androidx.fragment.app.a0_2?) : this(2)

    companion object {
        @JvmField
        var instance: SharedImageHelper? = null

        // Each call draws a new random UUID as the entry id, so two entries built from the same
        // destination and arguments still get different ids.
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: androidx.navigation.y_2,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: androidx.navigation.s_2?
        ): androidx.navigation.m_2 {
            val id = UUID.randomUUID().toString()
            return androidx.navigation.m_2(
                context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(strURL: String): HttpConnectionHolder {
            // The cast needs an http or https URL; other schemes give a connection of another type
            // and a ClassCastException. A malformed URL or a failed connect() throws IOException
            // to the caller, which takes the open connection inside the holder.
            val urlConnection = URL(strURL).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            return HttpConnectionHolder(urlConnection)
        }

        // The lock is taken only while instance is null. The second check inside it keeps a thread
        // that waited on the lock from replacing an instance made meanwhile.
        @JvmStatic
        fun getInstance(): SharedImageHelper? {
            if (null == instance) {
                synchronized(SharedImageHelper::class.java) {
                    if (null == instance) {
                        instance = SharedImageHelper(0)
                    }
                }
            }
            return instance

        }
    }


    override val captureTags: CaptureTags
        get() = CaptureTags.EMPTY

    override val timestamp: Long
        get() = -1L

    /**
     * Calls onStart at once and keeps no reference, so removeListener has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun e(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
    }

    override val awbState: CameraCaptureMetaData.AwbState
        get() = CameraCaptureMetaData.AwbState.UNKNOWN

    override val flashState: CameraCaptureMetaData.FlashState
        get() = CameraCaptureMetaData.FlashState.UNKNOWN

    override fun removeListener(listener: LifecycleListener) {

    }

    override fun i() {

    }

    override val aeState: CameraCaptureMetaData.AeState
        get() = CameraCaptureMetaData.AeState.UNKNOWN

    /**
     * source must be a ParcelFileDescriptor, or the cast throws. Its descriptor is not closed
     * here.
     */
    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any) {
        val `is` = source as ParcelFileDescriptor
        extractor.setDataSource(`is`.fileDescriptor)
    }

    override val captureResult: CaptureResult?
        get() = null

    override val afState: CameraCaptureMetaData.AfState
        get() = CameraCaptureMetaData.AfState.UNKNOWN

    override fun apply(param: Any?): Any? {
        if (variant == 15) {
            return (param as zzhe).zzc()
        }

        // Declared outside the try so that the finally block can close it.
        var image: Q_2? = null
        var img: Any? = null

        val imageProxy = param as ContextHolder

        try {
            val format: Int = imageProxy.format
            val plane: Any = imageProxy.image
            val rotationDegrees: Int = imageProxy.rotationDegrees
            when (format) {
                ImageFormat.YUV_420_888 -> {
                    plane as F_2
                    // Any quarter-turn swaps the reader's size. At 90 degrees a 640x480 plane gets
                    // a 480x640 reader, and at 180 it stays 640x480.
                    val swappedAxis = rotationDegrees % 180 != 0
                    image = Q_2(
                        ImageReaderHolder(
                            ImageReader.newInstance(
                                if (swappedAxis) plane.getHeight() else plane.getWidth(),
                                if (swappedAxis) plane.getWidth() else plane.getHeight(),
                                PixelFormat.RGBA_8888,
                                2
                            )
                        )
                    )
                    // The buffer holds 4 bytes per plane pixel, for example 640*480*4 = 1,228,800
                    // bytes. The plane is closed right after, and a null result raises
                    // ImageCaptureException.
                    val bitmap = ImageProcessingUtil.c(
                        plane,
                        image,
                        ByteBuffer.allocateDirect(plane.getWidth() * plane.getHeight() * 4),
                        rotationDegrees
                    )
                    plane.close()
                    if (bitmap == null) {
                        throw ImageCaptureException(
                            "Can't covert YUV to RGB",
                            null
                        )
                    }

                    img = a_2.a(bitmap)
                    bitmap.close()
                }

                ImageFormat.JPEG -> {
                    plane as F_2
                    val bitmap = a_2.a(plane)
                    plane.close()
                    // The new bitmap is drawn through this matrix with filtering, so at 90 degrees
                    // a 640x480 source gives a 480x640 result.
                    val matrix = Matrix().apply {
                        // Apply image capture rotation degrees to the post view image
                        postRotate(rotationDegrees.toFloat())
                    }

                    // A new post view bitmap will be created to apply the rotation.
                    img = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
                    )
                }

                else -> throw IllegalArgumentException("Invalid postview image format : " + imageProxy.format)
            }
        } catch (e: UnsupportedOperationException) {
            // Only UnsupportedOperationException is wrapped here. Any format other than
            // YUV_420_888 is named JPEG in the message, and the IllegalArgumentException for other
            // formats passes through.
            val format: String =
                if (imageProxy.format == ImageFormat.YUV_420_888) "YUV" else "JPEG"
            throw ImageCaptureException(
                "Can't convert $format to bitmap", e
            )
        } finally {
            // Runs on success and on failure. image is still null on the JPEG path, or when the
            // failure comes before the reader is made.
            image?.close()
        }


        return img
    }

    /**
     * A null text gives false.
     */
    fun isSpannable(text: CharSequence?): Boolean {
        return text is SpannableText
    }

    /**
     * target must be a MutableList, or the cast throws.
     */
    override fun n(target: Any) {
        (target as MutableList<*>).clear()
    }

    override fun t() {
    }

    /**
     * Works like k: it needs a ParcelFileDescriptor and does not close it.
     */
    override fun v(result: MediaMetadataRetriever, source: Any) {
        val `is` = source as ParcelFileDescriptor
        result.setDataSource(`is`.fileDescriptor)
    }

    override fun loadandshowBannerAds() {

    }

    override fun onBannerFailToLoad() {

    }
}
