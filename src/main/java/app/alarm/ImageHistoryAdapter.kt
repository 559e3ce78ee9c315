/*
 * Shows image history as a list of thumbnails mixed with banner ad rows, each an ImagesData whose
 * viewType picks the row kind, compared by DiffCallback mode 2. A long press in ImageViewHolder
 * turns on selectionMode, and after that taps toggle isSelected and change selectedCount, which
 * the adapter reports through onSelectionChanged. selectAll, isAllSelected and getSelectedItems
 * work on the whole current list.
 */
package app.alarm

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.BannerBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ImageItemBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import extensions.show

class ImageHistoryAdapter(
    val activity: FragmentActivity,
    val onImageClick: (String) -> Unit,
    val onSelectionChanged: (Int) -> Unit // Callback for selected item count
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback(2)) {

    /**
     * While true, every image row shows its checkbox; ImageViewHolder sets it on the first long
     * press.
     */
    var selectionMode = false
    /**
     * Kept by hand rather than counted from the list, so selectAll and toggleSelection each update
     * it before reporting it.
     */
    var selectedCount = 0

    /**
     * Only VIEW_TYPE_ITEM rows change; ad rows pass through as they are. For example, 10 rows with
     * 2 ads gives selectedCount 8 when selected is true, and 0 otherwise.
     */
    fun selectAll(selected: Boolean) {

        val updatedList = currentList.map {
            if ((it as ImagesData).viewType == EnumViewType.VIEW_TYPE_ITEM)
                it.copy(isSelected = selected) else it
        }

        if (selected) {
            selectedCount = updatedList.filter {
                it.viewType == EnumViewType.VIEW_TYPE_ITEM
            }.size


            // The rows are copies with a changed isSelected, so the contents diff marks each
            // changed image row for rebinding.
            submitList(updatedList)
        } else {
            Log.d("ImageHistoryAdapter", "Android 15 selectUnselectAll : ")
            selectedCount = 0
            submitList(updatedList)

        }
        onSelectionChanged(selectedCount)

    }

    /** Paths of the selected image rows, in list order. */
    fun getSelectedItems(): List<String> =
        currentList.filter { (it as ImagesData).isSelected }.map { (it as ImagesData).filepath }

    fun updateList(list: List<ImagesData>) {
        submitList(list)
    }

    /**
     * True when the counter equals the number of image rows; ad rows are left out, so 8 selected
     * of 8 images plus 2 ads counts as all.
     */
    fun isAllSelected():Boolean {
        return  selectedCount == currentList.filter { (it as ImagesData).viewType == EnumViewType.VIEW_TYPE_ITEM }.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // 30 marks an ad row and 10 an image row; onCreateViewHolder picks the holder by the same
        // numbers.
        return  if ((item as ImagesData).viewType == EnumViewType.VIEW_TYPE_ADS )  30 else 10
     }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        return when (viewType) {

            30 -> {
                val binding = BannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                BannerViewHolder(binding, activity)

            }
            else -> {
                val binding = ImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                // The adapter is passed twice, as owner and as adapter, and ImageViewHolder uses
                // both for the same list and counter.
                ImageViewHolder(this, binding, this)
            }

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is ImageViewHolder -> {
                val item = currentList[position] as ImagesData
                val binding = holder.binding
                binding.rootLayout.let { root ->
                    Glide.with(root.context).asBitmap().load(item.filepath)
                        .apply(RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L)).into(
                        binding.imageView
                    )
                }
                // INVISIBLE rather than GONE keeps the cell layout the same in and out of
                // selection mode.
                if (holder.adapter.selectionMode) binding.checkBox.show() else binding.checkBox.setVisibility(
                    View.INVISIBLE
                )
                binding.checkBox.setChecked(item.isSelected)
            }

            is BannerViewHolder -> {

              // A recycled banner holder may still carry the previous ad view, so the container is
              // emptied before the new one is added.
              holder.binding.adContainer.removeAllViews()
                val localView = AHandler.getInstance()
                    .getBannerRectangle(holder.activity, EngineAnalyticsConstant.HISTORY_PAGE)
                holder.binding.adContainer.addView(localView)
            }

        }

    }

}
