/*
 * Binds one language-list row: inflate creates the row from item_language, and bind finds its two
 * labels and radio button by id and returns them together with the row root.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R

/** A row of the language list (layout item_language). */
class ItemBinding(
    private val rootView: View,
    val nameText: TextView,
    val englishNameText: TextView,
    val selectedButton: RadioButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            // Inflating with attach false returns the row itself rather than the parent, while the
            // parent still supplies layout params; attaching is then done by hand and is skipped
            // when parent is null.
            val root = inflater.inflate(R.layout.item_language, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = ItemBinding(
            root,
            root.findViewById<TextView>(R.id.nameText),
            root.findViewById<TextView>(R.id.englishNameText),
            root.findViewById<RadioButton>(R.id.selectedButton)
        )
    }
}
