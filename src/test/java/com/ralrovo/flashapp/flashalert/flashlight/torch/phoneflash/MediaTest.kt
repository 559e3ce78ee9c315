/*
 * Exercises the compass, the camera capture flow, the capture history list and the image preview,
 * each reached from MainActivity by navigation or the drawer. Images are written by hand into the
 * app's external Pictures/history folder with chosen modification times, so list order and deletes
 * are predictable. Listing, deleting, saving and image loading run off the main thread. For that
 * reason settle sleeps in real time and idles the main looper over and over until the results are
 * posted back. screen reads the fragment the nav host is showing. Sensor events, locations and
 * content-resolver writes are injected through Robolectric shadows.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.work.ImageCaptureCallback
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.CustomDialogFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CompassFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CustomCameraFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.ImagePreviewFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.ImagesHistoryFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.CompassViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.math.sin

/** Compass, camera, capture history and image preview, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The folder the camera saves into and the history screen lists.
     */
    private val history = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "history")

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun tearDown() = resetAppSingletons()

    /** Lets the IO work (file listing, deletes, saves, Glide) finish and its results post back. */
    private fun settle() = repeat(30) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The outer primary fragment is the nav host, and its own primary child is the destination on
     * screen.
     */
    private val MainActivity.screen: Fragment
        get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Writes an 8x8 JPEG, then sets lastModified after writing, which fixes the file's place in
     * the newest-first order.
     */
    private fun image(name: String, modified: Long) = File(history.apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setLastModified(modified)
    }

    private fun openHistory(main: MainActivity): ImagesHistoryFragment {
        main.binding.drawerContent.option1.performClick()
        settle()
        return main.screen as ImagesHistoryFragment
    }

    /**
     * Each list item is cast to ImagesData, so any other item type fails the test.
     */
    private fun ImagesHistoryFragment.paths() = imageHistoryAdapter.currentList.map { (it as ImagesData).filepath }

    /**
     * Works only for positions the RecyclerView has laid out; otherwise the holder is null and !!
     * throws.
     */
    private fun ImagesHistoryFragment.cell(position: Int): ImageView =
        binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.imageView)

    /** A finger held on the view past the long-press time, then lifted. */
    private fun hold(view: View) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Moves the looper past the long-press timeout plus 100 ms so the view's pending
        // long-press callback fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
    }

    private fun confirm(fragment: Fragment) {
        // single requires exactly one confirm dialog to be showing in that fragment.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<CustomDialogFragment>().single()
        val yes = dialog.dialog!!.findViewById<View>(R.id.btnYes)
        // Wide enough for the title, the message and both button labels.
        assertTrue(yes.rootView.width > app.resources.displayMetrics.widthPixels / 2)
        yes.performClick()
        settle()
    }

    @Test
    fun compassDialTurnsWithHeadingAndShowsPosition() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // The rotation-vector sensor carries the events sent below; the accelerometer and magnetic
        // sensors are only registered as present.
        sensors.addSensor(rotation)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        // Location permission plus an enabled GPS provider let the screen start listening for
        // positions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = main()
        main.navController.navigate(R.id.toolsFragment)
        settle()
        main.findViewById<View>(R.id.btnCompass).performClick()
        settle()
        val compass = main.screen as CompassFragment

        // A turn of -100.5 degrees about the vertical axis is a heading of 100.5 degrees.
        val half = Math.toRadians(-100.5 / 2)
        // Worked numbers: half is -50.25 degrees in radians, and a rotation vector with x and y at
        // 0 and z = sin(half) is that turn about the vertical axis. The resulting heading of 100.5
        // is shown as 100° and lies between 90 and 180, so it reads South East.
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(floatArrayOf(0f, 0f, sin(half).toFloat())).build()
        )
        settle()
        assertEquals("100°", compass.binding.tvDegree.text.toString())
        assertEquals("South East", compass.binding.tvDirection.text.toString())
        // The dial is expected to animate toward the new heading.
        assertNotNull(compass.binding.ivCompass.animation)

        // The location service instance the screen listens on.
        val viewModel = ViewModelProvider(main)[CompassViewModel::class.java]
        fun fix(lat: Double, lon: Double) {
            shadowOf(viewModel.locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lon
                // Time and elapsed realtime are filled in so the Location counts as complete,
                // since Android's location manager drops incomplete locations.
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            settle()
        }
        fix(40.7128, -74.006)
        // Degrees, minutes and seconds are truncated. For the latitude, 40.7128 gives 40°, 0.7128
        // × 60 = 42.768 gives 42′, and 0.768 × 60 = 46.08 gives 46″. For the longitude, 0.006 × 60
        // = 0.36 gives 0′, and 0.36 × 60 = 21.6 gives 21″, so seconds are not rounded.
        assertEquals("40° 42′ 46″ N", compass.binding.tvLatitudeInline.text.toString())
        assertEquals("74° 0′ 21″ W", compass.binding.tvLongitudeInline.text.toString())

        // South of the equator the letter alone tells the side; the next fix comes after the
        // update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(viewModel.locationUpdateInterval))
        fix(-33.8688, 151.2093)
        // The same method on a negative latitude: 33.8688 gives 33°, 0.8688 × 60 = 52.128 gives
        // 52′, and 0.128 × 60 = 7.68 gives 7″, with the sign shown as S. For the longitude,
        // 151.2093 gives 12.558′ and then 33.48″, which reads 151° 12′ 33″ E.
        assertEquals("33° 52′ 7″ S", compass.binding.tvLatitudeInline.text.toString())
        assertEquals("151° 12′ 33″ E", compass.binding.tvLongitudeInline.text.toString())
    }

    @Test
    fun captureIsSavedInHistoryFolderAndThumbnailShowsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = main()
        main.navController.navigate(R.id.toolsFragment)
        settle()
        main.findViewById<View>(R.id.btnTorch).performClick()
        settle()
        val camera = main.screen as CustomCameraFragment
        // Nothing has been captured yet, so the thumbnail starts empty.
        assertEquals(null, camera.binding.galleryPreview.drawable)

        camera.binding.captureButton.performClick()
        settle()
        // CameraX finds no camera to capture with here, so the capture ends in the callback's error
        // branch, which logs the file the app named.
        val named = File(ShadowLog.getLogsForTag("ImageCapture").last().msg.substringAfter("for "))
        // The message text after "for " is taken as the path, and the file must sit directly in
        // the history folder.
        assertEquals(history, named.parentFile)
        // The expected name is IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(Regex("IMG_\\d{8}_\\d{6}\\.jpg").matches(named.name))

        // The file CameraX would have written, made by hand; a saved capture shows as the thumbnail.
        val file = image(named.name, System.currentTimeMillis())
        // Calls the success path of ImageCaptureCallback with the hand-made file's URI, as CameraX
        // does after a save.
        ImageCaptureCallback(camera, file).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
        settle()
        assertNotNull(camera.binding.galleryPreview.drawable)
    }

    @Test
    fun historyListsNewestFirstAndDeletesSelectedAfterConfirm() {
        // Modification times of 1, 2 and 3 million ms set the expected order.
        val old = image("IMG_1.jpg", 1_000_000L)
        val middle = image("IMG_2.jpg", 2_000_000L)
        val newest = image("IMG_3.jpg", 3_000_000L)
        val main = main()
        val history = openHistory(main)
        assertEquals(listOf(newest.path, middle.path, old.path), history.paths())

        // Select enters selection mode; the bar's Share sends the selected images.
        tap(history.binding.selectAllText)
        tap(history.cell(0))
        tap(history.cell(1))
        assertEquals(View.VISIBLE, history.binding.selectionLayout.visibility)
        tap(history.binding.shareButton)
        // The share goes out as a chooser, and the ACTION_SEND_MULTIPLE intent itself is the
        // chooser's EXTRA_INTENT.
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Two streams, one for each image tapped.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
        // Sharing also leaves selection mode.
        assertEquals(View.GONE, history.binding.selectionLayout.visibility)

        // Held and released, the first image stays selected.
        hold(history.cell(0))
        // The toolbar title shows how many images are selected.
        assertEquals(app.getString(R.string.selected) + " : 1", history.binding.toolbar.title.toString())
        // Adding the oldest image makes positions 0 and 2, newest and old, the ones to delete.
        tap(history.cell(2))
        tap(history.binding.deleteButton)
        confirm(history)

        assertFalse(newest.exists())
        assertFalse(old.exists())
        // Only the unselected middle file survives, both on disk and in the list.
        assertTrue(middle.exists())
        assertEquals(listOf(middle.path), history.paths())
    }

    @Test
    fun previewSavesCopyThroughGateAndDeleteDropsImageFromHistory() {
        val file = image("IMG_5.jpg", 5_000_000L)
        val main = main()
        val history = openHistory(main)
        history.cell(0).performClick()
        settle()
        val preview = main.screen as ImagePreviewFragment

        val copy = ByteArrayOutputStream()
        // Captures whatever is written to the MediaStore row URI ending in /1, which the save is
        // expected to open after its insert.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), copy)
        preview.binding.btnDownload.performClick()
        // Download first shows a gate dialog, and only continue_btn goes on to save.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        settle()
        // Exactly one insert is expected, into external images, named after the source file.
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(file.name, saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // Non-empty bytes show that the image data was copied into the new row.
        assertTrue(copy.size() > 0)
        assertEquals(app.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())

        // The app bar's Share title shares the image through the app's FileProvider.
        assertEquals(View.VISIBLE, main.binding.appBar.appBarLayout.visibility)
        assertEquals(View.VISIBLE, main.binding.appBar.titleView.visibility)
        assertEquals(app.getString(R.string.share), main.binding.appBar.titleView.text.toString())
        // Tapping the title starts the share chooser.
        main.binding.appBar.titleView.performClick()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A content URI, not a file URI, is what gets shared.
        assertEquals("content", shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)

        preview.binding.btnDelete.performClick()
        settle()
        // Delete asks through the same confirm dialog, and afterwards the screen returns to the
        // history list.
        confirm(preview)
        assertFalse(file.exists())
        assertTrue(main.screen is ImagesHistoryFragment)
        // The list is collected once for the screen's view, not again for each view it had.
        assertEquals(1, history.viewModel.images.subscriptionCount.value)
        // The history list on screen is now empty.
        assertEquals(emptyList<String>(), (main.screen as ImagesHistoryFragment).paths())
    }
}
