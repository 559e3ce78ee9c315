package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.content.Intent
import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TextMotionDirection
import helpers.AlarmViewHelper

/**
 * Text LED actions by kind: 0 right-to-left, 1 left-to-right, 2 save, 3 reset, 4 back, 5 preview
 * (save, then the full-screen LED).
 */
class ActionClickListener(private val activity: TextLedActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.binding
        when (kind) {
            0, 1 -> {
                activity.scrollDirection = if (kind == 0) TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
                else TextMotionDirection.DIRECTION_LEFT_TO_RIGHT
                activity.updateScrollDirection()
            }
            2 -> {
                save()
                AlarmViewHelper.showToast(activity, "Saved")
            }
            3 -> {
                // The defaults MainActivity stores for a new user; the text and size go through
                // their own watcher and seek bar listener.
                activity.scrollDirection = TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
                activity.updateScrollDirection()
                binding.etLedText.setText("Enter your text")
                binding.sbTextSize.progress = 40 - 30
                binding.sbTextSpeed.progress = 5
                binding.viewLed.setScrollSpeed(5)
                ColorSelectListener(activity, R.color.doubly, binding, 0).onClick(v)
                ColorSelectListener(activity, R.color.black, binding, 1).onClick(v)
                save()
            }
            4 -> activity.finish()
            else -> {
                save()
                activity.startActivity(Intent(activity, FullScreenLEDText::class.java))
            }
        }
    }

    /** Stores the editor's values under the LED_* keys that FullScreenLEDText reads. */
    private fun save() {
        val preferences = activity.preferences ?: return
        preferences.setLedText(activity.ledText)
        preferences.setLedTextSize(activity.textSize)
        preferences.setLedTextSpeed(activity.scrollSpeed)
        // LED_IS_LEFT true means right-to-left, as TextLedActivity reads it
        preferences.setLedIsLeft(activity.scrollDirection == TextMotionDirection.DIRECTION_RIGHT_TO_LEFT)
        activity.bgColor?.let { preferences.setLedBgColor(it) }
        activity.textColor?.let { preferences.setLedTextColor(it) }
    }
}
