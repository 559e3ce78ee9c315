/*
 * A horizontal bar that builds one text entry per menu item. setMenuItems replaces all existing
 * children, gives the entry at activeIndex the active colour and its animated icon, and wires each
 * entry's tap to the listener with the item and its index. A tap does not move the highlight by
 * itself; the caller must call setMenuItems again with the new index.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.bottomNav

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import model.NavMenuItem

/** The main screen's bottom navigation: one entry per item, the active one highlighted. */
class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Read when a tap happens, not when entries are built, so a listener set after setMenuItems
     * still receives taps. While it is null, taps do nothing.
     */
    private var listener: ((NavMenuItem, Int) -> Unit)? = null
    private var items: Array<NavMenuItem> = emptyArray()
    /**
     * Stays -1 until the first setMenuItems call. It keeps activeIndex exactly as given, so an
     * index outside the array leaves every entry inactive.
     */
    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setOnMenuItemClickListener(listener: (NavMenuItem, Int) -> Unit) {
        this.listener = listener
    }

    fun setMenuItems(items: Array<NavMenuItem>, activeIndex: Int) {
        this.items = items
        selectedIndex = activeIndex
        removeAllViews()
        items.forEachIndexed { index, item ->
            val active = index == activeIndex
            val color = ContextCompat.getColor(context, if (active) R.color.nav_item_active else R.color.nav_item_inactive)
            // Width 0 with weight 1 gives every entry an equal share of the bar; with 4 items,
            // each takes a quarter.
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(color)
                isSelected = active
                setCompoundDrawablesWithIntrinsicBounds(0, if (active) item.avdIcon else item.icon, 0, 0)
                compoundDrawableTintList = android.content.res.ColorStateList.valueOf(color)
                // Padding is in raw pixels, so the vertical space differs between screen
                // densities.
                setPadding(0, 12, 0, 12)
                setOnClickListener { listener?.invoke(item, index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
