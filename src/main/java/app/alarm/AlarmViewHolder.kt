/*
 * Handles taps on an alarm row. A normal tap passes the alarm's id to onItemClick, a long press
 * enters selection mode, and taps in selection mode toggle the row. Each selection change replaces
 * the row's item with a flipped copy and submits a new list, keeping owner.selectedCount in step.
 */
package app.alarm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AlarmItemBinding

class AlarmViewHolder(
    val owner: AlarmAdapter,
    val binding: AlarmItemBinding,
    val adapter: AlarmAdapter
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

    init {
        // Assign click listeners to the root view
        binding.root.setOnClickListener(this)
        binding.root.setOnLongClickListener(this)
    }


    /**
     * Adjusts the count from the item's old state before flipping it, e.g. a count of 2 and an
     * unselected row gives 3. A fresh list is submitted because ListAdapter ignores the same list
     * instance.
     */
    fun toggleSelection(holderPosition: Int) {
        val item = adapter.currentList[holderPosition]

        owner.selectedCount = if (item.isSelected) {
            owner.selectedCount - 1
        } else {
            owner.selectedCount + 1
        }

        val updated = item.copy(isSelected = !item.isSelected)
        val newList = adapter.currentList.toMutableList()
        newList[holderPosition] = updated
        adapter.submitList(newList)

        owner.onSelectionChanged.invoke(owner.selectedCount)
    }

    override fun onClick(v: View?) {
        val item = owner.currentList[adapterPosition]

        when (v?.id) {
            binding.root.id -> {
                if (owner.isSelectionMode) {
                    toggleSelection(adapterPosition)
                } else {
                    // Handle normal click
                    val alarmId = item.id
                    owner.onItemClick.invoke(alarmId)
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            binding.root.id -> {
                // A long press while already selecting is consumed without toggling.
                if (adapter.isSelectionMode) return true
                // Start selection mode and select the initial item

                adapter.isSelectionMode = true
                toggleSelection(adapterPosition)
                // Rebinds every row so each one swaps its switch for the checkbox. Returning true
                // keeps the press from also firing onClick.
                owner.notifyDataSetChanged()
                return true
            }
        }
        return false
    }

}
