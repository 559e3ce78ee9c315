package com.application.appsrc.utils

import android.util.Log
import kotlinx.coroutines.coroutineScope

private suspend fun writeFile() {
    coroutineScope {
        try {
            // No output target is available, so the write always fails and is logged below.
            throw NullPointerException()
        } catch (e: Exception) {
            // The failure is only logged, so the caller never sees an exception.
            Log.d("TAG", "saveTextFile: >>${e.message}")
        }
    }
}
