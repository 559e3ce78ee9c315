/*
 * Helpers shared by the app's Robolectric tests. They give the device a back flash camera with id
 * "0", install fake launchable apps, clear static singletons that would otherwise carry over
 * between tests, and open MainActivity on its home destination.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.core.content.FileProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.HomeFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The tests' device: a back camera "0" with a flash. */
fun addFlashCamera(context: Context): CameraManager {
    // A fresh characteristics object has no keys, so the flash flag and the back-facing lens are
    // set by hand.
    val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
    shadowOf(flash).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    // Registering id "0" is what lets tests call getTorchMode and setTorchMode with "0" on the
    // shadow.
    return context.getSystemService(CameraManager::class.java).also { shadowOf(it).addCamera("0", flash) }
}

/** An installed app with a launcher activity. */
fun installLauncherApp(context: Context, pkg: String, label: String = pkg) {
    val pm = shadowOf(context.packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    // The launcher component is named pkg plus ".Main". A MAIN/LAUNCHER intent filter on it makes
    // the package appear in launcher-activity queries.
    val launcher = ComponentName(pkg, "$pkg.Main")
    pm.addActivityIfNotPresent(launcher)
    pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    pm.setApplicationIcon(pkg, ColorDrawable())
}

/**
 * The app's singletons outlive a test (Robolectric keeps statics): the torch, the alarm database,
 * and FileProvider's cached roots (each test has its own files directory).
 */
fun resetAppSingletons() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // The torch is stopped before the instance is dropped, so a later test does not start with the
    // flash on.
    FlashController.instance?.stopTorch()
    FlashController.instance = null
    // The database is closed and then nulled, so the next test opens a new one in its own files
    // directory.
    NewAlarmDatabse.INSTANCE?.close()
    NewAlarmDatabse.INSTANCE = null
}

/** The main screen as the launcher leaves it, with its home fragment. */
fun home(): Pair<MainActivity, HomeFragment> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    // fragmentHolder hosts the navigation host. Its child manager's primary navigation fragment is
    // the current destination, and the cast fails if that is not HomeFragment.
    val host = main.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!
    return main to host.childFragmentManager.primaryNavigationFragment as HomeFragment
}
