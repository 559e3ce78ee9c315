/*
 * Reconfigures MainActivity's shared chrome each time the navigation destination changes. For each
 * destination id it sets the drawer lock, the app bar with its title and animation views, the ad
 * holder and the bottom bar. The three top-level tabs also mark their bottom-bar entry by index
 * into items and install a toolbar through MainActivity.setupToolbar. Any destination without its
 * own branch falls to the last branch, which sets the activity's isOtherDestination flag; from
 * then on most branches call showBottomNav instead of toggling the bar directly. Only the
 * flashlight and tools tabs leave the drawer unlocked.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityMainBinding
import extensions.hide
import extensions.hideBottomNav
import extensions.show
import extensions.showBottomNav
import model.NavMenuItem

/**
 * items must hold the tabs in the order flashlight, tools, settings, because the tab branches
 * select entries 0, 1 and 2.
 */
class NavDestinationHandler(
    private val binding: ActivityMainBinding,
    private val items: Array<NavMenuItem>,
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val bottomNav = binding.bottomNav
        val appBar = binding.appBar
        val adsHolder = binding.adsHolder
        // Views that a branch leaves untouched keep the state the previous destination gave them.
        // For example, alarmFragment never sets the title view, so it stays shown or hidden as
        // before.
        when (destination.id) {
            // Speed screen: no app bar and no ads; the bottom bar stays hidden unless a fallback
            // screen has been visited.
            R.id.globalSpeed -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.hide()
                adsHolder.hide()

                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }


            }

            R.id.aqiFragment -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.hide()
                adsHolder.show()

                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }
            }

            // Flashlight tab: entry 0 is selected and the drawer is unlocked. The toolbar gets the
            // drawer trigger and an empty title, and the animation view shows when isEtcEnabled()
            // allows it.
            R.id.flashlightFragment -> {
                bottomNav.setMenuItems(items, 0)
                activity.setDrawerLocked(true)
                activity.setupToolbar(
                    title = "",
                    navIcon = R.drawable.ic_drawer_trigger,
                    navAction = DrawerToggleAction(binding, 1),
                    titleAction = null
                )
                appBar.appBarLayout.show()
                activity.setAnimationVisible(true)
                appBar.titleView.hide()
                adsHolder.show()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.show()
                }


            }

            // Tools tab: same setup as flashlight, but it selects entry 1 and builds its
            // DrawerToggleAction with 0 instead of 1.
            R.id.toolsFragment -> {
                bottomNav.setMenuItems(items, 1)
                activity.setDrawerLocked(true)
                activity.setupToolbar(
                    title = "",
                    navIcon = R.drawable.ic_drawer_trigger,
                    navAction = DrawerToggleAction(binding, 0),
                    titleAction = null
                )
                appBar.appBarLayout.show()
                activity.setAnimationVisible(true)
                appBar.titleView.hide()
                adsHolder.show()


                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.show()
                }
            }

            // Settings tab: entry 2 is selected and the drawer is locked closed. The title goes to
            // the toolbar with a back icon handled by MainActivityAction built with 0, while the
            // separate title view stays hidden.
            R.id.settingsFragment -> {
                bottomNav.setMenuItems(items, 2)
                activity.setDrawerLocked(false)
                activity.setupToolbar(
                    title = activity.getString(R.string.settings),
                    navIcon = R.drawable.ic_back_icon,
                    navAction = MainActivityAction(activity, 0),
                    titleAction = null
                )

                appBar.appBarLayout.show()
                activity.setAnimationVisible(false)
                appBar.titleView.hide()
                adsHolder.show()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.show()
                }
            }

            // Camera screen: hides the app bar but keeps the ads.
            R.id.cameraFragment -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.hide()
                adsHolder.show()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }
            }

            // Fake call screen: keeps the app bar with its title view shown but does not call
            // setupToolbar, so the toolbar title, icon and handlers stay as the previous
            // destination left them.
            R.id.fakeCallFragment -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.show()
                activity.setAnimationVisible(false)
                appBar.titleView.show()
                adsHolder.show()

                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }
            }

            // Compass builds its own titled toolbar, with a back icon handled by
            // MainActivityAction built with 1, and it hides the ads.
            R.id.compassFragment -> {
                activity.setDrawerLocked(false)
                val toolbarTitle = activity.getString(R.string.compass)
                activity.setupToolbar(
                    title = toolbarTitle,
                    navIcon = R.drawable.ic_back_icon,
                    navAction = MainActivityAction(activity, 1),
                    titleAction = null
                )
                appBar.appBarLayout.show()
                activity.setAnimationVisible(false)
                appBar.titleView.hide()
                adsHolder.hide()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }

            }

            R.id.historyFragment -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.hide()
                activity.setAnimationVisible(false)
                appBar.titleView.hide()
                adsHolder.show()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }
            }

            // Alarm shows the app bar without calling setupToolbar, so the toolbar keeps the
            // previous destination's title and handlers.
            R.id.alarmFragment -> {
                activity.setDrawerLocked(false)
                appBar.appBarLayout.show()
                activity.setAnimationVisible(false)
                adsHolder.show()
                if (activity.isOtherDestination) {
                    activity.showBottomNav(bottomNav)
                } else {
                    bottomNav.hide()
                }
            }

            R.id.imagePreviewFragment -> {
                // The preview keeps the app bar for its back arrow, with Share as the title view.
                activity.setDrawerLocked(false)
                appBar.appBarLayout.show()
                activity.setAnimationVisible(false)
                activity.setTitleText(activity.getString(R.string.share))
                appBar.titleView.show()
                adsHolder.show()
                // The bottom bar is hidden here unconditionally, without checking
                // isOtherDestination.
                bottomNav.hide()
            }

            else -> {
                activity.setDrawerLocked(false)
                // This handler never clears the flag, so after any fallback screen every branch
                // that checks it uses showBottomNav.
                activity.isOtherDestination = true
                // These screens show their own toolbar instead of the app bar.
                appBar.appBarLayout.hide()
                activity.setAnimationVisible(false)
                appBar.titleView.hide()
                adsHolder.show()
                // The bar gets both the activity's hideBottomNav and the view's own hide.
                activity.hideBottomNav(bottomNav)
                bottomNav.hide()
            }
        }
    }
}
