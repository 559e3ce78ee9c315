/*
 * Describes one selectable language; only isLanguageSelected can change after construction.
 */
package app.language

import android.graphics.drawable.Drawable

data class LanguageModel(
    val languageName: String,
    val englishName: String,
    val icon: Drawable?,
    val languageCode: String,
    var isLanguageSelected: Boolean = false
)
