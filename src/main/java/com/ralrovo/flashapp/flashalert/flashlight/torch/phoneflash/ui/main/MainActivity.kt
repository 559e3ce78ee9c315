/*
 * Hosts the app's navigation graph and the shared chrome around it: the toolbar with its animation
 * and title views, a side drawer, a bottom bar and two banner views from AHandler. onCreate builds
 * the graph and attaches NavDestinationHandler, which calls back into the public setters here to
 * reconfigure that chrome on every destination change. It then opens a screen named by the
 * launching intent's click_value extra. An in-app update check starts here, and its outcome
 * reaches onActivityResult and onUpdateNotAvailable. The flash-tools flag is cleared at start so
 * that onDestroy turns the torch off only when it was switched on during this activity's life.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseBindingActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityMainBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant.Companion.GA_MAIN_ACTIVITY
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import extensions.hide
import extensions.show
import model.NavMenuItem
import app.settings.FlashPreferences

/**
 * Implements InAppUpdateListener so the update manager created in onCreate can report back through
 * onUpdateNotAvailable and onUpdateAvailable.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    InAppUpdateListener {
    lateinit var navController: NavController
    /**
     * Shared with NavDestinationHandler: its fallback branch sets this to true, and afterwards
     * most listed destinations call showBottomNav instead of showing or hiding the bar directly.
     */
    var isOtherDestination = false

    /**
     * The grant result is ignored; this launcher only brings up the notification permission prompt
     * from onCreate.
     */
    val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { _: Boolean -> }

    /** Camera permission requests of the screens; the answer goes to cameraCallback. */
    var cameraCallback: ((Boolean) -> Unit)? = null
    /**
     * If cameraCallback is still null when the result arrives, the answer is dropped, so a screen
     * must set the callback before it launches.
     */
    val cameraLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> cameraCallback?.invoke(isGranted) }

    /**
     * One instance serves the drawer's premium card and all six option rows, so it has to tell
     * them apart by the clicked view.
     */
    val navigationClickListener = MainClickListener(this, 1)
    var appUpdateManager: InAppUpdateManager? = null
    var appConfigHelper: FlashPreferences? = null


    fun openDrawer() {
        binding.drawer.openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }


    /**
     * A null navIcon removes the navigation icon. A non-null icon with a null navAction shows an
     * icon that does nothing when tapped, and a null titleAction likewise leaves title taps doing
     * nothing.
     */
    fun setupToolbar(
        title: String,
        navIcon: Int?,
        navAction: (() -> Unit)?,
        titleAction: (() -> Unit)?
    ) {
        binding.appBar.toolbar.title = title

        if (navIcon != null) {
            binding.appBar.toolbar.setNavigationIcon(navIcon)
            binding.appBar.toolbar.setNavigationOnClickListener { navAction?.invoke() }
        } else {
            binding.appBar.toolbar.navigationIcon = null
        }
        // Each call replaces the animation view's click listener with a fresh MainClickListener
        // built with 0.
        binding.appBar.lottieView.setOnClickListener(
            MainClickListener(
                this@MainActivity,
                0
            )
        )
        binding.appBar.titleView.setOnClickListener { titleAction?.invoke() }

    }


    /**
     * The animation shows only when both isEtcEnabled() and the argument are true; for example,
     * setAnimationVisible(true) while isEtcEnabled() is false still sets GONE.
     */
    fun setAnimationVisible(visible: Boolean) {
        val visibility = isEtcEnabled() && visible
        binding.appBar.lottieView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setTitleVisible(visible: Boolean) {
        if (visible) binding.appBar.titleView.show() else binding.appBar.titleView.hide()
    }

    // true unlocks the drawer, false keeps it locked closed
    fun setDrawerLocked(unlocked: Boolean) {
        binding.drawer.setDrawerLockMode(
            if (unlocked) DrawerLayout.LOCK_MODE_UNLOCKED
            else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    fun showAdsHolder() {
        binding.adsHolder.show()
    }


    fun setNavigationIcon2(resId: Int) {
        binding.appBar.toolbar.setNavigationIcon(resId)
    }

    fun setTitleText(text: String) {
        binding.appBar.titleView.text = text
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideSystemBars()


        // The manager is created once per activity instance and the check starts at once. Its
        // results come back through the InAppUpdateListener methods and, for the update flow,
        // through onActivityResult.
        if(appUpdateManager==null) {
            appUpdateManager = InAppUpdateManager(this@MainActivity)
        }
        appUpdateManager?.checkForAppUpdate(this@MainActivity)


        appConfigHelper = FlashPreferences(this@MainActivity)

        // Clearing the flag here means onDestroy stops the torch only if the flag was set again
        // while this activity was alive.
        appConfigHelper?.setFlashToolsLightEnabled(false)


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment
        val navController = navHostFragment.navController

        val navInflater = navController.navInflater
        // Inflate the navigation graph from the navigation.xml file
        val graph = navInflater.inflate(R.navigation.navigation)

        // The graph is set before the destination listener is attached.
        // addOnDestinationChangedListener reports the current destination immediately, so the
        // start screen's chrome is configured as soon as the listener is added.
        navController.setGraph(graph, null)

        this.navController = navController
        val activityBinding = binding

        // Setup initial views and listeners
        activityBinding.adsHolder.addView(
            AHandler.getInstance().getBannerHeader(this, GA_MAIN_ACTIVITY)
        )


        // Order matters: NavDestinationHandler selects bottom-bar entries by index, so flashlight,
        // tools and settings must stay at 0, 1 and 2.
        val items = arrayOf(
            NavMenuItem(
                R.drawable.ic_nav_flashlight,
                R.drawable.ic_nav_flashlight,
                R.id.flashlightFragment,
                getString(R.string.flashlight)
            ),
            NavMenuItem(
                R.drawable.ic_nav_tools,
                R.drawable.ic_nav_tools,
                R.id.toolsFragment,
                getString(R.string.tools)
            ),
            NavMenuItem(
                R.drawable.ic_nav_settings,
                R.drawable.ic_nav_settings,
                R.id.settingsFragment,
                getString(R.string.settings)
            )
        )

        navController.addOnDestinationChangedListener(
            NavDestinationHandler(activityBinding, items, this@MainActivity)
        )

        val listener =    BottomNavigationListener(this@MainActivity)

        activityBinding.bottomNav.setOnMenuItemClickListener(listener)


        // Open the screen requested by the launching intent
        val startDest = intent.getStringExtra("click_value")
        // A missing extra or an unrecognised value leaves the start destination showing, while a
        // recognised value pushes its screen on top of it. DL_HISTORY passes isFromDrawer=true,
        // and DL_TIMER opens the alarm screen with IS_TIMER=true, whereas DL_ALARM opens that same
        // screen with no arguments.
        startDest?.let { it ->
            when (it) {
                "DL_SCREEN_SPLASH" -> navController.navigate(
                    R.id.screenColorFragment,
                    null,
                    null
                )
                "DL_TEXT_LED" -> {
                    navController.navigate(
                        R.id.textLedFragment,
                        null,
                        null
                    )

                }

                "DL_HISTORY" -> {
                    navController.navigate(
                        R.id.historyFragment,
                        bundleOf("isFromDrawer" to true),
                        null
                    )
                }
                "DL_TIMER" -> {

                    navController.navigate(
                        R.id.alarmFragment,
                        bundleOf("IS_TIMER" to true),
                        null
                    )
                }
                "DL_ALARM" -> {
                    navController.navigate(
                        R.id.alarmFragment, null, null
                    )
                }

                "DL_CAMERA" -> navController.navigate(R.id.cameraFragment, null, null)
                "DL_COMPASS" -> navController.navigate(R.id.compassFragment, null, null)
            }
        }


        // Android 13+ Notification Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The prompt appears only while the permission is not yet granted; a denial leads to
            // no action here.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Setup Drawer Internal Listeners
        val includedDrawer = binding.drawerContent
        includedDrawer.bannerContainer.addView(
            AHandler.getInstance().getBannerRectangle(
                this@MainActivity, GA_MAIN_ACTIVITY
            )
        )

        // The premium card follows the same isEtcEnabled() check as the toolbar animation.
        includedDrawer.premiumCard.visibility = if (isEtcEnabled()) View.VISIBLE else View.GONE
        includedDrawer.premiumCard.setOnClickListener(navigationClickListener)

        includedDrawer.option2.setOnClickListener(navigationClickListener)
        includedDrawer.option4.setOnClickListener(navigationClickListener)
        includedDrawer.option5.setOnClickListener(navigationClickListener)
        includedDrawer.option3.setOnClickListener(navigationClickListener)
        includedDrawer.option1.setOnClickListener(navigationClickListener)
        includedDrawer.option6.setOnClickListener(navigationClickListener)

        // The drawer's own toolbar gets a separate MainClickListener built with 2.
        includedDrawer.toolbar.setNavigationOnClickListener(
            MainClickListener(
                this,
                2
            )
        )


        // set text configuration choice
        // The LED defaults are written only while no LED text is stored, so saved settings stay.
        if (appConfigHelper?.prefs?.contains("LED_TEXT") == false) {
            appConfigHelper?.setLedTextColor(R.color.black)
            appConfigHelper?.setLedBgColor(R.color.doubly)
            appConfigHelper?.setLedText("Enter your text")
            appConfigHelper?.setLedTextSize(40f)
            appConfigHelper?.setLedTextSpeed(5)
            appConfigHelper?.setLedIsLeft(true)
        }

    }

    override fun onDestroy() {

        // The flag is cleared before the torch calls, and the torch is both stopped and set off.
        // Nothing happens when the flag is false or the preferences object was never created.
        if(appConfigHelper?.getFlashToolsLightEnabled() == true){
            appConfigHelper?.setFlashToolsLightEnabled(false)
            FlashController.getInstance(this).stopTorch()
            FlashController.getInstance(this).setTorch(false)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate, so the update
        // state is rechecked whenever the user returns.
        appUpdateManager?.checkNewAppVersionState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 530 is handled. Any result other than RESULT_OK unregisters the
        // install-state listener and carries on as if no update were available, while RESULT_OK is
        // only logged. Every result still goes on to the superclass.
        if (requestCode == 530) {
            if (resultCode != Activity.RESULT_OK) {
                appUpdateManager?.unregisterInstallStateUpdListener()
                onUpdateNotAvailable()
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED $resultCode")
            } else {
                println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK $resultCode")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This is reached both from the update manager and from a non-OK update result, so the
     * AHandler launch call runs in either case.
     */
    override fun onUpdateNotAvailable() {
        AHandler.getInstance().v2CallonAppLaunch(this, GA_MAIN_ACTIVITY)
    }


    override fun onUpdateAvailable() {}
}
