/*
 * Routes clicks from MainActivity's premium entry and navigation drawer to their actions. Each
 * instance is fixed to one index when it is built, so several views share this class. Index 1 then
 * branches on the clicked view's id, compared against the drawer binding. Both premium paths check
 * for a network connection, and without one they show a no-internet toast instead of the
 * remove-ads prompt. Most drawer entries log an event, close the drawer and then start their
 * screen or dialog.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main

import android.view.View
import androidx.core.os.bundleOf
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.openads.AppOpenAdsHandler
import engine.app.serviceprovider.Utils
import helpers.AlarmViewHelper

/**
 * Handles Drawer and Main Menu related clicks for MainActivity.
 */
class MainClickListener(
    private val activity: MainActivity,
    private val index: Int
) : View.OnClickListener {

    /**
     * The branch is picked by the index given at construction, not by the view. The view id is
     * only read for index 1, and any index other than 0 or 1 (the drawer's own back arrow) just
     * calls closeDrawer.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Premium Menu Item
                if (Utils.isNetworkConnected(activity)) {
                    logGAEvents(activity, "HOME_PREMIUM")
                    // This path passes the literal "Dashboard" as its source, while the drawer's
                    // premium card passes EngineAnalyticsConstant.DRAWER, so the two entry points
                    // report different labels.
                    activity.openRemoveAdsPrompt("Dashboard")
                } else {
                    AlarmViewHelper.showToast(
                        activity,
                        activity.getString(R.string.msg_error_no_internet)
                    )
                }
            }
            1 -> {
                // Drawer Items
                val binding = activity.binding
                // The ids are read from the binding when the click happens, and the branches are
                // tried in order. The first matching id wins, and an id that matches nothing does
                // nothing.
                when (view.id) {
                    // Unlike the other drawer entries, the premium card leaves the drawer open in
                    // both the online and the offline case.
                    binding.drawerContent.premiumCard.id -> {
                        if (Utils.isNetworkConnected(activity)) {
                            logGAEvents(activity, "DRAWER_PREMIUM_CLICK")
                            activity.openRemoveAdsPrompt(EngineAnalyticsConstant.DRAWER)
                        } else {
                            AlarmViewHelper.showToast(
                                activity,
                                activity.getString(R.string.msg_error_no_internet)
                            )
                        }
                    }

                    binding.drawerContent.option1.id -> {
                        logGAEvents(activity, "DRAWER_CAPTURE_HISTORY")
                        // The order is navigate, then request the full-screen ad, then close
                        // the drawer. The fragment gets isFromDrawer = true.
                        activity.navController.navigate(
                            R.id.action_global_captureHistoryFragment,
                            bundleOf("isFromDrawer" to true)
                        )
                        AHandler.getInstance().showFullAds(
                            activity,
                            EngineAnalyticsConstant.DRAWER,
                            EngineAnalyticsConstant.DRAWER_CAPTURE_HISTORY,
                            false
                        )
                        activity.closeDrawer()
                    }

                    binding.drawerContent.option2.id -> {
                        logGAEvents(activity, "DRAWER_RATE_US")
                        activity.closeDrawer()
                        PromptHander().rateUsDialog(true, activity)
                    }

                    binding.drawerContent.option3.id -> {
                        logGAEvents(activity, "DRAWER_SHARE")
                        activity.closeDrawer()
                        Utils().shareUrl(activity)
                    }

                    binding.drawerContent.option4.id -> {
                        // Only the more-apps and feedback entries clear
                        // AppOpenAdsHandler.fromActivity before their Utils call. Rate-us, share
                        // and about-us leave the flag unchanged.
                        AppOpenAdsHandler.fromActivity = false
                        logGAEvents(activity, "DRAWER_MORE_APPS")
                        activity.closeDrawer()
                        Utils().moreApps(activity)
                    }

                    binding.drawerContent.option5.id -> {
                        AppOpenAdsHandler.fromActivity = false
                        logGAEvents(activity, "DRAWER_FEEDBACK")
                        activity.closeDrawer()
                        Utils().sendFeedback(activity)
                    }

                    binding.drawerContent.option6.id -> {
                        logGAEvents(activity, "DRAWER_ABOUT_US")
                        activity.closeDrawer()
                        AHandler.getInstance().showAboutUs(activity)
                    }
                }
            }
            else -> {
                activity.closeDrawer()
            }
        }
    }
}
