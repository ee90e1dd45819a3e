/*
 * Sets the shared flag to true on every call, whether or not a throwable is passed.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicBoolean

internal class SuccessFlagSetter(
    private val flag: AtomicBoolean,
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        flag.set(true)
    }
}
