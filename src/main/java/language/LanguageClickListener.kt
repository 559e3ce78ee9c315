/*
 * Any kind other than 0 takes the Done path, not only 1. Done stores the selected index, switches
 * the app locale to that language's tag and finishes the screen.
 */
package language

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.language.LanguageModel
import com.application.appsrc.activity.LanguageActivity

/** Language screen: 0 is the toolbar's back, 1 is Done (store the choice, apply it, go on). */
class LanguageClickListener(private val activity: LanguageActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }
        activity.preferences.setLanguage(activity.selectedLanguage)
        // selectedLanguage must be a valid index into languageList, or this lookup throws.
        val language = activity.languageList[activity.selectedLanguage] as LanguageModel
        // AppCompat applies the tag app-wide and may recreate open activities.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageCode))
        activity.finishWithResult()
    }
}
