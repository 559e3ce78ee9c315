/*
 * Declares an intent-based contract: subclasses build an Intent from input and parse its result;
 * the synchronous result defaults to null.
 */
package app.contract

import result.ContextHolder

import android.content.Context
import android.content.Intent

abstract class IntentContract {
    abstract fun createIntent(context: Context, input: Any?): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
    open fun getSyncResult(context: Context, input: Any?): ContextHolder? = null
}
