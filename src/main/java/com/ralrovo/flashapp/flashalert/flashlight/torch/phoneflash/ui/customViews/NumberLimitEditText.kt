/*
 * A numeric text field that starts at its minimum padded to two digits. setNumber clamps numbers
 * to a range read from XML, 0 to 59 by default.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.InputTextWatcher

class NumberLimitEditText(
    context: Context, attrs: AttributeSet?
) : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {
    @JvmField
    var minValue = 0
    @JvmField
    var maxValue = 59

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.NumberLimitEditText, 0, 0).apply {
            try {
                minValue = getInt(1, 0)
                maxValue = getInt(0, 59)
            } finally {
                recycle()
            }
        }

        inputType = InputType.TYPE_CLASS_NUMBER
        setText(String.format("%02d", minValue))
        setSelection(text?.length ?: 0)
        addTextChangedListener(InputTextWatcher(this, 1))
    }

    fun setNumber(number: Int) {
        // The number is clamped, then zero-padded: with 0..59, 75 shows as 59 and 5 as 05.
        val clamp = String.format("%02d", number.coerceIn(minValue, maxValue))
        setText(clamp)
        setSelection(clamp.length)
    }

    /**
     * Empty or non-numeric text reads as minValue; this read does no clamping of its own.
     */
    fun getNumber() = text.toString().toIntOrNull() ?: minValue
}
