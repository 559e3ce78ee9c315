/*
 * Reads the alarm id navigation argument out of a Bundle into a value object.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class
AddOrEditAlarmFragmentArgs(
    val alarmId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrEditAlarmFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = AddOrEditAlarmFragmentArgs::class.java.classLoader
            val __alarmId: Int
            // A missing "alarm_id" key yields -1 instead of failing.
            if (bundle.containsKey("alarm_id")) {
                __alarmId = bundle.getInt("alarm_id")
            } else {
                __alarmId = -1
            }
            return AddOrEditAlarmFragmentArgs(__alarmId)
        }
    }
}
