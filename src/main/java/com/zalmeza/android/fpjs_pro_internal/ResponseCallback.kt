/*
 * Delivers a response to a continuation as a successful Result. Callbacks that share the passed-in
 * AtomicBoolean resume the continuation once between them, even across threads.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ResponseContinuation

class ResponseCallback(
    private val resumed: AtomicBoolean,
    private val continuation: ResponseContinuation<ZalmeZaProResponse>
) : (ZalmeZaProResponse) -> Unit {
    override fun invoke(response: ZalmeZaProResponse) {
        // Only the first response resumes the continuation.
        if (resumed.compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(response))
        }
    }
}
