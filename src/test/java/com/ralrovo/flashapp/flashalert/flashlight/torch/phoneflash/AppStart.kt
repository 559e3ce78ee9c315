package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.SplashActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a new user would (README: "Start the app"): launches the manifest's launcher
 * activity, lets the app's own flow run, answers each screen the way a user goes on (terms and
 * Start, Next on the tutorial, Done on the language list), prints each activity that comes to the
 * front and saves a PNG of each screen under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dir = File("target/screens").apply { mkdirs() }
    private val live = mutableListOf<Activity>()
    private val forResult = mutableMapOf<Activity, Intent>()
    private var shots = 0

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun screenshot(activity: Activity) {
        idle()
        val root = activity.window.decorView
        if (root.width == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen saved: $file")
    }

    /** What a new user does on each screen to go on. */
    private fun actOn(activity: Activity) {
        fun click(id: Int) = activity.findViewById<View>(id)?.performClick()
        when (activity.javaClass.simpleName) {
            "SplashActivity" -> {
                idle(10)
                screenshot(activity)
                activity.findViewById<CheckBox>(R.id.termsCheckBoxNew)?.isChecked = true
                if (activity.findViewById<View>(R.id.startButton)?.visibility == View.VISIBLE) click(R.id.startButton)
            }
            "LanguageActivity" -> click(R.id.doneText)
            else -> if (activity.javaClass.simpleName.startsWith("TutorialActivity")) click(R.id.firstButton)
        }
        idle(1)
    }

    /** The next activity the app started, and whether it was started for a result. */
    private fun nextStarted(): Pair<Boolean, Intent>? {
        val started = shadowOf(live.lastOrNull() ?: return null).nextStartedActivityForResult ?: return null
        return (started.requestCode >= 0) to started.intent
    }

    /** A finished activity's result goes back to the activity beneath it that asked for it. */
    private fun deliverResults() {
        for (activity in live.filter { it.isFinishing }) {
            live.remove(activity)
            val intent = forResult.remove(activity) ?: continue
            val parent = live.lastOrNull { !it.isFinishing } ?: continue
            val result = shadowOf(activity)
            shadowOf(parent).receiveResult(intent, result.resultCode, result.resultIntent)
        }
    }

    @Test
    fun run() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var asked = false
        repeat(20) {
            val next = intent ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            println("front: ${type.name}")
            val activity = Robolectric.buildActivity(type, next).setup().get()
            live.add(activity)
            if (asked) forResult[activity] = next
            if (type != SplashActivity::class.java) screenshot(activity)
            if (type == MainActivity::class.java) return
            actOn(activity)
            var found = nextStarted()
            while (found == null && live.isNotEmpty()) {
                deliverResults()
                idle(1)
                found = nextStarted() ?: break
            }
            asked = found?.first == true
            intent = found?.second
        }
    }
}
