/*
 * Tells DiffUtil whether two list rows are the same item and whether their contents changed,
 * picking the model type by an integer mode.
 */
package app.alarm

import androidx.recyclerview.widget.DiffUtil
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData

/**
 * Mode 0 casts to Alarm, 1 to AppsData, and any other value to ImagesData; a row of another type
 * fails the cast.
 */
class DiffCallback<T : Any>(val mode: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (mode) {
            0 -> (oldItem as Alarm).id == (newItem as Alarm).id
            1 -> (oldItem as AppsData).packageName == (newItem as AppsData).packageName
            else -> (oldItem as ImagesData).filepath == (newItem as ImagesData).filepath
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (mode) {
            0 -> (oldItem as Alarm) == (newItem as Alarm)
            1 -> (oldItem as AppsData) == (newItem as AppsData)
            else -> (oldItem as ImagesData) == (newItem as ImagesData)
        }
    }
}
