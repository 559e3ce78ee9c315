/*
 * Holds a row's item binding and the bind callback captured when the row was created.
 */
package app.itemlist

import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding
import callback.BindCallback

class ItemViewHolder(
    val binding: ItemBinding?,
    val bindCallback: BindCallback?
) : RecyclerView.ViewHolder(binding!!.root)
