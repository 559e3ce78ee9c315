/*
 * Robolectric tests that walk the app's start from the package's launcher intent to MainActivity,
 * once for a first run and once for a returning user. No activity starts another by itself here.
 * Each step reads the intent that the previous activity queued on its shadow with next, then
 * builds the target activity from that intent with open. Calls must therefore follow the real
 * start order. The returning-user test seeds GCMPreferences before the splash is built, so the
 * splash skips the terms, tutorial and language steps.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TransAdsLoading
import com.application.tutorial.activity.TutorialActivityTutorial
import com.application.tutorial.activity.TutorialActivityTutorial2
import com.application.tutorial.activity.TutorialActivityTutorial3
import com.application.tutorial.activity.TutorialActivityTutorial4
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.engine.TransLaunchFullAdsActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.SplashActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import engine.app.fcm.GCMPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The start: launcher → splash → (launch chain) → main screen, for a new and a returning user. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * The application context, shared by the preference readers and by launchSplash's
     * package-manager lookup.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Set up before each test, so that any WorkManager call made while the activities are
        // created finds a test instance instead of failing for lack of one.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    private fun launchSplash(): SplashActivity {
        // Fails the test at once if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    }

    private fun next(from: Activity, expected: Class<out Activity>): Intent {
        // nextStartedActivity removes the intent from the shadow's queue, so repeated calls on one
        // activity give its starts in order. Here trans yields TutorialActivityTutorial first and
        // LanguageActivity second.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return intent
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views and click listeners exist when the helper returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun newUserGoesThroughTermsTutorialAndLanguageToMain() {
        val splash = launchSplash()
        val start = splash.findViewById<View>(R.id.startButton)
        // The start button is hidden at first. Ten seconds of main-looper time then runs the
        // splash's delayed posts, which make it visible.
        assertFalse(start.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        // Without the terms checkbox ticked, a click starts nothing. The second click, after
        // ticking, starts the launch chain and clears the first-time flag.
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.findViewById<CheckBox>(R.id.termsCheckBoxNew).isChecked = true
        start.performClick()
        assertFalse(GCMPreferences(context).isFirsttime)

        val trans = open(TransLaunchFullAdsActivity::class.java, next(splash, TransLaunchFullAdsActivity::class.java))
        val tut1 = open(TutorialActivityTutorial::class.java, next(trans, TutorialActivityTutorial::class.java))
        tut1.findViewById<View>(R.id.firstButton).performClick()
        val tut2 = open(TutorialActivityTutorial2::class.java, next(tut1, TutorialActivityTutorial2::class.java))
        tut2.findViewById<View>(R.id.firstButton).performClick()
        val loading = open(TransAdsLoading::class.java, next(tut2, TransAdsLoading::class.java))
        val tut3 = open(TutorialActivityTutorial3::class.java, next(loading, TutorialActivityTutorial3::class.java))
        tut3.findViewById<View>(R.id.firstButton).performClick()
        val tut4 = open(TutorialActivityTutorial4::class.java, next(tut3, TutorialActivityTutorial4::class.java))
        tut4.findViewById<View>(R.id.firstButton).performClick()
        // Runs work posted by the last tutorial click before the remaining tutorial page is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, GCMPreferences(context).remainingTutorialPage)

        // The language screen is the second activity that trans started, queued after the
        // tutorial.
        val languageIntent = next(trans, LanguageActivity::class.java)
        val language = open(LanguageActivity::class.java, languageIntent)
        language.findViewById<View>(R.id.doneText).performClick()
        val result = shadowOf(language)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Hands the language screen's OK result back to trans, as the framework would on return.
        // Only after that does trans start MainActivity.
        shadowOf(trans).receiveResult(languageIntent, result.resultCode, result.resultIntent)
        next(trans, MainActivity::class.java)
    }

    @Test
    fun returningUserReachesMainByItself() {
        // Marks the user as past the first run, the tutorial and the language page, so the splash
        // goes straight to the launch chain.
        GCMPreferences(context).apply {
            setFirstTime(false)
            firsttimeString = "false"
            remainingTutorialPage = 1
            languagePageShown(true)
        }
        val splash = launchSplash()
        // For a returning user, six seconds of looper time are enough for the splash to start the
        // chain with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val trans = open(TransLaunchFullAdsActivity::class.java, next(splash, TransLaunchFullAdsActivity::class.java))
        val main = next(trans, MainActivity::class.java)
        // A plain start carries no click_value extra.
        assertNull(main.getStringExtra("click_value"))
    }
}
