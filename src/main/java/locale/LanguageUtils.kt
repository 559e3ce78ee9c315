package locale

import android.content.Context
import app.language.LanguageModel

/** The languages the app offers; the stored language is an index into this list. */
object LanguageUtils {
    @JvmStatic
    fun getLanguageList(context: Context): ArrayList<LanguageModel> = arrayListOf(
        LanguageModel("English", "English", null, "en"),
        LanguageModel("Español", "Spanish", null, "es"),
        LanguageModel("Français", "French", null, "fr"),
        LanguageModel("Deutsch", "German", null, "de"),
        LanguageModel("Português", "Portuguese", null, "pt"),
        LanguageModel("हिन्दी", "Hindi", null, "hi"),
        LanguageModel("العربية", "Arabic", null, "ar"),
        LanguageModel("Русский", "Russian", null, "ru")
    )
}
