/*
 * A toolbar action for MainActivity that is bound to an index when it is built. Indexes 0 and 1
 * both pop the back stack, and 2 navigates to the history fragment. Any other value opens the
 * system app-details settings screen for this package.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import engine.app.openads.AppOpenAdsHandler

class MainActivityAction(private val activity: MainActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.navController.popBackStack()
            1 -> activity.navController.popBackStack()
            2 -> activity.navController.navigate(R.id.historyFragment)
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // The flag is cleared before the settings screen starts, the same step the
                // more-apps and feedback drawer entries take.
                AppOpenAdsHandler.fromActivity = false
                activity.startActivity(intent)
            }
        }
    }
}
