/*
 * Single shared exception whose fillInStackTrace returns itself without recording the stack.
 * Throwing it therefore costs no stack capture, and it carries no call-site trace.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoStackException : Exception() {

    override fun fillInStackTrace(): Throwable = this
}
