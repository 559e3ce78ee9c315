/*
 * Shows a looping splash video and a banner, then moves on to either an ad launch screen or the
 * main screen. onCreate reads the first-run flag from GCMPreferences. It shows either a start
 * button with a terms checkbox (first run) or a loading layout (returning user), and inside the
 * consent callback it requests the full ad and banner. Returning users are launched by a 6 s
 * timer, or sooner if the banner fails after the full ad has resolved. First-run users go on only
 * through the start button. The isAppLaunchCalled flag makes launchNextActivity act once,
 * whichever path reaches it first.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import android.widget.VideoView

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import app.base.BaseBindingActivity

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivitySplashBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.engine.TransLaunchFullAdsActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.richNotifications.NotificationWorker
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.enginev4.AdsEnum
import engine.app.gdpr.ConsentRequestHandler
import engine.app.listener.AppFullAdsListener
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.util.LinearLayoutBannerAdsContainer

import java.util.concurrent.TimeUnit

/**
 * Logged on every start-button tap, before the terms checkbox is checked.
 */
const val SPLASH_START_CLICK_EVENT = "SPLASH_START"
/**
 * Shown as a short toast when the start button is tapped with the checkbox unchecked.
 */
const val UNSELECTED_TERMS_MSG = "Please Agree with Terms & conditions."

