/*
 * Logs whether every directory in a batch was deleted, then passes that Boolean to the caller's
 * callback, which is typed as Any? and whose return value is ignored.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.util.Log

class DeleteDirectoriesReportJob(private val allDeleted: Boolean, private val callback: (Any?) -> Any) {

    suspend operator fun invoke() {
        if (allDeleted) {
            Log.d("Directory", "All directories deleted successfully")
        } else {
            Log.d("Directory", "Some directories failed to delete")
        }
        callback.invoke(allDeleted)
    }
}
