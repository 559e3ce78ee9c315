/*
 * Registers a permission-request launcher on the fragment at construction and passes each grant or
 * denial to onNotificationPermissionResult; the helper must be built before the fragment starts,
 * as registerForActivityResult requires.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import androidx.activity.result.contract.ActivityResultContracts
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.AddOrEditAlarmFragment

class PermissionHelper(val fragment: AddOrEditAlarmFragment) {

    val requestPermissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        fragment.onNotificationPermissionResult(isGranted)
    }
}
