/*
 * Logs message followed by value at debug level under tag.
 */
package logging

import android.util.Log

object LogUtil {
    @JvmStatic
    fun logWithValue(value: Int, message: String, tag: String) {
        Log.d(tag, message + value)
    }
}
