/*
 * Inflates an ItemBinding row for each list item, not attached to the parent, so the list attaches
 * it itself.
 */
package language

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemBinding
import callback.ViewCreator

/** Creates the rows of the language list. */
class LanguageAdapterCallback(private val kind: Int) : ViewCreator {
    override fun invoke(parent: ViewGroup, viewType: Int): Any? =
        ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
