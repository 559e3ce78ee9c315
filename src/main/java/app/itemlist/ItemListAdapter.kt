/*
 * Shows a list of arbitrary items whose row views and binding logic come from outside. viewCreator
 * builds each row's ItemBinding, and bindCallback fills it. Every row has view type 0, so all rows
 * share one pool of holders. Each holder keeps the bindCallback that was set when it was created,
 * so changing bindCallback later only reaches rows created afterwards.
 */
package app.itemlist

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding
import callback.BindCallback
import callback.ViewCreator

class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var viewCreator: ViewCreator? = null
    var items: ArrayList<Any>? = null
    var bindCallback: BindCallback? = null


    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // Skips binding when items is null; getItemCount has already returned 0 in that case.
        val adapterItem = items?.get(position) ?: return
        val bindCallback = itemViewHolder.bindCallback ?: return
        // Passes the holder's adapterPosition rather than the position argument.
        bindCallback.onBind(
            adapterItem,
            itemViewHolder.adapterPosition,
            itemViewHolder.binding
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The creator's result is cast to ItemBinding. Rows are only requested while a creator is
        // set (see getItemCount), as ItemViewHolder rejects a null binding.
        val binding = viewCreator?.invoke(parent, viewType) as ItemBinding?
        return ItemViewHolder(binding, bindCallback)
    }

    override fun getItemCount(): Int = if (viewCreator == null) 0 else items?.size ?: 0

    override fun getFilter(): Filter? {
        return null
    }
}
