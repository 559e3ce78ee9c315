/*
 * Logs the outcome of a single deletion under the Directory tag, then hands the same Boolean to
 * the caller's callback.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.util.Log

class DeleteDirectoryReportJob(private val deleted: Boolean, private val callback: (Boolean) -> Unit) {

    suspend operator fun invoke() {
        if (deleted) {
            Log.d("Directory", "Directory deleted successfully")
        } else {
            Log.d("Directory", "Directory deletion failed")
        }

        callback.invoke(deleted)
    }
}
