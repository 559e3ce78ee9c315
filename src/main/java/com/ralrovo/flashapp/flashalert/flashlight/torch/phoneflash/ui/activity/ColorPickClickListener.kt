package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTextLedBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.BottomSheetColorPicker

/**
 * Opens the colour picker on the current background (kind 0) or text (kind 1) colour; the hex
 * colour it returns is applied like a swatch of the same kind.
 */
class ColorPickClickListener(
    private val activity: TextLedActivity,
    private val binding: ActivityTextLedBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val picker = BottomSheetColorPicker()
        picker.arguments = bundleOf("ARG_COLOR" to ((if (kind == 0) activity.bgColor else activity.textColor) ?: 0))
        picker.colorState = { hexColor: Any? ->
            ColorSelectListener(activity, Color.parseColor(hexColor as String), binding, kind).onClick(v)
        }
        picker.show(activity.supportFragmentManager, "BottomSheetColorPicker")
    }
}
