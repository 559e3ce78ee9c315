/*
 * Binds a language row's texts and radio state, and gives the row and its button one shared click
 * action. That action marks only the tapped position as selected, stores the index on the activity
 * and redraws the whole list.
 */
package language

import app.language.LanguageModel
import binding.ItemBinding
import callback.BindCallback
import com.application.appsrc.activity.LanguageActivity

/** Shows a language row; tapping it makes that language the selected one. */
class LanguageSelectionListener(private val activity: LanguageActivity) : BindCallback {
    override fun onBind(item: Any, position: Int, binding: Any?) {
        val language = item as LanguageModel
        val row = binding as ItemBinding
        row.nameText.text = language.languageName
        row.englishNameText.text = language.englishName
        row.selectedButton.isChecked = language.isLanguageSelected
        val select = android.view.View.OnClickListener {
            @Suppress("UNCHECKED_CAST")
            (activity.languageList as List<LanguageModel>).forEachIndexed { i, model ->
                model.isLanguageSelected = i == position
            }
            activity.selectedLanguage = position
            activity.adapter.notifyDataSetChanged()
        }
        row.root.setOnClickListener(select)
        row.selectedButton.setOnClickListener(select)
    }
}
