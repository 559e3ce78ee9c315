package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTextLedBinding

/**
 * Applies one colour to the LED: kind 0 to the background, any other kind to the text. The colour
 * is a resource id from a swatch or a colour int from the picker; the activity keeps it as given.
 */
class ColorSelectListener(
    private val activity: TextLedActivity,
    private val color: Int,
    private val binding: ActivityTextLedBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Same resolve-or-raw fallback as TextLedActivity.onCreate
        val resolved = try {
            ContextCompat.getColor(activity, color)
        } catch (e: Resources.NotFoundException) {
            color
        }
        if (kind == 0) {
            activity.bgColor = color
            binding.ledContainer.setBackgroundColor(resolved)
            activity.updateIconTint(resolved)
        } else {
            activity.textColor = color
            binding.viewLed.setLedTextColor(resolved)
        }
    }
}
