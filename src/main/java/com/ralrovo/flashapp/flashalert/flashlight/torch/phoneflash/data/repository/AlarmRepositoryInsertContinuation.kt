/*
 * Holds the saved state of a suspended AlarmRepository.insert call; on resumption it stores the
 * result and calls insert again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AlarmRepositoryInsertContinuation(
    @JvmField val repository: AlarmRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Result<Any?> = Result.success(null)
    @JvmField var label = 0

    public  override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, telling insert that this call is a resumption.
        this.label = this.label or Integer.MIN_VALUE
        return this.repository.insert(null, this)
    }
}
