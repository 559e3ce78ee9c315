/*
 * Reacts to values pushed into a callback and updates a CreateAlarmFragment and its host
 * MainActivity. The branch number picks one of three roles: open the alarm editor for an id,
 * refresh the title and buttons for selection mode, or show a list of alarms with ad rows mixed
 * in, or the empty state. Every role reads the fragment's adapter, binding or activity, and casts
 * that activity to MainActivity. The callback always returns Unit.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import engine.app.analytics.EngineAnalyticsConstant
import extensions.findNavController
import extensions.hide
import extensions.show

/**
 * Both fields are fixed at construction, so each instance serves only one role for its whole life.
 */
class CreateAlarmCallback(
    @JvmField val fragment: CreateAlarmFragment,
    @JvmField val branch: Int
) : Function1<Any?, Any?> {

    operator override fun invoke(value: Any?): Any {
        // The branch chosen at construction fixes what value must be: 0 takes an alarm id, 1 takes an
        // Int, and any other value takes a List of Alarm. A wrong type throws ClassCastException.
        when (branch) {
            0 -> {
                val id = value as Int
                // The id is passed under the "alarm_id" key, and the full-screen ad is requested
                // only after the navigate call returns.
                fragment.findNavController().navigate(R.id.menuEnterAlarm,
                    Bundle().apply { putInt("alarm_id", id) }, null)
                fragment.showFullAds(EngineAnalyticsConstant.ALARM_PAGE)
            }
            1 -> {
                value as Int

                val alarmListAdapter = fragment.alarmListAdapter

                // The cancel-select-all title appears only when selection mode is on and every
                // item is selected. In all other cases, including outside selection mode, the
                // title reads select-all.
                if (alarmListAdapter.isSelectionMode && alarmListAdapter.isAllSelected()) {
                    (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.cancel_select_all))
                } else {
                    Log.d(
                        "CreateAlarmFragment",
                        "Android 15 setUpAlarmListAdapterdasca : 001"
                    )
                    (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.select_all))
                }

                // The action button and navigation icon depend only on selection mode, not on how
                // many items are selected.
                if (alarmListAdapter.isSelectionMode) {
                    fragment.binding.fabAction.setImageResource(R.drawable.file_upload_24px)
                    (fragment.fragmentActivity as MainActivity).setNavigationIcon2(R.drawable.cancel_select)
                } else {
                    fragment.binding.fabAction.setImageResource(R.drawable.select_all_24px)
                    (fragment.fragmentActivity as MainActivity).setNavigationIcon2(R.drawable.arrow_back_24px)
                }
            }
            else -> {
                val alarms = value as List<Alarm>

                // A non-empty list shows the list layout and action button and hides both the
                // empty layout and the timer container.
                if (alarms.isNotEmpty()) {

                    (fragment.fragmentActivity as MainActivity).setTitleVisible(true)
                    fragment.binding.alarmsLayout.show()
                    fragment.binding.emptyAlarmsLayout.hide()
                    fragment.binding.timerContainer.hide()
                    fragment.binding.fabAction.show()

                    val alarmListAdapter = fragment.alarmListAdapter

                    // The new list holds each alarm in its original order plus ad rows. For
                    // example, 10 alarms gain ads after index 1 and index 8, giving 12 entries. A
                    // single alarm gains no ad.
                    val alarmsSize = ArrayList<Alarm>()
                    alarms.forEachIndexed { index, item ->
                        alarmsSize.add(item)

                        // Insert an ad placeholder after the item at index 1 and then after every seventh item
                        val shouldAddAd = when {
                            index == 1 -> true
                            index > 1 -> (index - 1) % 7 == 0 // Indexes 8, 15, 22, ...
                            else -> false // Skip index 0
                        }

                        if (shouldAddAd) {
                            alarmsSize.add(
                                Alarm(
                                    viewType = EnumViewType.VIEW_TYPE_ADS
                                )
                            )
                        }
                    }

                    alarmListAdapter.submitList(alarmsSize)

                } else {
                    // An empty list switches selection mode off, so the button and navigation icon
                    // return to their normal state. The title is set to create-alarm and then
                    // hidden.
                    fragment.alarmListAdapter.isSelectionMode = false

                    fragment.binding.fabAction.setImageResource(R.drawable.select_all_24px)
                    (fragment.fragmentActivity as MainActivity).setNavigationIcon2(R.drawable.arrow_back_24px)
                    Log.d(
                        "CreateAlarmFragment",
                        "Android 15 setUpAlarmListAdapterdasca : 004"
                    )
                    (fragment.fragmentActivity as MainActivity).setTitleText(fragment.getString(R.string.create_alarm))
                    (fragment.fragmentActivity as MainActivity).setTitleVisible(false)
                    fragment.binding.alarmsLayout.hide()
                    fragment.binding.emptyAlarmsLayout.show()
                    fragment.binding.timerContainer.hide()
                    fragment.binding.fabAction.show()
                }
            }
        }
        // Unit is returned on every branch.
        return Unit
    }
}
