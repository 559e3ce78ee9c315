/*
 * Decides what the user sees before MainActivity: maybe the tutorial, then language selection,
 * then a remove-ads prompt, then a full-screen ad. onCreate uses GCMPreferences to choose the
 * first step. Each later step starts from an activity-result callback or the tutorial broadcast,
 * and the chain ends in routeToFullAds, which finishes the activity. fullAdsType is read once from
 * the launching intent. Only the value "Launch" (any case) opens MainActivity at the end.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.engine

import receiver.TutorialMapperReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

class TransLaunchFullAdsActivity : AppCompatActivity() {

    /**
     * Set in onCreate; the "Launch" checks compare against fullAdsType only when this is non-null.
     */
    private var serviceProvider: AHandler? = null
    /**
     * The "full_ads_type" extra; if it is null, onCreate finishes at once.
     */
    private var fullAdsType: String? = null
    /**
     * Created in onCreate if absent; supplies the splash, remaining-tutorial-page and language
     * flags.
     */
    private var preferences: GCMPreferences? = null

    /**
     * Launchers are registered as fields because registerForActivityResult must run before the
     * activity is started. The tutorial result is ignored: the first page finishes as the second
     * opens, so language selection follows the tutorial's end broadcast instead.
     */
    private val tutorialLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }
    /**
     * Runs whatever result language selection returns, then repeats onCreate's billing branch.
     */
    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (AHandler.getInstance().isBillingPage(this@TransLaunchFullAdsActivity)) {
                // The billing prompt is shown only online; offline it goes straight to ad routing.
                if (Utils.isNetworkConnected(this)) {
                    launchRemoveAdsPrompt()
                } else {
                    routeToFullAds()
                }
            } else {
                routeToFullAds()
            }
        }
    /**
     * The prompt's result is ignored; ad routing always follows.
     */
    private val removeAdsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            routeToFullAds()
        }

    /**
     * Sent when the last tutorial page ends; language selection follows. It is registered in
     * onCreate and must be unregistered in onDestroy to keep the pair balanced.
     */
    private val tutorialMapperReceiver = object : TutorialMapperReceiver() {
        // The message is only logged; any broadcast moves on to language selection.
        override fun receiveTutorialMapper(message: String?) {
            println("TransLaunchFullAdsActivity.receiveTutorialMapper ===$message")
            openLanguage()
        }
    }

    private fun launchRemoveAdsPrompt() {
        val intent =
            AHandler.getInstance().getShowRemoveAdsPrompt(this, "true", "TRANSLAUNCH_PAGE")

        removeAdsLauncher.launch(intent)
    }

    /**
     * Ends the flow: it either shows a full ad or skips it, opens MainActivity for "Launch", and
     * finishes.
     */
    private fun routeToFullAds() {
        if (Slave.hasPurchased(this) || !Utils.isNetworkConnected(this)) {

            // Purchased or offline: no ad is tried.
            if ((if (serviceProvider != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)) {
                openMainActivity()
            }
            finish()
        } else {
            if ((if (serviceProvider != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)) {
                // finish runs inside the handler's callback, so this activity stays open while the
                // ad is handled.
                AHandler.getInstance().handle_launch_For_FullAds(
                    this, EngineAnalyticsConstant.GA_TRANS_ACTIVITY
                ) {
                    if ((if (serviceProvider != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)) {
                        openMainActivity()
                    }
                    finish()
                }
            } else {
                // Any type other than "Launch" just closes, with no ad.
                finish()
            }
        }
    }

    private fun openLanguage() {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.putExtra("come_from", true)
        languageLauncher.launch(intent)
    }

    /**
     * Forwards the notification-style extras to MainActivity only when both click_type and
     * click_value are present. PackageName may still be null. Any exception falls back to a plain
     * launch.
     */
    private fun openMainActivity() {
        val click_type = intent.getStringExtra("click_type")
        val click_value = intent.getStringExtra("click_value")
        val packageName = intent.getStringExtra("PackageName")
        try {
            if (click_type != null && click_value != null) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("click_type", click_type)
                intent.putExtra("click_value", click_value)
                intent.putExtra("PackageName", packageName)
                startActivity(intent)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // Back skips the rest of the chain but still reaches MainActivity for "Launch".
        if ((if (serviceProvider != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)) {
            openMainActivity()
        }
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans_ad)
        serviceProvider = AHandler.getInstance()
        if (preferences == null) preferences = GCMPreferences(this)
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter("Tutorial_Mapper_For_App")
        // Registered before the tutorial can start, so its closing broadcast is not missed.
        localBroadcastManager.registerReceiver(tutorialMapperReceiver, intentFilter)
        if (intent != null) {
            fullAdsType = intent.getStringExtra(if (serviceProvider != null) "full_ads_type" else null)
        }
        if (fullAdsType != null && serviceProvider != null) {
            GCMPreferences(this)
            var LARGE_BANNER_OCCURANCE_value = 0
            try {
                // Example: "3" gives 3. A string that fails to parse leaves 0.
                LARGE_BANNER_OCCURANCE_value = Slave.LARGE_BANNER_OCCURANCE.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val remaing_page_tut = preferences?.getRemainingTutorialPage() ?: 0
            // Example: from splash, occurrence 3 and 1 remaining page, 3 > 1, so the tutorial
            // shows and its broadcast drives the next step.
            if ((preferences?.isFromSplash() == true && LARGE_BANNER_OCCURANCE_value > remaing_page_tut)) {
                println("TransLaunchFullAdsActivity.onCreate1234490302 002")
                val mainIntent = Intent(this@TransLaunchFullAdsActivity, TutorialActivityTutorial::class.java)
                tutorialLauncher.launch(mainIntent)
            } else {
                // Only an explicit false reopens language selection. Its launcher then continues
                // the chain.
                if (preferences?.isLanguage() == false) {
                    openLanguage()
                }else {
                    if (AHandler.getInstance().isBillingPage(this@TransLaunchFullAdsActivity)) {
                    println("TransLaunchFullAdsActivity.onCreate1234490302 004")
                        if (Utils.isNetworkConnected(this)) {
                            launchRemoveAdsPrompt()
                        } else {
                            routeToFullAds()
                        }
                    } else {
                        routeToFullAds()
                    }
                }

            }
        } else {
            // Without the extra there is nothing to route, so the activity closes.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(tutorialMapperReceiver)
    }

    companion object {
        const val defaultValue = 0
    }
}
