/*
 * Shows alarm rows mixed with banner ad rows in a ListAdapter, and tracks a multi-select mode over
 * the alarm rows. Each item's viewType decides whether onCreateViewHolder builds an alarm holder
 * or an ad holder. Alarm holders read isSelectionMode while binding. They change selectedCount and
 * the list through toggleSelection, while selectAll rewrites every alarm row at once. Both paths
 * report the new count through onSelectionChanged. selectedCount is kept beside the list rather
 * than derived from it, so any path that flips isSelected must adjust it too.
 */
package app.alarm

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.AlarmToggleListener
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CreateAlarmCallback
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AlarmItemBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.SimpleItemBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import helpers.AlarmViewHelper
import java.text.DateFormat
import java.util.Calendar

/**
 * onItemClick receives an alarm's id on a normal row tap. onEdit receives the alarm and its
 * position when its switch flips. onSelectionChanged receives the selected count after each
 * selection change.
 */
class AlarmAdapter(
    val activity: FragmentActivity,
    val onItemClick: CreateAlarmCallback,
    val onEdit: AlarmToggleListener,
    val onSelectionChanged: CreateAlarmCallback,
) : ListAdapter<Alarm, RecyclerView.ViewHolder>(DiffCallback(0)) {

    /**
     * Number of alarm rows currently marked selected, with ad rows never counted. selectAll sets
     * it directly, and AlarmViewHolder.toggleSelection moves it in steps of one.
     */
    var selectedCount: Int = 0
    /**
     * Read in onBindViewHolder to choose between the checkbox and the switch; AlarmViewHolder sets
     * it on a long press.
     */
    var isSelectionMode: Boolean = false

    /**
     * Marks every alarm row selected or unselected by submitting a copied list, and keeps ad rows
     * unchanged. Example: four alarms and one ad with selected true give selectedCount 4, and with
     * false it becomes 0. The callback fires in both cases, even if nothing changed.
     */
    fun selectAll(selected: Boolean) {
        if (selected) {
            val newList = currentList.map {
                if (it.viewType == EnumViewType.VIEW_TYPE_ITEM) {
                    it.copy(isSelected = true)
                } else {
                    it
                }
            }
            selectedCount = newList.filter { it.viewType == EnumViewType.VIEW_TYPE_ITEM }.size
            submitList(newList)
        } else {
            Log.d(
                "ImageHistoryAdapter",
                "Android 15 selectUnselectAll : "
            )
            val newList = currentList.map {
                if (it.viewType == EnumViewType.VIEW_TYPE_ITEM) {
                    it.copy(isSelected = false)
                } else {
                    it
                }
            }
            selectedCount = 0
            submitList(newList)
        }
        onSelectionChanged.invoke(selectedCount)
    }

    /**
     * Ad items map to 6 and every other item maps to 5. onCreateViewHolder maps these numbers back
     * to holder types, so the two must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item.viewType == EnumViewType.VIEW_TYPE_ADS) 6 else 5
    }

    /**
     * Compares the tracked count with the number of alarm rows. An empty list, or one holding only
     * ads, gives 0 == 0 and so returns true.
     */
    fun isAllSelected(): Boolean {
        val itemCount = currentList.filter {
            it.viewType == EnumViewType.VIEW_TYPE_ITEM
        }.size
        return selectedCount == itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlarmViewHolder -> {
                val item = currentList[position]
                val triggerCal = Calendar.getInstance().apply { timeInMillis = item.timeInMillis }
                // Formats the trigger time in the device locale's short time style.
                val timeStr =
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(triggerCal.time)
                val imageUtils = ImageUtils()

                // With repeat days, a sorted list equal to 0 through 6 shows Everyday. Otherwise
                // each day name is joined in sorted order, e.g. [3, 1] gives getDayName(1),
                // getDayName(3). Duplicates keep the list from matching the full week. A null or
                // empty list falls through to the one-off branch.
                val dateStr = item.repeatDays?.takeIf { it.isNotEmpty() }?.let { days ->
                    val fullWeekdayList = listOf(0, 1, 2, 3, 4, 5, 6)
                    if (days.sorted() == fullWeekdayList) {
                        "Everyday"
                    } else {
                        days.sorted().map { imageUtils.getDayName(it) }.joinToString(", ")
                    }
                } ?: run {
                    val today = Calendar.getInstance()
                    val triggerDate =
                        Calendar.getInstance().apply { timeInMillis = item.timeInMillis }
                    // Only the day of year is compared and the year is ignored. A trigger on any
                    // other day, earlier or later, reads Tomorrow.
                    if (today.get(Calendar.DAY_OF_YEAR) == triggerDate.get(
                            Calendar.DAY_OF_YEAR
                        )
                    ) {
                        "Today"
                    } else {
                        "Tomorrow"
                    }
                }

                val binding = holder.binding
                binding.timeText.text = timeStr
                binding.dateText.text = dateStr
                // The flash-off icon shows only for an enabled alarm whose flash is off.
                binding.flashOffIcon.visibility =
                    if (!item.isFlashEnable && item.isEnabled) View.VISIBLE else View.GONE

                // Handle the switch
                val switchEnabled = binding.switchEnabled
                // Clearing the old listener first stops the programmatic isChecked change below
                // from firing a recycled holder's previous listener and calling onEdit.
                switchEnabled.setOnCheckedChangeListener(null)
                switchEnabled.isChecked = item.isEnabled
                // Mode 0 tells AlarmSwitchListener to treat the adapter as an AlarmAdapter and
                // report the toggle through onEdit.
                switchEnabled.setOnCheckedChangeListener(
                    AlarmSwitchListener(holder.owner, item, holder, 0)
                )
                val checkBox = binding.checkBox
                // In selection mode the checkbox replaces the switch. After a long press,
                // notifyDataSetChanged makes every visible row run this branch again.
                if (holder.adapter.isSelectionMode) {
                    AlarmViewHelper.show(checkBox)
                    AlarmViewHelper.hide(switchEnabled)
                } else {
                    AlarmViewHelper.hide(checkBox)
                    AlarmViewHelper.show(switchEnabled)
                }
                // The checkbox has no listener here. Selection changes come from the row click in
                // AlarmViewHolder, and this line only mirrors item.isSelected.
                checkBox.isChecked = item.isSelected
            }

            is AlarmAdViewHolder -> {
                val binding = holder.binding
                // Clears any banner left from the holder's previous bind before adding the view
                // from getBannerRectangle, so a recycled row holds one ad view.
                binding.content.removeAllViews()
                val mAdView: View = AHandler.getInstance().getBannerRectangle(
                    holder.activity, EngineAnalyticsConstant.ALARM_PAGE
                )
                binding.content.addView(mAdView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            5 -> {
                val binding = AlarmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The adapter is passed twice, so the holder's owner and adapter are the same
                // instance.
                AlarmViewHolder(this, binding, this)
            }

            6 -> {
                val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlarmAdViewHolder(binding, activity)
            }

            else -> {
                // Any other view type also gets an alarm row.
                val binding = AlarmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlarmViewHolder(this, binding, this)
            }
        }
    }

}
