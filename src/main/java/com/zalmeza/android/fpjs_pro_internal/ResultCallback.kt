/*
 * Resumes a suspended continuation, at most once, with a failure that wraps the given Error in
 * ErrorException.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ErrorException
import unnamed.ResumableContinuation

internal class ResultCallback(
    private val flag: AtomicBoolean,
    private val continuation: ResumableContinuation<Any?>
) : (Error) -> Unit {

    override fun invoke(error: Error) {
        // Only the first caller to flip the shared flag from false to true resumes. Later errors,
        // including those from other holders of the same flag, are dropped.
        if (flag.compareAndSet(false, true)) {
            continuation.resumeWith(
                kotlin.Result.failure(
                    ErrorException(error)
                )
            )
        }
    }
}
