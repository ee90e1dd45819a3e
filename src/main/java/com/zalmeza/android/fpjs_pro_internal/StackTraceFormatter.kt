/*
 * Formats one stack trace element as its toString text.
 */
package com.zalmeza.android.fpjs_pro_internal

object StackTraceFormatter : (StackTraceElement) -> CharSequence {
    override fun invoke(element: StackTraceElement) = element.toString()
}
