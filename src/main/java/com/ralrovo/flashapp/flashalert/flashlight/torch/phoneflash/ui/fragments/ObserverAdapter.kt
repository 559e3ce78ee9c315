/*
 * Adapts a Function1 into a LiveData Observer; kind decides which of three callback types the
 * function is cast to. equals and hashCode defer to the wrapped function, so two adapters around
 * equal functions compare equal.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Exposes one of the observer callbacks, selected by kind, as a LiveData Observer
class ObserverAdapter(private val kind: Int, private val function: Function1<*, *>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A kind that does not match the function's real type throws ClassCastException here.
            0 -> (function as CreateAlarmCallback).invoke(value)
            1 -> (function as HomeCallsCallback).invoke(value)
            else -> (function as ImagesHistoryCallback).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Compares only the delegates; the other adapter's kind is not checked.
        return if (other is Observer<*> && other is FunctionAdapter) {
            when (kind) {
                0 -> (function as CreateAlarmCallback) == other.functionDelegate
                1 -> (function as HomeCallsCallback) == other.functionDelegate
                else -> (function as ImagesHistoryCallback) == other.functionDelegate
            }
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> (function as CreateAlarmCallback).hashCode()
            1 -> (function as HomeCallsCallback).hashCode()
            else -> (function as ImagesHistoryCallback).hashCode()
        }
    }

    override fun getFunctionDelegate(): Function1<*, *> =
        when (kind) {
            0 -> function as CreateAlarmCallback
            1 -> function as HomeCallsCallback
            else -> function as ImagesHistoryCallback
        }
}
