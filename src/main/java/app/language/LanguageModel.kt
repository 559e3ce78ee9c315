package app.language

import android.graphics.drawable.Drawable

/**
 * isLanguageSelected is a constructor var, so toggling it changes equals and hashCode.
 */
data class LanguageModel(
    val countyName: String,
    val countyNameEnglish: String,
    val countyIcon: Drawable?,
    val languageCountyCode: String,
    var isLanguageSelected: Boolean = false
)
