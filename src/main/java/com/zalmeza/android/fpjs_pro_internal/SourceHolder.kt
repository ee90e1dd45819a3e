/*
 * Sealed base for holders that expose a single value of type T through getData.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class SourceHolder<T> {
    abstract fun getData(): T
}
