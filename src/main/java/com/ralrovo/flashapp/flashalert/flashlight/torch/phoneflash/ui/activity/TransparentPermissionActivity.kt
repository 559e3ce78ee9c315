/*
 * Shows a transparent screen with a switch the user cannot click, and polls once a second through
 * PermissionPollTask only while the activity is resumed. onResume schedules the polling, onPause
 * and onDestroy cancel the timer, and any touch that reaches the activity closes it.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.base.BaseBindingActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTransparentPermissionBinding
import engine.app.openads.AppOpenAdsHandler
import java.util.Timer

class TransparentPermissionActivity : BaseBindingActivity<ActivityTransparentPermissionBinding>(
    ActivityTransparentPermissionBinding::inflate,
) {
    var timer: Timer? = null
    var handler: Handler? = null
    var animation: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animation = AnimationUtils.loadAnimation(this, R.anim.blink_animation)
        binding.switchPermission.isClickable = false
        AppOpenAdsHandler.fromActivity = false
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (timer != null) timer!!.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            if (timer != null) timer!!.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume creates a new Timer, and the previous one was cancelled in onPause, so only
        // one poll loop runs at a time. The first poll runs at once.
        timer = Timer()
        // The no-argument Handler binds to the calling thread's looper, here the main thread,
        // before the task is scheduled.
        handler = Handler()
        val pollTask = PermissionPollTask(this)
        timer?.schedule(pollTask, 0L, 1000L)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return true
    }
}
