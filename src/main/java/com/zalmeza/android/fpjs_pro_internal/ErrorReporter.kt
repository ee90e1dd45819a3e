package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

/**
 * Singleton, so every caller shares this same no-op handler.
 */
object ErrorReporter : (Error) -> Unit {
    // The error is accepted and ignored.
    override fun invoke(error: Error) {
    }
}
