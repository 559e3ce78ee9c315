/*
 * Routes a switch toggle from either list to that list's callback, chosen by mode. Mode 0 expects
 * an AlarmAdapter and an AlarmViewHolder and reports through onEdit. Any other mode expects an
 * AppListAdapter and an AppListItemViewHolder and reports through onItemSelected. A mode that does
 * not match the adapter fails with a ClassCastException.
 */
package app.alarm

import android.util.Log
import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData

/**
 * mode 0 means an alarm switch, and any other value means an app switch.
 */
class AlarmSwitchListener(
    val adapter: ListAdapter<*, *>,
    val item: Any?,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Alarm - enabled status
                (adapter as AlarmAdapter).onEdit.invoke(
                    item as Alarm,
                    (holder as AlarmViewHolder).adapterPosition
                )
            }

            else -> {
                val onItemSelected = (adapter as AppListAdapter).onItemSelected
                // More than two apps already selected
                val isLimitReached = if (isChecked) {
                    val selectedApps = (holder as AppListItemViewHolder).adapter.currentList.filter {
                        it.isSelected == true
                    }
                    val size = selectedApps.size
                    Log.d("AppsViewHolder", "Android 15 findSelectedApps2445 : $size")
                    size > 2
                } else {
                    false
                }
                onItemSelected(
                    item as AppsData,
                    isChecked,
                    isLimitReached
                )
            }
        }
    }
}
