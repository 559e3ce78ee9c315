/*
 * Turns a tapped bottom-navigation item into navigation on MainActivity's NavController and logs
 * one analytics event per tab. Each of the four known destination ids clears
 * activity.isOtherDestination and then navigates to that id. Any other id sets the flag to true
 * and only resets the toolbar, without navigating. The index argument is never read.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main

import android.util.Log
import callbacks.ToolbarCallback
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import engine.app.analytics.logGAEvents
import model.NavMenuItem

class BottomNavigationListener(private val activity: MainActivity) : (NavMenuItem, Int) -> Unit {
    override fun invoke(item: NavMenuItem, index: Int) {
        when (item.destinationId) {
            R.id.homeFragment -> {
                logGAEvents(activity, "BOTTOM_NAV_HOME")
                activity.isOtherDestination = false
                activity.navController.navigate(R.id.homeFragment)
                // Only the home tab rebuilds the toolbar here, and it does so after navigating.
                // Its history icon is wired to MainActivityAction index 2, which opens the history
                // fragment.
                activity.setupToolbar("", R.drawable.ic_history, MainActivityAction(activity, 2), null)
            }

            R.id.flashlightFragment -> {
                logGAEvents(activity, "BOTTOM_NAV_FLASHLIGHT")
                activity.isOtherDestination = false
                activity.navController.navigate(R.id.flashlightFragment)
            }

            R.id.toolsFragment -> {
                logGAEvents(activity, "BOTTOM_NAV_TOOLS")
                activity.isOtherDestination = false
                activity.navController.navigate(R.id.toolsFragment)
            }

            R.id.settingsFragment -> {
                logGAEvents(activity, "BOTTOM_NAV_SETTINGS")
                activity.isOtherDestination = false
                activity.navController.navigate(R.id.settingsFragment)
            }

            else -> {
                Log.d("MainActivity", "Android 15 setUpBottomNavigation : 111")
                activity.isOtherDestination = true
                activity.setupToolbar("", null, ToolbarCallback(9), null)
            }
        }
    }
}
