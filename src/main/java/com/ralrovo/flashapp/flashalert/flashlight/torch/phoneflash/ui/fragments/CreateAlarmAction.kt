/*
 * Runs one of three actions for CreateAlarmFragment, chosen by the mode given at construction, and
 * returns the result as Any. Mode 0 builds an AlarmViewModel on the alarm DAO from
 * NewAlarmDatabse. Mode 1 returns whatever handleBack returns. Every other mode drives the alarm
 * list's selection mode through the adapter and the MainActivity toolbar.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.AlarmRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AlarmViewModel

/**
 * Actions of [CreateAlarmFragment]: [mode] 0 creates the alarm view model, 1 goes back
 * and any other value toggles the alarm selection.
 */
class CreateAlarmAction(
    private val fragment: CreateAlarmFragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> {
            val alarmDao = NewAlarmDatabse.getDatabase(fragment.fragmentContext).alarmDao()
            AlarmViewModel(AlarmRepository(alarmDao))
        }
        1 -> {
            fragment.handleBack()
        }
        else -> {
            val adapter = fragment.alarmListAdapter

            // The first press only enters selection mode. Later presses toggle between selecting
            // every alarm and selecting none, and the title follows the new state.
            if (adapter.isSelectionMode) {
                if (adapter.isAllSelected()) {
                    adapter.selectAll(false)
                    Log.d("CreateAlarmFragment", "Android 15 setUpAlarmListAdapterdasca : 002")

                    (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.back))
                } else {
                    adapter.selectAll(true)
                    (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.delete_all_alarms))
                }
            } else {
                Log.d("CreateAlarmFragment", "Android 15 onViewCreated454354 : ")
                adapter.isSelectionMode = true
                Log.d("CreateAlarmFragment", "Android 15 setUpAlarmListAdapterdasca : 003")

                (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.back))

                // Entering selection mode switches the action icon to a delete drawable and the
                // navigation icon to a close drawable.
                fragment.binding.ivAction.setImageResource(R.drawable.baseline_delete_24)
                (fragment.fragmentActivity as MainActivity).setNavigationIcon2(R.drawable.ic_close)
                // Rebinds every row now that isSelectionMode is set.
                adapter.notifyDataSetChanged()
            }

            // The selection branch returns Unit as its result.
            Unit
        }
    }
}
