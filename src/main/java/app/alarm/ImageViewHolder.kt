/*
 * Binds one image row and turns its taps into selection changes. A long press starts selection
 * mode. After that, a tap on the image or the checkbox calls toggleSelection. Outside selection
 * mode, an image tap hands the file path to onImageClick. toggleSelection replaces the row with a
 * copy, submits a new list and changes the shared selectedCount.
 */
package app.alarm

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ImageItemBinding

class ImageViewHolder(val owner : ImageHistoryAdapter,
     val binding: ImageItemBinding,
                      val  adapter: ImageHistoryAdapter
) : RecyclerView.ViewHolder(binding.rootLayout), View.OnLongClickListener, View.OnClickListener {

    init {
        binding.imageView.setOnClickListener(this)
        binding.imageView.setOnLongClickListener(this)
        binding.checkBox.setOnClickListener(this)
    }

    /**
     * Only the first long press enters selection mode, selects this item and redraws every row so
     * the checkboxes appear. Later long presses change nothing. Each returns true, so no click
     * follows the press.
     */
    override fun onLongClick(v: View?): Boolean {
       return if (adapter.selectionMode) true else {
            adapter.selectionMode = true
            toggleSelection(adapterPosition)
            owner.notifyDataSetChanged()
            true
        }
    }

    override fun onClick(v: View?) {
        val item = adapter.currentList[adapterPosition] as ImagesData

        when (v?.id) {
            binding.imageView.id -> {
                if (adapter.selectionMode) {
                    toggleSelection(adapterPosition)
                    binding.checkBox.isChecked = item.isSelected
                } else {
                    owner. onImageClick(item.filepath)
                }
            }

            binding.checkBox.id -> {
                toggleSelection(adapterPosition)
                binding.checkBox.isChecked = item.isSelected
                Log.d("HistoryViewHolder", "Android 15 onLongClick 003: ${adapter.selectionMode}")
            }
        }

    }

    fun toggleSelection(position: Int) {
        val item = adapter.currentList[position] as ImagesData

        // The counter moves by one against the old state: a selected row takes it from 3 to 2, an
        // unselected one from 3 to 4.
        owner.selectedCount =if (item.isSelected)       owner. selectedCount-1   else owner.selectedCount + 1
        val updated = item.copy(isSelected = !item.isSelected)

        // currentList is read-only, so the change goes into a mutable copy that replaces the list
        // through submitList.
        val currentList = adapter.currentList.toMutableList()
        currentList[position] = updated

        adapter.submitList(currentList)
        owner. onSelectionChanged(owner.selectedCount)
    }
}