@SuppressLint("CustomSplashScreen")
class SplashActivity :
    BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), View.OnClickListener,
    OnBannerAdsIdLoaded {
    companion object {
        /**
         * Periodic work scheduler Method
         */
        private fun SplashActivity.schedulePeriodicWork(taskName: String, interval: Long, timeUnit: TimeUnit) {
            // The same task name serves as the unique work name and as the worker's "taskType"
            // input.
            val data = workDataOf("taskType" to taskName)

            // The job runs only while a network connection is available.
            val constraint = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // The interval and unit come straight from the caller, for example 4 and DAYS for a
            // four-day period.
            var periodicWork = PeriodicWorkRequestBuilder<NotificationWorker>(interval, timeUnit)
                .setInputData(data)
                .setConstraints(constraint)
                .build()
           // KEEP leaves an already queued job of the same name untouched, so calling this on
           // every onCreate does not restart its period.
           WorkManager.getInstance(this).enqueueUniquePeriodicWork(taskName, ExistingPeriodicWorkPolicy.KEEP, periodicWork)
        }
    }

    private lateinit var videoView: VideoView
    /**
     * Holds the 6 s launch runnable for returning users so onDestroy can cancel it.
     */
    private var handler: Handler? = null
    private var preferences: GCMPreferences? = null
    private var isBannerAdsFailed = false
    /**
     * Set true when the full ad either loads or fails, so it means the request has resolved, not
     * that an ad is ready.
     */
    private var isFullAdsLoaded = false

    /**
     * Holds the 10 s first-run runnable so onDestroy can cancel it.
     */
    private var mHandler: Handler? = null
    /**
     * One-shot guard shared by the timer, banner-failure and button paths.
     */
    private var isAppLaunchCalled = false
    private lateinit var termsCheckBox: CheckBox

    /** A [Runnable] that launches the next activity */
    private val runnable = Runnable { launchNextActivity() }
    /**
     * Posted 10 s after onCreate on first run, and also run directly on banner failure.
     */
    private val showFirstTimeViewsRunnable = Runnable { showFirstTimeViews() }

    private fun showFirstTimeViews() {
        binding.startButton.visibility = View.VISIBLE
        binding.content.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.content.rootView.visibility = View.VISIBLE
    }

    /** Launches the next activity and finishes the current one */
    private fun launchNextActivity() {
        Log.d(
            "SplashActivity",
            "onCreate A13 : >>> 22" + isAppLaunchCalled
        )
        // Later calls do nothing once a launch has started, which prevents a second activity and a
        // second finish.
        if (!isAppLaunchCalled) {
            isAppLaunchCalled = true
            // Non-purchasers with a network go through TransLaunchFullAdsActivity. Purchasers or
            // offline users go straight to MainActivity.
            val nextActivity =
                if (!Slave.hasPurchased(this) && Utils.isNetworkConnected(this)) {
                    TransLaunchFullAdsActivity::class.java
                } else {
                    MainActivity::class.java
                }
            var mainIntent: Intent
            // Notification deep-link extras are forwarded only when both click_type and
            // click_value are present.
            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")
            try {
                if (clickType != null && clickValue != null) {
                    mainIntent =
                        Intent(this, nextActivity)
                            .putExtra("click_type", clickType)
                            .putExtra("click_value", clickValue)
                    // Every launch path tags the intent with full_ads_type "Launch".
                    mainIntent.putExtra("full_ads_type", "Launch")
                    startActivity(mainIntent)

                    println(
                        "SplashActivityV3.appLaunch" + clickType + " " + clickValue + " " + nextActivity
                    )
                } else {
                    mainIntent = Intent(this, nextActivity)
                    mainIntent.putExtra("full_ads_type", "Launch")
                    startActivity(mainIntent)
                }
            } catch (e: Exception) {
                // If the start fails, it retries with a plain intent, without the click extras.
                Log.d("SplashActivityV3", "appLaunch: Exception  " + e.message)
                mainIntent = Intent(this, nextActivity)
                mainIntent.putExtra("full_ads_type", "Launch")
                startActivity(mainIntent)
            }
            // Finishing removes the splash from the back stack.
            finish()
        }
    }

    override fun loadandshowBannerAds() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
            },
            1500
        )
    }

    /**
     * When the full ad has already resolved, a first-run user gets the start views before the 10 s
     * timer and a returning user is launched at once instead of waiting 6 s. Otherwise nothing
     * happens here, and the timers decide.
     */
    override fun onBannerFailToLoad() {
        isBannerAdsFailed = true
        Log.d("Nora SplashActivity", "openDashboardThroughBannerFailed: \$isFullAdsLoaded")
        if (preferences != null && preferences!!.isFirsttime && isFullAdsLoaded) {
            showFirstTimeViews()
        }
        if (preferences != null && !preferences!!.isFirsttime) {
            if (isFullAdsLoaded) {
                launchNextActivity()
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.startButton) {
                logGAEvents(this@SplashActivity, SPLASH_START_CLICK_EVENT)
                if (termsCheckBox.isChecked) {
                    Log.d(
                        "SplashActivity",
                        "onCreate A13 : >>> 11" + preferences?.isFirsttime
                    )

                    // Clearing both the boolean and its string copy stops the string check in
                    // onCreate from restoring the flag to true. Returning users have no visible
                    // button, so a tap while the flag is false does nothing.
                    if (preferences != null && preferences!!.isFirsttime) {
                        preferences!!.setFirstTime(false)
                        preferences!!.firsttimeString = "false"
                        launchNextActivity()
                    }
                } else {
                    Toast.makeText(
                        this,
                        UNSELECTED_TERMS_MSG,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        hideSystemBars()

        // Reset for each new instance, so the guard covers only this activity's lifetime.
        isAppLaunchCalled = false
        binding.startButton.setOnClickListener(this)

        videoView = findViewById(R.id.videoview)
        // Points at the raw resource splash_video inside this app's package.
        val uri = Uri.parse("android.resource://" + getPackageName() + "/raw/splash_video")
        videoView.setVideoURI(uri)
        // Looping is enabled once prepared, and the completion listener restarts playback as well.
        videoView.setOnPreparedListener {
            it.isLooping = true
            videoView.start()
        }
        videoView.setOnCompletionListener { videoView.start() }
        termsCheckBox = findViewById(R.id.termsCheckBoxNew)
        if (preferences == null) {
            preferences = GCMPreferences(this)
        }
        // The string "true" (case-sensitive) sets the boolean flag back to true. A null string
        // fails the comparison and leaves the flag as it is.
        if (preferences?.getFirsttimeString().equals("true", ignoreCase = false)) preferences?.setFirstTime(
            true
        )

        preferences?.setFromSplash(true)

        // Ad requests, the banner and the returning-user timer are set up only when
        // ConsentRequestHandler invokes this callback.
        ConsentRequestHandler(this@SplashActivity) {
            Log.d("ConsentRequestHandler", "Splash goForCaching ")
            // The server config answers before the banner is asked for, so a banner failure can
            // launch a returning user.
            AHandler.getInstance().v2CallOnSplash(this@SplashActivity, object : AppFullAdsListener {
                // Loading and failing both mark the request as resolved, so a later banner failure
                // can move the flow on either way.
                override fun onFullAdLoaded() {
                    isFullAdsLoaded = true
                }

                override fun onFullAdFailed(adsEnum: AdsEnum?, errorMsg: String?) {
                    isFullAdsLoaded = true
                }

                override fun onFullAdClosed() {}
            })

            // Passing this as the listener routes the banner's failure callback to
            // onBannerFailToLoad.
            val bannerContainer: ViewGroup = LinearLayoutBannerAdsContainer(this, this)
            bannerContainer.addView(
                AHandler.getInstance().getBannerFooter(
                    this, EngineAnalyticsConstant.PAGE_ID_SPLASH, this
                )
            )
            // Clearing the frame first keeps a repeated callback from stacking banner containers.
            binding.flBanner.removeAllViews()
            binding.flBanner.addView(bannerContainer)

            // The delayed launch is scheduled only when isFirsttime is exactly false; 6000 ms gives
            // a 6 s delay.
            if (preferences?.isFirsttime == false) {
                Handler(Looper.getMainLooper()).also { handler = it }
                    .postDelayed(runnable, 6000L)
            }
        }

        Log.d("BannerHeader", "Hello oooo " + preferences?.isFirsttime)
        // A first-run user waits 10 s before the start views appear. A returning user sees only
        // the loading layout, with the button invisible but still taking up space.
        if (preferences != null && preferences!!.isFirsttime) {
            mHandler = Handler(Looper.getMainLooper())
            mHandler!!.postDelayed(showFirstTimeViewsRunnable, 10000)
        } else {
            binding.startButton.visibility = View.INVISIBLE
            binding.content.visibility = View.GONE
            binding.loadingLayout.visibility = View.VISIBLE
        }
        Log.d("SplashActivity", "setUI A13 : >>44")

        val utils = Utils()
        // The privacy policy view receives the current first-run flag.
        utils.showPrivacyPolicy(
            this@SplashActivity,
            binding.content.rootView,
            preferences != null && preferences!!.isFirsttime
        )

        // Known deep-link values each log their own first-open event. Any other value, or no
        // value, logs nothing.
        val type = intent.getStringExtra("click_value")
        if (type != null) {
            when (type) {
                "DL_HOME" -> {
                    logGAEvents(this, "first_open_noti_call_sms")
                }

                "DL_ALARM" -> {
                    logGAEvents(this, "first_open_noti_rich_alarm")
                }

                "DL_TEXT_LED" -> {
                    logGAEvents(this, "first_open_noti_text_led")
                }

                "DL_SCREEN_SPLASH" -> {
                    logGAEvents(this, "first_open_noti_screen_flash")
                }

                else -> {
                }
            }
        }
        // Four notification jobs are queued with periods of 4, 6, 11 and 17 days. Each one keeps
        // its existing schedule if it is already queued.
        schedulePeriodicWork(
            taskName = "richAlarmNotification",
            interval = 4,
            timeUnit = TimeUnit.DAYS
        )
        schedulePeriodicWork(
            taskName = "callSmsNotification",
            interval = 6,
            timeUnit = TimeUnit.DAYS
        )
        schedulePeriodicWork(
            taskName = "textLedNotification",
            interval = 11,
            timeUnit = TimeUnit.DAYS
        )
        schedulePeriodicWork(
            taskName = "screenFlashNotification",
            interval = 17,
            timeUnit = TimeUnit.DAYS
        )
    }

    /**
     * Removing the pending runnables stops the timers from launching or changing views after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView.stopPlayback()
        videoView.suspend()
        handler?.removeCallbacks(runnable)
        mHandler?.removeCallbacks(showFirstTimeViewsRunnable)
    }

    /**
     * Playback is paused here and restarted in onResume.
     */
    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.start()
    }
}
