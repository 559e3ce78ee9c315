/*
 * Produces the value for one of five fragment-specific initializers picked by kind. It casts the
 * held fragment to the type that kind expects, so a mismatched pair throws ClassCastException.
 * Kinds 0 to 3 return view models, building repositories from the fragment's context or its alarm
 * database. The last kind updates SettingsFragment's flash type label and returns Unit.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.AlarmRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AlarmViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AppsViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel

class FragmentLazyInitializer(
    val fragment: BaseFragment<*>, val kind: Int
) : () -> Any {

    /**
     * Kind 0 returns the fragment's existing view model, while kinds 1 to 3 build a new view model
     * and repository on every call.
     */
    override fun invoke(): Any = when (kind) {
        0 -> (fragment as AddOrEditAlarmFragment).alarmViewModel

        1 -> AppsViewModel(
            ImageRepository(
                (fragment as AppListFragment).fragmentContext, 0
            )
        )

        2 -> ImageHistoryViewModel(
            ImageRepository(
                (fragment as CustomCameraFragment).fragmentContext,
                1
            )
        )

        3 -> AlarmViewModel(
            repository = AlarmRepository(
                (fragment as HomeFragment).run {
                    NewAlarmDatabse.getDatabase(fragmentContext).alarmDao()
                }
            )
        )

        else -> {
            (fragment as SettingsFragment).apply {
                // Repeats the label choice made in SettingsFragment.onViewCreated: an exact match
                // with "Countinues" selects one string, and any other value selects the other.
                binding.flashTypeText.text = if (flashLightPreferences.getFlashType() == "Countinues") {
                    fragmentContext.getString(R.string.string_value7)
                } else {
                    fragmentContext.getString(R.string.string_value22)
                }
            }
            Unit
        }
    }
}
